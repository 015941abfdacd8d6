/*
 * Lists the entries returned by the buku penghubung request for the logged-in user. onCreateView
 * stores PAGE_FRAGMENT = 1 so the host activity finishes on back, binds the loading, info and list
 * views, and then calls requestBukuPenghubung. That method shows the loading panel and packs the
 * method name, the username and util.semesterAkademik() into JWT claims. It signs them with
 * Jwt.createJWT, points ServiceGenerator at the app_ws_url base and enqueues the Retrofit call.
 * The callback shows either the list through AdapterBukuPenghubung or the info panel with a
 * message for an empty result, an HTTP error or a failed call.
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

import com.galvaria.luqmanalhakim.Adapters.AdapterBukuPenghubung;
import com.galvaria.luqmanalhakim.Models.BukuPenghubung;
import com.galvaria.luqmanalhakim.dummy.DummyContent;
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
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class AkademikBukuPenghubungListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;
    LinearLayout loadingField, infoField;
    RecyclerView recyclerView;
    TextView infoTxt;
    SessionManager sm;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AkademikBukuPenghubungListFragment() {
    }

    /**
     * The column count travels in the argument Bundle, which the framework keeps when it recreates
     * the fragment through the empty constructor.
     */
    @SuppressWarnings("unused")
    public static AkademikBukuPenghubungListFragment newInstance(int columnCount) {
        AkademikBukuPenghubungListFragment fragment = new AkademikBukuPenghubungListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, and then the
        // field keeps its default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_akademik_bukupenghubung_list, container, false);

        sm = new SessionManager(getActivity());
        // AkademikActivity.onBackPressed reads this value back and finishes the activity when it
        // is 1.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        loadingField = view.findViewById(R.id.loading_field);
        infoField = view.findViewById(R.id.info_field);
        infoTxt = view.findViewById(R.id.info_text);
        // The layout manager is set before the request is made, so the adapter attached in the
        // callback has one to lay out its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This is called only after all four views are bound, because the request toggles their
        // visibility straight away.
        requestBukuPenghubung();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // AkademikActivity implements this interface. Any other host fails here with a
        // RuntimeException that names the context.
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
        // The host reference is dropped once detached. Later adapters built from a response would
        // receive null.
        mListener = null;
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

    public void requestBukuPenghubung() {
        // The three panels are reset so that every call, including a repeated one, starts from the
        // loading state alone.
        infoField.setVisibility(View.GONE);
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.BUKU_PENGHUBUNG_REQUEST);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        // The entries of today's semester.
        claims.put(Constant.TAHUN_AKADEMIK, util.semesterAkademik());
        // The signed token carries the whole request and is the only argument passed to the API
        // call below.
        String bukupenghubungToken = Jwt.createJWT("0", claims,0);
        // The base URL is changed before createService, so the service built on the next line
        // targets the app_ws_url address.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces api = ServiceGenerator.createService(Interfaces.class);
        Call<BukuPenghubung> call = api.getBukuPenghubung(bukupenghubungToken);
        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, where the views can be touched.
        call.enqueue(new Callback<BukuPenghubung>() {
            @Override
            public void onResponse(Call<BukuPenghubung> call, Response<BukuPenghubung> response) {
                if (response.isSuccessful()) {
                    // A successful response is taken to have a body whose getDatas list is not
                    // null. Zero entries goes to the "Tidak Ada Catatan" branch instead of an
                    // empty list.
                    if (response.body().getDatas().size() > 0) {
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new AdapterBukuPenghubung(response.body().getDatas(), mListener));
                    } else {
                        loadingField.setVisibility(View.GONE);
                        infoField.setVisibility(View.VISIBLE);
                        infoTxt.setText("Tidak Ada Catatan");
                    }
                } else {
                    // A non-2xx status shows its code, for example a 500 response displays "error
                    // : 500".
                    loadingField.setVisibility(View.GONE);
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<BukuPenghubung> call, Throwable t) {
                // A network or conversion failure shows the exception message and also logs it
                // under the tag "error".
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }
}
