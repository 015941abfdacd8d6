/*
 * Fills the four-text row layout with each PrestasiData's title, date, academic year and
 * keterangan. Rows have no tap action, since onItemClick keeps RowAdapter's empty body.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikPrestasiListFragment;
import com.galvaria.luqmanalhakim.Models.PrestasiData;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterPrestasi extends RowAdapter<PrestasiData> {
    private final AkademikPrestasiListFragment.OnListFragmentInteractionListener mListener;

    public AdapterPrestasi(List<PrestasiData> items, AkademikPrestasiListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(PrestasiData item) {
        return new String[]{item.getJudul(), item.getTanggal(), item.getTahunAkademik(), item.getKeterangan()};
    }
}
