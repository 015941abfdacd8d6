/*
 * Lists payments in the four-text row layout as bill name, academic year, payment date and an
 * amount formatted by util.toRpFormat. A tap builds the payment detail fragment for that row and
 * hands it to util.moveFragment.
 */
package com.galvaria.luqmanalhakim.Adapters;

import android.support.v4.app.FragmentActivity;

import com.galvaria.luqmanalhakim.KeuanganPembayaranDetailFragment;
import com.galvaria.luqmanalhakim.KeuanganPembayaranListFragment;
import com.galvaria.luqmanalhakim.Models.PembayaranData;
import com.galvaria.luqmanalhakim.R;
import com.galvaria.luqmanalhakim.utils.util;

import java.util.List;

public class AdapterPembayaran extends RowAdapter<PembayaranData> {
    private final KeuanganPembayaranListFragment.OnListFragmentInteractionListener mListener;

    public AdapterPembayaran(List<PembayaranData> items, KeuanganPembayaranListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(PembayaranData item) {
        // getTotalNominal goes to util.toRpFormat as it is, whereas AdapterTagihan has to parse
        // its String total first.
        return new String[]{item.getNamaTagihan(), item.getTahunAkademik(), item.getTanggalBayar(), util.toRpFormat(item.getTotalNominal())};
    }

    @Override
    void onItemClick(FragmentActivity activity, int position) {
        // newInstance is called on a new KeuanganPembayaranDetailFragment with the full list and
        // tapped position; the fragment it returns is what goes to util.moveFragment.
        new util().moveFragment(activity, new KeuanganPembayaranDetailFragment().newInstance(mValues, position));
    }
}
