/*
 * Lists unpaid bills by name, academic year and amount in the three-text row layout. A tap builds
 * the bill detail fragment for the tapped row and hands it to util.moveFragment.
 */
package com.galvaria.luqmanalhakim.Adapters;

import android.support.v4.app.FragmentActivity;

import com.galvaria.luqmanalhakim.KeuanganTagihanDetailFragment;
import com.galvaria.luqmanalhakim.KeuanganTagihanListFragment;
import com.galvaria.luqmanalhakim.Models.TagihanData;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterTagihan extends RowAdapter<TagihanData> {
    private final KeuanganTagihanListFragment.OnListFragmentInteractionListener mListener;

    public AdapterTagihan(List<TagihanData> items, KeuanganTagihanListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_three_texts);
        mListener = listener;
    }

    @Override
    String[] texts(TagihanData item) {
        // TotalNominal is a String, so it is parsed with Integer.parseInt before formatting:
        // "150000" becomes 150000. A value that is not a plain integer, or is beyond int range,
        // throws NumberFormatException while the row binds.
        return new String[]{item.getNamaTagihan(), item.getTahunAkademik(), util.toRpFormat(Integer.parseInt(item.getTotalNominal()))};
    }

    @Override
    void onItemClick(FragmentActivity activity, int position) {
        // Same pattern as AdapterPembayaran: the list and position go to newInstance, which picks
        // the row itself.
        new util().moveFragment(activity, new KeuanganTagihanDetailFragment().newInstance(mValues, position));
    }
}
