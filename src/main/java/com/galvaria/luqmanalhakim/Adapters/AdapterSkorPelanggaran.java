/*
 * Shows each violation score as violation text, date and score in the three-text row layout. The
 * rows have no tap action.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikSkorPelanggaranListFragment;
import com.galvaria.luqmanalhakim.Models.SkorPelanggaran;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterSkorPelanggaran extends RowAdapter<SkorPelanggaran.dataSkorPelanggaran> {
    private final AkademikSkorPelanggaranListFragment.OnListFragmentInteractionListener mListener;

    public AdapterSkorPelanggaran(List<SkorPelanggaran.dataSkorPelanggaran> items, AkademikSkorPelanggaranListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_three_texts);
        mListener = listener;
    }

    @Override
    String[] texts(SkorPelanggaran.dataSkorPelanggaran item) {
        // SKOR is an int, so concatenation turns 15 into "Skor 15"; an unset SKOR stays 0 and
        // shows "Skor 0".
        return new String[]{item.getPELANGGARAN(), item.getTGL(), "Skor " + item.getSKOR()};
    }
}
