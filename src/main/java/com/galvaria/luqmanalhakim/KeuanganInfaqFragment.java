/*
 * Shows a field for an infaq amount and sends it to the web service. The pay button's listener
 * rejects an empty field and otherwise calls submitInfaq. submitInfaq hides the form behind a
 * loading panel, packs the method name, the session username and the typed amount into JWT claims,
 * and enqueues the call. The callback brings the form back, reports the outcome in an alert, and
 * hides the pay button after a success. The hosting activity must implement
 * OnFragmentInteractionListener, or attaching throws.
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

public class KeuanganInfaqFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    Button btnInfaqBayar;
    EditText edInfaqValue;
    LinearLayout loadingField, infaqField;

    SessionManager sm;

    private OnFragmentInteractionListener mListener;

    public KeuanganInfaqFragment() {
    }

    /**
     * Stores both strings in the argument bundle rather than in fields, so they come back through
     * getArguments in onCreate when the fragment is recreated.
     */
    public static KeuanganInfaqFragment newInstance(String param1, String param2) {
        KeuanganInfaqFragment fragment = new KeuanganInfaqFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_keuangan_infaq, container, false);

        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infaqField = (LinearLayout) view.findViewById(R.id.infaq_field);
        btnInfaqBayar = (Button) view.findViewById(R.id.btn_infaq_bayar);
        edInfaqValue = (EditText) view.findViewById(R.id.edittext_infaq_value);

        // The listener is attached only after edInfaqValue is bound, because goPembayaran reads
        // that field when it is clicked.
        btnInfaqBayar.setOnClickListener(goPembayaran);

        //For session data, PAGE 1 is same tab with infaq, PAGE 2 IS another Tab
        sm = new SessionManager(getContext());
        // This is rewritten every time the view is created, so the stored value reflects whichever
        // fragment most recently built its view.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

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
        // The host activity doubles as the listener, and any other context fails at attach time
        // with a RuntimeException.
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
        // Clearing the reference drops the link to the activity after detaching, and
        // onButtonPressed then does nothing.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private View.OnClickListener goPembayaran =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only a completely empty field is rejected here, and any other text is sent exactly
            // as typed.
            if(edInfaqValue.getText().toString().equals("")){
                new util().infoAlert(getActivity(), "Harap memasukkan nominal terlebih dahulu!");
            }
            else{
                submitInfaq();
            }
        }
    };

    public void submitInfaq(){
        // Swaps the form for the loading panel, and both callbacks swap them back.
        loadingField.setVisibility(View.VISIBLE);
        infaqField.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.PAYMENT_INFAQ);
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        // The amount goes into the claims as the raw text of the field, not as a number.
        claims.put(Constant.NOMINAL, edInfaqValue.getText().toString());

        String jwt = Jwt.createJWT("0", claims, 0);

        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));

        Interfaces apiService = ServiceGenerator.createService(Interfaces.class);

        Call<ResponseJwt> call = apiService.submitInfaq(jwt);
        call.enqueue(new Callback<ResponseJwt>() {
            @Override
            public void onResponse(Call<ResponseJwt> call, Response<ResponseJwt> response) {
                // The form is restored on every response before the result is examined, so a
                // rejected payment leaves the field editable.
                loadingField.setVisibility(View.GONE);
                infaqField.setVisibility(View.VISIBLE);

                if(response.isSuccessful()) {
                    // A response code of 1 counts as success. The amount is read back from the
                    // field, parsed as a long and formatted as rupiah for the alert, and the
                    // button is then hidden to block a second submission from this view.
                    if (response.body().getKodeRespon() == 1){
                        String infaqMsg = "Berhasil infaq " + util.toRpFormat(Long.valueOf(edInfaqValue.getText().toString()));
                        new util().infoAlert(getActivity(), infaqMsg);
                        btnInfaqBayar.setVisibility(View.GONE);
                    } else{
                        new util().infoAlert(getActivity(), response.body().getPesanRespon());
                    }
                } else {
                    // HTTP-level failures show only the status code, e.g. a 500 reply shows "error
                    // : 500".
                    new util().infoAlert(getActivity(), "error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseJwt> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infaqField.setVisibility(View.VISIBLE);
                // Network or conversion failures show the exception message in an alert and also
                // write it to the debug log.
                new util().infoAlert(getActivity(), t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }
}
