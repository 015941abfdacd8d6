/*
 * Shows murajaah records for an academic year that the user picks from a spinner filled by the
 * server. onCreateView wires the views and calls requestThnAkademik at once, which keeps the
 * submit button disabled until the year list arrives. When the list arrives, it fills the spinner,
 * enables the button and calls requestMurajaah for the default selection. Later taps call
 * requestMurajaah again with whatever year is selected, and each reply switches between the
 * loading, list and info panels. The host activity is the listener handed to the adapter.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Adapters.AdapterMurajaah;
import com.galvaria.luqmanalhakim.Models.Murajaah;
import com.galvaria.luqmanalhakim.Models.TahunAkademik;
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
public class AkademikMurajaahListFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    SessionManager sm;
    RecyclerView recyclerView;
    Spinner spThnAkademik;
    Button btnSubmit;
    LinearLayout loadingField;
    LinearLayout infoField;
    TextView infoTxt;

    /**
     * Host activity set in onAttach and cleared in onDetach; passed to every AdapterMurajaah.
     */
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AkademikMurajaahListFragment() {
    }

    @SuppressWarnings("unused")
    public static AkademikMurajaahListFragment newInstance(int columnCount) {
        AkademikMurajaahListFragment fragment = new AkademikMurajaahListFragment();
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
        View view = inflater.inflate(R.layout.fragment_akademik_murajaah_list, container, false);

        sm = new SessionManager(getActivity());
        // Writes 1 under PAGE_FRAGMENT in the session store, as the other academic list fragments
        // do.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        Context context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        spThnAkademik = (Spinner) view.findViewById(R.id.sp_thnakademik);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);
        // Must run after btnSubmit is found, because requestThnAkademik disables it immediately.
        // The click listener is attached next, but a disabled button delivers no clicks until the
        // years load.
        requestThnAkademik();
        btnSubmit.setOnClickListener(lihatMurajaah);

        return view;
    }

    private View.OnClickListener lihatMurajaah = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            requestMurajaah();
        }

    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
     * Loads the year list; only the non-empty success branch enables the button, so it stays
     * disabled after an unsuccessful or empty reply.
     */
    public void requestThnAkademik(){
        btnSubmit.setEnabled(false);
        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.DAFTAR_THN_AKADEMIK);
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        // Unlike the record request, this call also puts the stored password into the claims.
        claims.put(Constant.PASSWORD, sm.getString(Constant.PASSWORD));

        // The token from Jwt.createJWT is the only argument getTahunAkademik receives.
        String jwt = Jwt.createJWT("0", claims, 0);
        // The app_ws_url base is applied before createService builds the service.
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces service = ServiceGenerator.createService(Interfaces.class);
        Call<TahunAkademik> call = service.getTahunAkademik(jwt);
        call.enqueue(new Callback<TahunAkademik>() {
            @Override
            public void onResponse(Call<TahunAkademik> call, Response<TahunAkademik> response) {
                // getActivity() is needed below as the ArrayAdapter context and again inside the
                // chained requestMurajaah.
                if (getActivity() == null) {
                    return; // the screen was left before the years came
                }
                if (response.isSuccessful()){
                    int size = response.body().getDatas().size();
                    if(size > 0){
                        // Copies each entry's year string in server order. For example, three
                        // entries give a three-item array, and the spinner selects the first by
                        // default.
                        String[] items = new String[size];

                        for(int i=0;i<size;i++){
                            TahunAkademik.dataTahunAkademik data = response.body().getDatas().get(i);
                            items[i] = data.getTahunAkademik();
                        }
                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, items);
                        spThnAkademik.setAdapter(adapter);
                        btnSubmit.setEnabled(true);
                        // Chains the first record fetch, so the list for the default first year
                        // appears without a tap.
                        requestMurajaah();
                    }
                }
            }

            @Override
            public void onFailure(Call<TahunAkademik> call, Throwable t) {
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });
    }

    /**
     * Reached only after the spinner is filled, either chained from requestThnAkademik or by the
     * button enabled on that same path, so getSelectedItem returns a year string here.
     */
    public void requestMurajaah(){
        infoField.setVisibility(View.GONE);
        loadingField.setVisibility(View.VISIBLE);
        // Resets to loading, hiding any earlier list or message before the new reply arrives.
        recyclerView.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.MUJARAAH_REQUEST);
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        // Sends the selected year string itself as the TAHUN_AKADEMIK claim.
        claims.put(Constant.TAHUN_AKADEMIK, spThnAkademik.getSelectedItem());

        String jwt = Jwt.createJWT("0", claims, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces service = ServiceGenerator.createService(Interfaces.class);
        Call<Murajaah> call = service.getMurajaah(jwt);
        // Retrofit on Android delivers these callbacks on the main thread, so the views are
        // updated directly.
        call.enqueue(new Callback<Murajaah>() {
            @Override
            public void onResponse(Call<Murajaah> call, Response<Murajaah> response) {
                // A 2xx status with rows shows the list, and a 2xx status with none shows the
                // no-records text. A non-2xx status shows its code, e.g. "error : 404".
                if(response.isSuccessful()){
                    if(response.body().getDatas().size() > 0){
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new AdapterMurajaah(response.body().getDatas(), mListener));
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
            public void onFailure(Call<Murajaah> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });

    }
}
