/*
 * Lists SkorPelanggaran records for the academic year selected in a spinner, together with a total
 * line in tvAkumulasi. Building the view disables the submit button and fetches the years; once a
 * non-empty list arrives the spinner is filled, the button enabled and the first year's records
 * requested straight away. Later button presses reload for the current selection. Each request
 * carries a JWT of claims through a Retrofit client, and the callbacks switch between the loading
 * view, the info text and the RecyclerView.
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

import com.galvaria.luqmanalhakim.Adapters.AdapterSkorPelanggaran;
import com.galvaria.luqmanalhakim.Models.SkorPelanggaran;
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

public class AkademikSkorPelanggaranListFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Host activity set in onAttach, cleared in onDetach, and handed to each
     * AdapterSkorPelanggaran.
     */
    private OnListFragmentInteractionListener mListener;

    SessionManager sm;
    RecyclerView recyclerView;
    LinearLayout infoField;
    LinearLayout loadingField;
    TextView infoTxt;
    Spinner spThnAkademik;
    TextView tvAkumulasi;
    Button btnSubmit;

    public AkademikSkorPelanggaranListFragment() {
    }

    /**
     * Factory storing columnCount in the arguments bundle under ARG_COLUMN_COUNT.
     */
    public static AkademikSkorPelanggaranListFragment newInstance(int columnCount) {
        AkademikSkorPelanggaranListFragment fragment = new AkademikSkorPelanggaranListFragment();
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
        View view = inflater.inflate(R.layout.fragment_akademik_skorpelanggaran_list, container, false);
        sm = new SessionManager(getActivity());

        // Same session page marker 1 that the other academic list fragments write.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        spThnAkademik = (Spinner) view.findViewById(R.id.sp_thnakademik);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);

        // Total line, reset at the start of each records request and filled only from a non-empty
        // answer.
        tvAkumulasi = (TextView) view.findViewById(R.id.tv_akumulasi);

        // The year request runs first and disables the button before the listener is attached, so
        // no press can request records while the spinner is empty.
        requestThnAkademik();
        btnSubmit.setOnClickListener(lihatSkor);
        return view;
    }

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

    /**
     * Initialized with the instance, so it exists when onCreateView attaches it to the button.
     */
    private View.OnClickListener lihatSkor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestSkorPelanggaran();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }



    public void requestThnAkademik(){
        // Stays disabled unless a non-empty year list arrives; a failed, non-2xx or empty answer
        // leaves it off.
        btnSubmit.setEnabled(false);

        Claims thnAkademik = Jwts.claims();
        thnAkademik.put(Constant.METHOD, Constant.DAFTAR_THN_AKADEMIK);
        thnAkademik.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        thnAkademik.put(Constant.PASSWORD, sm.getString(Constant.PASSWORD));
        final String thnAkademikToken = Jwt.createJWT("0",thnAkademik, 0);

        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces client = ServiceGenerator.createService(Interfaces.class);
        Call<TahunAkademik> call = client.getTahunAkademik(thnAkademikToken);
        call.enqueue(new Callback<TahunAkademik>() {
            @Override
            public void onResponse(Call<TahunAkademik> call, Response<TahunAkademik> response) {
                if (getActivity() == null) {
                    return; // the screen was left before the years came
                }
                // A non-2xx answer or an empty list leaves the spinner empty and requests no
                // records.
                if(response.isSuccessful()) {
                    int jumData = response.body().getDatas().size();
                    if(jumData>0) {
                        final String[] strTahunAkademik = new String[jumData];
                        for (int i = 0; i < jumData; i++) {
                            strTahunAkademik[i] = response.body().getDatas().get(i).getTahunAkademik();
                        }
                        ArrayAdapter<String>thnAkadAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, strTahunAkademik);
                        spThnAkademik.setAdapter(thnAkadAdapter);
                        // Setting a non-empty adapter selects position 0, so the automatic request
                        // below sends the first year.
                        btnSubmit.setEnabled(true);
                        requestSkorPelanggaran();
                    }
                }
            }

            @Override
            public void onFailure(Call<TahunAkademik> call, Throwable t) {
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error","error "+t.getMessage());
            }
        });
    }

    /**
     * Hides info and list and shows loading, then requests the records for the spinner's current
     * year; every callback branch hides loading again.
     */
    public void requestSkorPelanggaran(){
        infoField.setVisibility(View.GONE);
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Reset first so that an empty, failed or non-2xx answer leaves a zero total rather than
        // the previous year's value.
        tvAkumulasi.setText("AkumulasiSkor : 0");

        Claims formclaims = Jwts.claims();
        formclaims.put(Constant.METHOD, Constant.PELANGGARAN_REQUEST);
        formclaims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        // The year claim comes from the spinner's current selection, so the spinner must already
        // hold years; the call order above keeps this true.
        formclaims.put(Constant.TAHUN_AKADEMIK, spThnAkademik.getSelectedItem());
        final String skorPelanggaranToken = Jwt.createJWT("0",formclaims, 0);

        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces client = ServiceGenerator.createService(Interfaces.class);
        Call<SkorPelanggaran> call = client.getSkorPelanggaran(skorPelanggaranToken);

        call.enqueue(new Callback<SkorPelanggaran>() {
            @Override
            public void onResponse(Call<SkorPelanggaran> call, Response<SkorPelanggaran> response) {
                // A non-empty list fills the RecyclerView and the total, an empty one shows the
                // no-records message, and a non-2xx status shows its code, such as "error : 500".
                if(response.isSuccessful()) {
                    if(response.body().getDatas().size()>0) {
                        loadingField.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(new AdapterSkorPelanggaran(response.body().getDatas(), mListener));
                        // Uses only the first element of getAkumulasi; a list holding 12 shows
                        // "Akumulasi Skor : 12".
                        tvAkumulasi.setText("Akumulasi Skor : "+response.body().getAkumulasi().get(0));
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
            public void onFailure(Call<SkorPelanggaran> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("error : " + t.getMessage());
                Log.d("error","error "+t.getMessage());
            }
        });

    }
}
