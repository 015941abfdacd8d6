/*
 * Shows each SetorBacaan.dataSetorBacaan as surah, ayat, date and nilai in the four-text row
 * layout. Tapping a row does nothing.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikSetoranBacaanListFragment;
import com.galvaria.luqmanalhakim.Models.SetorBacaan;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterSetoranBacaan extends RowAdapter<SetorBacaan.dataSetorBacaan> {
    private final AkademikSetoranBacaanListFragment.OnListFragmentInteractionListener mListener;

    public AdapterSetoranBacaan(List<SetorBacaan.dataSetorBacaan> items, AkademikSetoranBacaanListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(SetorBacaan.dataSetorBacaan item) {
        // Unlike AdapterMurajaah, the surah text is used as it is, with no "Surah " prefix, while
        // ayat and nilai get labels.
        return new String[]{item.getSURAH(), "Ayat " + item.getAYAT(), item.getTGL(), "Nilai " + item.getNILAI()};
    }
}
