/*
 * Fills the four-text row layout with each assignment's title, subject, description and
 * TanggalKumpul. Rows are display only.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikTugasListFragment;
import com.galvaria.luqmanalhakim.Models.Tugas;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterTugas extends RowAdapter<Tugas.dataTugas> {
    private final AkademikTugasListFragment.OnListFragmentInteractionListener mListener;

    public AdapterTugas(List<Tugas.dataTugas> items, AkademikTugasListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(Tugas.dataTugas item) {
        return new String[]{item.getJudul(), item.getMataPelajaran(), item.getDeskripsi(), item.getTanggalKumpul()};
    }
}
