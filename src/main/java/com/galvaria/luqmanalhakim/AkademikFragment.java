/*
 * Shows a menu of academic buttons that each open AkademikActivity on a chosen list. onCreateView
 * binds thirteen buttons and gives ten of them click listeners; the three without one are khs, krs
 * and jadwal ujian. It also passes all thirteen to util.setMenuVisibility with a menu string
 * resource each. Each listener calls moveActivity with a key, which becomes the NAME_FRAGMENT
 * extra that AkademikActivity.launchFragment switches on. The hosting context must implement
 * OnFragmentInteractionListener or attaching fails.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.util;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AkademikFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AkademikFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AkademikFragment extends Fragment {
    Button btnLihatRaport, btnLihatkhs, btnWaliKelas, btnLihatPrestasi, btnLihatJadwal,btnTugas,btnKrs,btnJadwalUjian,btnLihatPelanggaran,btnSetoranBacaan,btnMurajaah,btnSkorPelanggaran,btnBukuPenghubung;
    private OnFragmentInteractionListener mListener;

    /**
     * The factory sets an empty argument Bundle, and neither parameter is written into it.
     */
    public static AkademikFragment newInstance(String param1, String param2) {
        AkademikFragment fragment = new AkademikFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_akademik, container, false);
        btnTugas = view.findViewById(R.id.btn_tugas);
        btnKrs = view.findViewById(R.id.btn_lihat_krs);
        btnJadwalUjian = view.findViewById(R.id.btn_jadwal_ujian);
        btnLihatJadwal = view.findViewById(R.id.btn_lihat_jadwal);
        btnLihatkhs = view.findViewById(R.id.btn_lihat_khs);
        btnLihatRaport = view.findViewById(R.id.btn_lihat_raport);
        btnWaliKelas = view.findViewById(R.id.btn_wali_kelas);
        btnLihatPrestasi = view.findViewById(R.id.btn_lihat_prestasi);
        btnLihatPelanggaran = view.findViewById(R.id.btn_pelanggaran);
        btnSetoranBacaan = view.findViewById(R.id.btn_setoran_bacaan);
        btnMurajaah = view.findViewById(R.id.btn_murajaah);
        btnSkorPelanggaran = view.findViewById(R.id.btn_skor_pelanggaran);
        btnBukuPenghubung = view.findViewById(R.id.btn_bukupenghubung);

        // Only these ten buttons react to taps. btnLihatkhs, btnKrs and btnJadwalUjian are bound
        // and passed to setMenuVisibility, but get no listener.
        btnLihatRaport.setOnClickListener(goRaport);
        btnWaliKelas.setOnClickListener(goWaliKelas);
        btnLihatPrestasi.setOnClickListener(goPrestasi);
        btnLihatPelanggaran.setOnClickListener(goPelanggaran);
        btnSetoranBacaan.setOnClickListener(goSetoranBacaan);
        btnMurajaah.setOnClickListener(goMurajaah);
        btnSkorPelanggaran.setOnClickListener(goSkorPelanggaran);
        btnBukuPenghubung.setOnClickListener(goBukuPenghubung);
        btnLihatJadwal.setOnClickListener(goLihatJadwal);
        btnTugas.setOnClickListener(goTugas);

        // Every button, including the three without a listener, goes through
        // util.setMenuVisibility together with its own menu string resource. The button's
        // visibility is decided there.
        new util().setMenuVisibility(getActivity(), btnTugas, R.string.menu_tugas);
        new util().setMenuVisibility(getActivity(), btnKrs, R.string.menu_krs);
        new util().setMenuVisibility(getActivity(), btnJadwalUjian, R.string.menu_jadwal_ujian);
        new util().setMenuVisibility(getActivity(), btnLihatJadwal, R.string.menu_lihat_jadwal);
        new util().setMenuVisibility(getActivity(), btnLihatkhs, R.string.menu_lihat_khs);
        new util().setMenuVisibility(getActivity(), btnLihatRaport, R.string.menu_lihat_raport);
        new util().setMenuVisibility(getActivity(), btnWaliKelas, R.string.menu_lihat_walikelas);
        new util().setMenuVisibility(getActivity(), btnLihatPrestasi, R.string.menu_lihat_prestasi);
        new util().setMenuVisibility(getActivity(), btnLihatPelanggaran, R.string.menu_lihat_pelanggaran);
        new util().setMenuVisibility(getActivity(), btnSetoranBacaan, R.string.menu_setoran_bacaan);
        new util().setMenuVisibility(getActivity(), btnMurajaah, R.string.menu_murajaah);
        new util().setMenuVisibility(getActivity(), btnSkorPelanggaran, R.string.menu_skor_pelanggaran);
        new util().setMenuVisibility(getActivity(), btnBukuPenghubung, R.string.menu_buku_penghubung);

        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Each tap starts a new AkademikActivity. The key must equal one of launchFragment's cases, or
     * that activity shows no list. overridePendingTransition(0,0) turns off the enter and exit
     * animation for the switch.
     */
    private void moveActivity(String fragmentName) {
        Intent intent = new Intent(getActivity(), AkademikActivity.class);
        intent.putExtra(Constant.NAME_FRAGMENT, fragmentName);
        startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }
    /**
     * The listeners are instance fields, created when the fragment is constructed, so they already
     * exist when onCreateView attaches them. "raport" opens AkademikRaportListFragment under the
     * title "Raport".
     */
    private View.OnClickListener goRaport = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("raport");
        }
    };
    /**
     * The key "catatan" opens AkademikCatatanWaliKelasListFragment with the title "Catatan Wali
     * Kelas".
     */
    private View.OnClickListener goWaliKelas = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("catatan");
        }
    };
    private View.OnClickListener goPrestasi = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("prestasi");
        }
    };
    /**
     * The key "pelanggaran" maps to AkademikPelanggaranListFragment. This is a different case from
     * "skorpelanggaran" below.
     */
    private View.OnClickListener goPelanggaran = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("pelanggaran");
        }
    };
    private View.OnClickListener goSetoranBacaan = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("setoranbacaan");
        }
    };
    private View.OnClickListener goMurajaah = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("murajaah");
        }
    };
    /**
     * The key "skorpelanggaran" opens AkademikSkorPelanggaranListFragment under the title "Skor
     * Pelanggaran".
     */
    private View.OnClickListener goSkorPelanggaran = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("skorpelanggaran");
        }
    };

    /**
     * The key "bukupenghubung" opens AkademikBukuPenghubungListFragment, which AkademikActivity
     * titles "Teacher Comments".
     */
    private View.OnClickListener goBukuPenghubung = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("bukupenghubung");
        }
    };

    /**
     * The key "lihatjadwal" opens AkademikJadwalListFragment titled "Lihat Jadwal".
     */
    private View.OnClickListener goLihatJadwal = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("lihatjadwal");
        }
    };

    /**
     * The key "tugas" opens AkademikTugasListFragment titled "Tugas".
     */
    private View.OnClickListener goTugas = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moveActivity("tugas");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement OnFragmentInteractionListener throws a
        // RuntimeException whose message names that context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference to the host is released when the fragment detaches.
        mListener = null;
    }
}
