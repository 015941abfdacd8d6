/*
 * Carries one list row into a detail screen. newInstance copies five string fields of the chosen
 * item into the argument Bundle, onCreate reads them back into fields, and onCreateView writes
 * them into the layout's TextViews. Because the data travels as arguments, the system can rebuild
 * the fragment without the original list. Building the view also records page 2 in SessionManager,
 * and attaching requires the host to implement OnFragmentInteractionListener.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.BukuPenghubung;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;

import java.util.List;

/**
 * One teacher comment: the teacher, title, description, response and status.
 */
public class AkademikBukuPenghubungDetailFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    /**
     * Set only in onCreate; they stay null when the fragment has no arguments, and setText then
     * shows empty text.
     */
    String strNamaGuru, strJudul, strDeskripsi, strRespon, strStatus;
    SessionManager sm;

    public AkademikBukuPenghubungDetailFragment() {
    }

    /**
     * i must be a valid index of data, otherwise get throws IndexOutOfBoundsException. The keys
     * written here must match the ones read in onCreate.
     */
    public static AkademikBukuPenghubungDetailFragment newInstance(List<BukuPenghubung.dataBukuPenghubung> data, int i) {
        AkademikBukuPenghubungDetailFragment fragment = new AkademikBukuPenghubungDetailFragment();
        Bundle args = new Bundle();
        args.putString("nama_guru", data.get(i).getNamaGuru());
        args.putString("judul", data.get(i).getJudul());
        args.putString("deskripsi", data.get(i).getDeskripsi());
        args.putString("respon", data.get(i).getRespon());
        args.putString("status", data.get(i).getStatus());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null if the empty constructor was used without setArguments.
        if (getArguments() != null) {
            strNamaGuru = getArguments().getString("nama_guru");
            strJudul = getArguments().getString("judul");
            strDeskripsi = getArguments().getString("deskripsi");
            strRespon = getArguments().getString("respon");
            strStatus = getArguments().getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_akademik_bukupenghubung_detail, container, false);

        // PAGE 2: back returns to the comment list
        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 2);

        ((TextView) view.findViewById(R.id.nama_guru)).setText(strNamaGuru);
        ((TextView) view.findViewById(R.id.title)).setText(strJudul);
        ((TextView) view.findViewById(R.id.deskripsi)).setText(strDeskripsi);
        ((TextView) view.findViewById(R.id.respon)).setText(strRespon);
        ((TextView) view.findViewById(R.id.status)).setText(strStatus);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the host contract at attach time, before any view is built.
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
        // Cleared so that the fragment keeps no reference to the detached activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
