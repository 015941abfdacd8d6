/*
 * Lists the homeroom-teacher notes for the student stored in the session. onCreateView stores
 * PAGE_FRAGMENT = 1 for the host's back handling, binds the list, loading and info views, and
 * calls requestCatatanWaliKelas. That method builds JWT claims from the method name, the username,
 * util.tahunAkademik() and the unit, class and group saved in SessionManager. It signs them and
 * enqueues the Retrofit call against the app_ws_url base. The callback then shows the rows through
 * AdapterCatatanWaliKelas, or a message in the info panel for an empty result, an HTTP error or a
 * failure.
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

import com.galvaria.luqmanalhakim.Adapters.AdapterCatatanWaliKelas;
import com.galvaria.luqmanalhakim.Models.CatatanWaliKelas;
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

public class AkademikCatatanWaliKelasListFragment extends Fragment {
    /**
     * This is the Bundle key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private OnListFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    LinearLayout loadingField, infoField;
    SessionManager sm;
    TextView infoTxt;
    /**
     * The framework needs this public no-argument constructor to recreate the fragment, for
     * example after a configuration change.
     */
    public AkademikCatatanWaliKelasListFragment() {
    }

    /**
     * The column count is stored under ARG_COLUMN_COUNT, but onCreate here does not read it back.
     */
    @SuppressWarnings("unused")
    public static AkademikCatatanWaliKelasListFragment newInstance(int columnCount) {
        AkademikCatatanWaliKelasListFragment fragment = new AkademikCatatanWaliKelasListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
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
        View view = inflater.inflate(R.layout.fragment_akademik_catatan_wali_kelas_list, container, false);
        sm = new SessionManager(getActivity());
        // AkademikActivity.onBackPressed reads this value and finishes the activity when it equals
        // 1.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // The layout manager is attached before the adapter arrives from the asynchronous
        // response.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingField = view.findViewById(R.id.loading_field);
        infoField = view.findViewById(R.id.info_field);
        infoTxt = view.findViewById(R.id.info_text);
        // This is called after the loading, info and list views are bound, because the request
        // immediately changes their visibility.
        requestCatatanWaliKelas();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement this interface, otherwise attaching throws a
        // RuntimeException. AkademikActivity implements it.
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
        // Clearing the reference on detach means a response that arrives later hands null to the
        // adapter.
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    public void requestCatatanWaliKelas() {
        // Only the loading panel and the list are switched here. infoField keeps whatever
        // visibility it already has.
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.NOTE_REQUEST);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));

        // These claim names are literal strings rather than Constant keys. The notes are those of
        // today's academic year and of the student's class, as saved at login.
        claims.put("TahunAkademik", util.tahunAkademik());
        claims.put("JENJANG", SessionManager.getString(Constant.MHS_UNIT));
        claims.put("KELAS", SessionManager.getString(Constant.MHS_CLASS));
        claims.put("KELOMPOK", SessionManager.getString(Constant.MHS_KELOMPOK));
        // The token alone carries every request field into getCatatanWaliKelas.
        String catatanWaliKelasToken = Jwt.createJWT("0", claims,0);
        // The base URL must be set before createService builds the API, so the call goes to
        // app_ws_url.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces api = ServiceGenerator.createService(Interfaces.class);
        Call<CatatanWaliKelas> call = api.getCatatanWaliKelas(catatanWaliKelasToken);
        call.enqueue(new Callback<CatatanWaliKelas>() {
            @Override
            public void onResponse(Call<CatatanWaliKelas> call, Response<CatatanWaliKelas> response) {
                if (response.isSuccessful()) {
                    // A successful body is expected to hold a non-null getDatas list. An empty
                    // list shows "Tidak Ada Catatan" instead of an empty RecyclerView.
                    if (response.body().getDatas().size() > 0) {
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new AdapterCatatanWaliKelas(response.body().getDatas(), mListener));
                    } else {
                        loadingField.setVisibility(View.GONE);
                        infoField.setVisibility(View.VISIBLE);
                        infoTxt.setText("Tidak Ada Catatan");
                    }
                } else {
                    // An unsuccessful HTTP status is shown as its code, for example 404 gives
                    // "error : 404".
                    loadingField.setVisibility(View.GONE);
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<CatatanWaliKelas> call, Throwable t) {
                // Transport or parsing failures land here. The message is both shown and logged
                // under the tag "error".
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }
}
