/*
 * Shows a form for entering an amount and, when its button is pressed, sends that amount to the
 * web service as a signed JWT through Retrofit. The click listener rejects empty input and
 * otherwise calls submitWakaf. submitWakaf builds the claims from session values and the entered
 * text, then swaps the form for a loading layout until the asynchronous callback swaps them back
 * and shows an info alert. The hosting context must implement OnFragmentInteractionListener, or
 * onAttach throws.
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

public class KeuanganWakafFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * loadingField and wakafField are always toggled opposite to each other: loading while a
     * request is pending, the form otherwise.
     */
    LinearLayout loadingField, wakafField;
    Button btnWakafBayar;
    EditText edWakafValue;

    /**
     * Copied from the arguments bundle in onCreate; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    SessionManager sm;

    public KeuanganWakafFragment() {
    }

    /**
     * Putting the values in the arguments bundle, rather than in fields, lets them be read again
     * in onCreate when the system re-creates the fragment.
     */
    public static KeuanganWakafFragment newInstance(String param1, String param2) {
        KeuanganWakafFragment fragment = new KeuanganWakafFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keuangan_wakaf, container, false);


        wakafField = (LinearLayout) view.findViewById(R.id.wakaf_field);
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        btnWakafBayar = (Button) view.findViewById(R.id.btn_wakaf_bayar);
        edWakafValue = (EditText) view.findViewById(R.id.edittext_wakaf_value);

        sm = new SessionManager(getActivity());
        // Every time the view is built, 1 is written to the session under PAGE_FRAGMENT.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        btnWakafBayar.setOnClickListener(goPembayaran);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only live in an activity that implements the listener; any other host
        // fails fast with a RuntimeException here.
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
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    private View.OnClickListener goPembayaran = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the exact empty string is caught here; input such as a single space is passed
            // on to submitWakaf.
            if(edWakafValue.getText().toString().equals("")){
                util utl = new util();
                utl.infoAlert(getActivity(), "Harap memasukkan nominal terlebih dahulu!");
            } else {
                submitWakaf();
            }
        }
    };

    public void submitWakaf() {
        // Hiding the form also hides the pay button, so it cannot be pressed again while this call
        // is pending.
        loadingField.setVisibility(View.VISIBLE);
        wakafField.setVisibility(View.GONE);
        Claims claim = Jwts.claims();
        claim.put(Constant.METHOD, Constant.PAYMENT_WAKAF);
        claim.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        // KODE_TAGIHAN gets the same session USERNAME value as the USERNAME claim, and NOMINAL
        // carries the raw text of the field.
        claim.put(Constant.KODE_TAGIHAN, SessionManager.getString(Constant.USERNAME));
        claim.put(Constant.NOMINAL, edWakafValue.getText().toString());
        claim.put(Constant.TAHUN_AKADEMIK, util.semesterAkademik());
        // The resulting token is the only payload handed to submitWakaf on the API interface.
        String jwtToken = Jwt.createJWT("0", claim, 0L);

        // The ServiceGenerator base URL is shared state, and NotificationListFragment switches it
        // to a different URL, so it is set again before each service is created.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces apiClient = ServiceGenerator.createService(Interfaces.class);
        Call<ResponseJwt> call = apiClient.submitWakaf(jwtToken);
        call.enqueue(new Callback<ResponseJwt>() {
            @Override
            public void onResponse(Call<ResponseJwt> call, Response<ResponseJwt> response) {
                // The form is restored before any result is checked, so it comes back on every
                // response path.
                loadingField.setVisibility(View.GONE);
                wakafField.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    // A kodeRespon of 1 means success; any other value shows the server's own
                    // pesanRespon text.
                    if (response.body().getKodeRespon() == 1) {
                        // The field is read again and parsed as a Long for util.toRpFormat; for
                        // example, "50000" becomes 50000L before formatting.
                        String msg = "Berhasil wakaf " + util.toRpFormat(Long.valueOf(edWakafValue.getText().toString()));
                        util utl = new util();
                        utl.infoAlert(getActivity(), msg);
                        // After a success the pay button stays hidden for the life of this view,
                        // so the same form cannot be sent twice.
                        btnWakafBayar.setVisibility(View.GONE);
                    } else {
                        util utl = new util();
                        utl.infoAlert(getActivity(),response.body().getPesanRespon());
                    }
                } else {
                    // A non-2xx reply shows only the HTTP status, for example "error : 500".
                    new util().infoAlert(getActivity(), "error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseJwt> call, Throwable t) {
                // Transport failures also restore the form, then show the throwable's message in
                // an alert and log it.
                loadingField.setVisibility(View.GONE);
                wakafField.setVisibility(View.VISIBLE);
                util utl = new util();
                utl.infoAlert(getActivity(),t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
