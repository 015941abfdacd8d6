/*
 * Lets the user enter an amount and submit it to the web service as a PAYMENT_UANGSAKU request.
 * onCreateView finds the input, the button and the panels, records page index 1 in the session,
 * and wires the button to goPembayaran. goPembayaran rejects an empty field and otherwise calls
 * submitUangsaku. submitUangsaku hides the input panel behind a loader and builds a token from the
 * session username, the typed amount and util.semesterAkademik(). It sends that token with
 * Retrofit, and the callbacks restore the panels and report the result in an alert.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvaria.luqmanalhakim.Models.ResponseJwt;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link KeuanganUangSakuFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link KeuanganUangSakuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KeuanganUangSakuFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    SessionManager sm;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    Button btnSimpanUangsaku;
    EditText edUangsakuValue;
    LinearLayout loadingField, uangsakuField;

    public KeuanganUangSakuFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment KeuanganUangSakuFragment.
     */
    public static KeuanganUangSakuFragment newInstance(String param1, String param2) {
        // Packs the two strings into the arguments that onCreate reads back into mParam1 and
        // mParam2.
        KeuanganUangSakuFragment fragment = new KeuanganUangSakuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_keuangan_uang_saku, container, false);

        btnSimpanUangsaku = (Button) rootView.findViewById(R.id.btn_uangsaku_bayar);
        edUangsakuValue = (EditText) rootView.findViewById(R.id.edittext_uangsaku_value);
        loadingField = (LinearLayout) rootView.findViewById(R.id.loading_field);
        uangsakuField = (LinearLayout) rootView.findViewById(R.id.uangsaku_field);

        sm = new SessionManager(getActivity());
        // Stores the same page index as the bill list fragment, 1, while the bill detail screen
        // stores 2.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        btnSimpanUangsaku.setOnClickListener(goPembayaran);

        return rootView;
    }

    /**
     * Forwards uri to the host activity. It does nothing when no listener is attached, as after
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail at once with a
        // RuntimeException.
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

    private View.OnClickListener goPembayaran = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only an exactly empty field is rejected. Text made only of spaces, or any other
            // characters, passes on to submitUangsaku.
            if(edUangsakuValue.getText().toString().equals("")){
                util utils = new util();
                utils.infoAlert(getActivity(), "Harap memasukkan nominal terlebih dahulu!");
            } else {
                submitUangsaku();
            }
        }
    };

    /**
     * Shows the loader in place of the input panel. Every callback branch restores the input panel
     * before reporting.
     */
    public void submitUangsaku() {
        loadingField.setVisibility(LinearLayout.VISIBLE);
        uangsakuField.setVisibility(LinearLayout.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.PAYMENT_UANGSAKU);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        // The KODE_TAGIHAN claim is filled with the session username, the same value as the
        // USERNAME claim above it.
        claims.put(Constant.KODE_TAGIHAN, SessionManager.getString(Constant.USERNAME));
        // The amount is sent as the raw typed text, not parsed to a number as the bill payment's
        // total is.
        claims.put(Constant.NOMINAL, edUangsakuValue.getText().toString());
        // The academic year claim comes from util.semesterAkademik() rather than from any bill
        // data.
        claims.put(Constant.TAHUN_AKADEMIK, util.semesterAkademik());

        String strJwt = Jwt.createJWT("0", claims, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces interfaceAPI = ServiceGenerator.createService(Interfaces.class);
        // Uses the same submitWakaf call as the bill detail screen; only the claims differ.
        Call<ResponseJwt> callTagihan = interfaceAPI.submitWakaf(strJwt);
        callTagihan.enqueue(new Callback<ResponseJwt>() {
            @Override
            public void onResponse(Call<ResponseJwt> call, Response<ResponseJwt> response) {
                loadingField.setVisibility(LinearLayout.GONE);
                uangsakuField.setVisibility(LinearLayout.VISIBLE);
                if (response.isSuccessful()) {
                    if (response.body().getKodeRespon() == 1) {
                        // The amount is read from the field again when the reply arrives and
                        // parsed with Long.valueOf, which throws NumberFormatException unless the
                        // text is a plain whole number. For example, "50000" is passed to
                        // util.toRpFormat for the success message.
                        String message = "Berhasil uang saku " + util.toRpFormat(Long.valueOf(edUangsakuValue.getText().toString()));
                        util utils = new util();
                        utils.infoAlert(getActivity(), message);
                        // Hiding the button after a success stops a second submission from this
                        // view.
                        btnSimpanUangsaku.setVisibility(Button.GONE);
                    } else {
                        util utils = new util();
                        utils.infoAlert(getActivity(), response.body().getPesanRespon());
                    }
                } else {
                    // A non-2xx HTTP status is reported by its numeric code, for example "error :
                    // 500".
                    new util().infoAlert(getActivity(), "error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseJwt> call, Throwable t) {
                loadingField.setVisibility(LinearLayout.GONE);
                uangsakuField.setVisibility(LinearLayout.VISIBLE);
                util utils = new util();
                // Network or conversion failures show the throwable's message, which can be null,
                // and also log it under the tag error.
                utils.infoAlert(getActivity(), t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });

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
