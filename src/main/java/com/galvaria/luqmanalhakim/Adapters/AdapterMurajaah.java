/*
 * Fills the four-text row layout from each Murajaah.dataMurajaah item: surah id, ayat, date and
 * nilai, each number given a label prefix. Rows do nothing when tapped.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikMurajaahListFragment;
import com.galvaria.luqmanalhakim.Models.Murajaah;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterMurajaah extends RowAdapter<Murajaah.dataMurajaah> {
    private final AkademikMurajaahListFragment.OnListFragmentInteractionListener mListener;

    public AdapterMurajaah(List<Murajaah.dataMurajaah> items, AkademikMurajaahListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(Murajaah.dataMurajaah item) {
        // The surah shows as its id, not a name: an IDSURAH of 2 prints "Surah 2".
        return new String[]{"Surah " + item.getIDSURAH(), "Ayat " + item.getAYAT(), item.getTGL(), "Nilai " + item.getNILAI()};
    }
}
