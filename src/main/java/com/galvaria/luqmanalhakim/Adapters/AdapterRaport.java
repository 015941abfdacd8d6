/*
 * Lists reports by type, academic year and student in the three-text row layout. A tap opens
 * AkademikRaportDetailFragment for that row, and that fragment also loads the report file.
 */
package com.galvaria.luqmanalhakim.Adapters;

import android.support.v4.app.FragmentActivity;

import com.galvaria.luqmanalhakim.AkademikRaportDetailFragment;
import com.galvaria.luqmanalhakim.AkademikRaportListFragment;
import com.galvaria.luqmanalhakim.Models.RaportData;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterRaport extends RowAdapter<RaportData> {
    private final AkademikRaportListFragment.OnListFragmentInteractionListener mListener;

    public AdapterRaport(List<RaportData> items, AkademikRaportListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_three_texts);
        mListener = listener;
    }

    @Override
    String[] texts(RaportData item) {
        // The report type comes first, so it fills the first TextView; the student name goes in
        // the last one.
        return new String[]{item.getJenisRaport(), item.getTahunAkademik(), item.getMahasiswa()};
    }

    @Override
    void onItemClick(FragmentActivity activity, int position) {
        // The detail fragment reads the item at this position from mValues, so the position must
        // still be a valid index of that list.
        new util().moveFragment(activity, AkademikRaportDetailFragment.newInstance(mValues, position));
    }
}
