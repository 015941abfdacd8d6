/*
 * Fetches and lists the logged-in user's pelanggaran records as soon as its view is created, with
 * no user input. onCreateView binds a loading panel, an info panel and a RecyclerView, then calls
 * requestPelanggaran. Its token carries only the method name and the session username. The
 * asynchronous reply decides which panel ends up visible, and the host activity captured in
 * onAttach is passed to the adapter as its listener.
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

import com.galvaria.luqmanalhakim.Adapters.AdapterPelanggaran;
import com.galvaria.luqmanalhakim.Models.Pelanggaran;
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
public class AkademikPelanggaranListFragment extends Fragment {

    /**
     * Key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    SessionManager sm;
    RecyclerView recyclerView;
    LinearLayout loadingField;
    LinearLayout infoField;
    TextView infoTxt;

    /**
     * Host activity from onAttach, null after onDetach; handed to AdapterPelanggaran.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AkademikPelanggaranListFragment() {
    }

    @SuppressWarnings("unused")
    public static AkademikPelanggaranListFragment newInstance(int columnCount) {
        AkademikPelanggaranListFragment fragment = new AkademikPelanggaranListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_akademik_pelanggaran_list, container, false);

        sm = new SessionManager(getActivity());
        // Writes 1 under PAGE_FRAGMENT in the session store, the same value the sibling list
        // fragments write.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        Context context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // The RecyclerView needs a layout manager before it can show rows; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);

        // Called after every view field is assigned, because requestPelanggaran and its callbacks
        // use them. Each new view creation fetches again.
        requestPelanggaran();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here at attach time rather than later, when the
        // adapter receives it.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListenerListener");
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
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    /**
     * Only loading and list visibility are set here; the info panel keeps its current visibility
     * until a reply arrives.
     */
    public void requestPelanggaran(){
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.DATA_PELANGGARAN_REQUEST);
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));

        // The token is the only argument getPelanggaran gets, and unlike the jadwal and murajaah
        // requests it carries no year claim.
        String jwt = Jwt.createJWT("0", claims, 0);
        // The app_ws_url base is applied before createService builds the service.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces service = ServiceGenerator.createService(Interfaces.class);
        Call<Pelanggaran> call = service.getPelanggaran(jwt);
        call.enqueue(new Callback<Pelanggaran>() {
            @Override
            public void onResponse(Call<Pelanggaran> call, Response<Pelanggaran> response) {
                // A 2xx status with at least one row fills the list, and a 2xx status with none
                // shows "Tidak Ada Catatan". Another status shows its code, e.g. "error : 403".
                if(response.isSuccessful()){
                    if(response.body().getDatas().size() > 0){
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new AdapterPelanggaran(response.body().getDatas(), mListener));
                    }else{
                        loadingField.setVisibility(View.GONE);
                        infoField.setVisibility(View.VISIBLE);
                        infoTxt.setText("Tidak Ada Catatan");
                    }
                } else {
                    loadingField.setVisibility(View.GONE);
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Pelanggaran> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });

    }

}
