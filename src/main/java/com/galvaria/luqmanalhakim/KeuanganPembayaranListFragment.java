/*
 * Shows the signed-in user's payment list. When the view is created, the fragment reads the
 * username and school code from SessionManager and signs them into a JWT with the payment-request
 * method. It sends that JWT through Retrofit, and the callback replaces the loading area with
 * either a RecyclerView backed by AdapterPembayaran or an info message. The hosting activity is
 * captured in onAttach as the listener that the adapter receives, and it is released in onDetach.
 */
package com.galvaria.luqmanalhakim;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Adapters.AdapterPembayaran;
import com.galvaria.luqmanalhakim.Models.Pembayaran;
import com.galvaria.luqmanalhakim.dummy.DummyContent;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class KeuanganPembayaranListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the column count and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Stays 1 when the fragment is built through the empty constructor with no arguments.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    LinearLayout loadingField, infoField;
    TextView infoTxt;
    SessionManager sm;
    RecyclerView recyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KeuanganPembayaranListFragment() {
    }

    @SuppressWarnings("unused")
    public static KeuanganPembayaranListFragment newInstance(int columnCount) {
        KeuanganPembayaranListFragment fragment = new KeuanganPembayaranListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made without newInstance, and then the field
        // keeps its default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keuangan_pembayaran_list, container, false);
        sm = new SessionManager(getActivity());
        // Writes 1 under PAGE_FRAGMENT in the shared session store, the same value
        // KeuanganSaldoFragment writes.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must come after the findViewById calls, because requestPembayaran immediately toggles
        // loadingField and recyclerView and would fail on null views.
        requestPembayaran();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // that names the host.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer holds the activity after it detaches.
        mListener = null;
    }

    /**
     * Hides the list and shows the loading area, then builds a JWT whose claims carry the
     * payment-request method plus the session's username and school code. It enqueues the call
     * asynchronously, and the result arrives on the callback below.
     */
    public void requestPembayaran(){
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Claims c = Jwts.claims();
        c.put(Constant.METHOD, Constant.PAYMENT_REQUEST);
        c.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        c.put(Constant.KODE_SEKOLAH, sm.getString(Constant.KODE_SEKOLAH));
        String jwt = Jwt.createJWT("0", c, 0);
        // The base URL is switched to the app_ws_url resource before createService runs, so the
        // service is created after the switch.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces apiService =
                ServiceGenerator.createService(Interfaces.class);
        Call<Pembayaran> call = apiService.getPembayaran(jwt);
        call.enqueue(new Callback<Pembayaran>() {
            @Override
            public void onResponse(Call<Pembayaran> call, Response<Pembayaran> response) {
                // There are three outcomes: HTTP success with result code 1 fills the list, HTTP
                // success with any other code shows the server's message, and an HTTP error shows
                // the status code, for example "error : 500".
                if (response.isSuccessful()) {
                    if (response.body().getKodeRespon() == 1) {
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The adapter receives the returned items together with the host listener
                        // captured in onAttach.
                        recyclerView.setAdapter(new AdapterPembayaran(response.body().getDatas(), mListener));
                    } else {
                        loadingField.setVisibility(View.GONE);
                        // The list stays hidden here because requestPembayaran set it to GONE
                        // before sending.
                        infoField.setVisibility(View.VISIBLE);
                        infoTxt.setText(response.body().getPesanRespon());
                    }
                } else {
                    loadingField.setVisibility(View.GONE);
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Pembayaran> call, Throwable t) {
                // Network or conversion failures land here, and the throwable's message is shown
                // on screen and also logged under the "error" tag.
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error "+t.getMessage());
            }
        });
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
