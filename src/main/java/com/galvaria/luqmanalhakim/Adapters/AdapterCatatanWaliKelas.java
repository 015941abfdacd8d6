/*
 * Fills the four-text row layout with each CatatanWaliKelasData item's title, date, academic year
 * and catatan text, in that order. Rows keep RowAdapter's empty click handler, so tapping does
 * nothing.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikCatatanWaliKelasListFragment;
import com.galvaria.luqmanalhakim.Models.CatatanWaliKelasData;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterCatatanWaliKelas extends RowAdapter<CatatanWaliKelasData> {
    private final AkademikCatatanWaliKelasListFragment.OnListFragmentInteractionListener mListener;

    public AdapterCatatanWaliKelas(List<CatatanWaliKelasData> items, AkademikCatatanWaliKelasListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(CatatanWaliKelasData item) {
        // Getter values go straight to setText; a null field shows as an empty TextView.
        return new String[]{item.getJudul(), item.getTanggal(), item.getTahunAkademik(), item.getCatatan()};
    }
}
