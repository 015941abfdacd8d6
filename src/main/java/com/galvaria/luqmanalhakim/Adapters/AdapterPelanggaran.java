/*
 * Lists PelanggaranData items in the four-text row layout as title, date, academic year and the
 * pelanggaran text, in that order. There is no click override, so rows are display only.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikPelanggaranListFragment;
import com.galvaria.luqmanalhakim.Models.PelanggaranData;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterPelanggaran extends RowAdapter<PelanggaranData> {
    private final AkademikPelanggaranListFragment.OnListFragmentInteractionListener mListener;

    public AdapterPelanggaran(List<PelanggaranData> items, AkademikPelanggaranListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(PelanggaranData item) {
        return new String[]{item.getJudul(), item.getTanggal(), item.getTahunAkademik(), item.getPelanggaran()};
    }
}
