/*
 * Lists schedule entries in the four-text row layout as subject, day, a time range and teacher
 * name. Tapping a row does nothing because onItemClick is not overridden.
 */
package com.galvaria.luqmanalhakim.Adapters;

import com.galvaria.luqmanalhakim.AkademikJadwalListFragment;
import com.galvaria.luqmanalhakim.Models.LihatJadwal;
import com.galvaria.luqmanalhakim.R;

import java.util.List;

public class AdapterJadwal extends RowAdapter<LihatJadwal.dataJadwal> {
    private final AkademikJadwalListFragment.OnListFragmentInteractionListener mListener;

    public AdapterJadwal(List<LihatJadwal.dataJadwal> items, AkademikJadwalListFragment.OnListFragmentInteractionListener listener) {
        super(items, R.layout.item_four_texts);
        mListener = listener;
    }

    @Override
    String[] texts(LihatJadwal.dataJadwal item) {
        // The third text joins start and end times, e.g. "07:00" and "08:30" become "07:00 -
        // 08:30"; a null time appears as "null" in the string.
        return new String[]{item.getMataPelajaran(), item.getHari(), item.getJamMulai() + " - " + item.getJamSelesai(), item.getNamaGuru()};
    }
}
