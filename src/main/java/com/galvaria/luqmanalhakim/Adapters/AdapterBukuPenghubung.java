/*
 * Shows rows of title, teacher name and status in the three-text row layout, and a tap hands the
 * detail fragment for that row to util.moveFragment. The detail is built from the whole list plus
 * the tapped position, so the list the adapter holds must still contain that row when the user
 * taps.
 */
package com.galvaria.luqmanalhakim.Adapters;

import android.support.v4.app.FragmentActivity;

import com.galvaria.luqmanalhakim.AkademikBukuPenghubungDetailFragment;
import com.galvaria.luqmanalhakim.AkademikBukuPenghubungListFragment;
import com.galvaria.luqmanalhakim.Models.BukuPenghubung;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterBukuPenghubung extends RowAdapter<BukuPenghubung.dataBukuPenghubung> {
    private final AkademikBukuPenghubungListFragment.OnListFragmentInteractionListener mListener;

    public AdapterBukuPenghubung(List<BukuPenghubung.dataBukuPenghubung> items, AkademikBukuPenghubungListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_three_texts);
        mListener = listener;
    }

    @Override
    String[] texts(BukuPenghubung.dataBukuPenghubung item) {
        // Order matters: RowAdapter writes element i into the i-th child of the row, so these
        // three strings fill the first, second and third TextView of item_three_texts.
        return new String[]{item.getJudul(), item.getNamaGuru(), item.getStatus()};
    }

    @Override
    void onItemClick(FragmentActivity activity, int position) {
        // Passes the adapter's own list and the tapped position; newInstance reads that element's
        // getters at this moment, so later changes to the item do not alter a detail screen
        // already built.
        new util().moveFragment(activity, AkademikBukuPenghubungDetailFragment.newInstance(mValues, position));
    }
}
