/*
 * Finance menu that shows up to seven buttons, each opening KeuanganActivity with its own fragment
 * name. onCreateView binds the buttons, attaches one click listener to each, and lets
 * util.setMenuVisibility set each button's visibility from a menu string resource. Each listener
 * calls moveActivity with a key that KeuanganActivity.launchFragment switches on, so the keys here
 * and there must match exactly. The host activity must implement OnFragmentInteractionListener, or
 * attaching throws.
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
 * {@link KeuanganFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link KeuanganFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KeuanganFragment extends Fragment {

    Button btnPembayaran, btnTagihan, btnSaldo, btnInfaq, btnUangSaku, btnWakaf,
    btnLihatTransUangSaku;

    private OnFragmentInteractionListener mListener;

    public KeuanganFragment() {
        // Required empty public constructor
    }

    public static KeuanganFragment newInstance(String param1, String param2) {
        KeuanganFragment fragment = new KeuanganFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_keuangan, container, false);
        btnPembayaran = (Button) view.findViewById(R.id.btn_pembayaran);
        btnTagihan = (Button) view.findViewById(R.id.btn_tagihan);
        btnSaldo = (Button) view.findViewById(R.id.btn_saldo);
        btnInfaq = (Button) view.findViewById(R.id.btn_infaq);
        btnWakaf = (Button) view.findViewById(R.id.btn_wakaf);
        btnUangSaku = (Button) view.findViewById(R.id.btn_uangsaku);
        btnLihatTransUangSaku = (Button) view.findViewById(R.id.btn_lihat_transaksi_saldouangsaku);

        btnPembayaran.setOnClickListener(goPembayaran);
        btnTagihan.setOnClickListener(goTagihan);
        btnSaldo.setOnClickListener(goSaldo);
        btnInfaq.setOnClickListener(goInfaq);
        btnWakaf.setOnClickListener(goWakaf);
        btnUangSaku.setOnClickListener(goUangSaku);
        btnLihatTransUangSaku.setOnClickListener(goLihatTransUangSaku);

        // Visibility is set per button from its matching menu string resource; listeners are
        // already attached, whatever setMenuVisibility decides.
        new util().setMenuVisibility(getActivity(), btnTagihan, R.string.menu_tagihan);
        new util().setMenuVisibility(getActivity(), btnPembayaran, R.string.menu_pembayaran);
        new util().setMenuVisibility(getActivity(), btnSaldo, R.string.menu_saldo);
        new util().setMenuVisibility(getActivity(), btnInfaq, R.string.menu_infaq);
        new util().setMenuVisibility(getActivity(), btnWakaf, R.string.menu_wakaf);
        new util().setMenuVisibility(getActivity(), btnUangSaku, R.string.menu_uang_saku);
        new util().setMenuVisibility(getActivity(), btnLihatTransUangSaku, R.string.menu_lihat_trans_uangsaku);

        return view;
    }

    /**
     * Each key must equal a case label in KeuanganActivity.launchFragment; for example
     * "pembayaran" opens the payments list titled "Pembayaran".
     */
    private View.OnClickListener goPembayaran = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           moveActivity("pembayaran");
        }
    };

    private View.OnClickListener goTagihan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("tagihan");
        }
    };

    private View.OnClickListener goSaldo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("saldo");
        }
    };

    private View.OnClickListener goInfaq = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("infaq");
        }
    };

    private View.OnClickListener goWakaf = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("wakaf");
        }
    };

    private View.OnClickListener goUangSaku = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("uangsaku");
        }
    };

    /**
     * "lihattransuangsaku" is a key separate from the "uangsaku" used by goUangSaku, and each
     * opens its own fragment.
     */
    private View.OnClickListener goLihatTransUangSaku = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveActivity("lihattransuangsaku");
        }
    };

    /**
     * Starts a new KeuanganActivity for each tap rather than swapping fragments in this host.
     * Passing 0, 0 to overridePendingTransition turns off the opening animation.
     */
    private void moveActivity(String name){
        Intent moveTo = new Intent(getActivity(), KeuanganActivity.class);
        moveTo.putExtra(Constant.NAME_FRAGMENT, name);
        startActivity(moveTo);
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the interface, so mListener is set whenever the
        // fragment is attached; onDetach clears it.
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
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
