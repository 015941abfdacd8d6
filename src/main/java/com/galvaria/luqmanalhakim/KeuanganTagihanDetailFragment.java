/*
 * Shows the details of one bill picked from a list and lets the user pay it from their stored
 * balance. newInstance flattens one TagihanData entry into string and int arguments, and onCreate
 * copies those arguments into fields. onCreateView finds the views, records page index 2 in the
 * session, shows the pay button only when the session balance is at least the bill total, and
 * fills the views through setContent. Pressing the button runs submitPembayaran, which sends a
 * token-carried payment request over Retrofit and reports the outcome in an alert.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.ResponseJwt;
import com.galvaria.luqmanalhakim.Models.TagihanData;
import com.galvaria.luqmanalhakim.Models.TagihanDataDetail;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link KeuanganTagihanDetailFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class KeuanganTagihanDetailFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    TextView txtTitle, txtMhsName, txtMhsUnits, txtDetails, txtNominal, txtTahunAkademik, txtNamaPost, txtTotalPembayaran, txtTanggalBayar;
    String strTitle, strMhsName, strMhsUnits, strDetails, strNominal, strTahunAkademik, strNamaPost, strTotalPembayaran, strTanggalbayar, strKodeTagihan;
    /**
     * The bill total as a whole number. It drives the balance check and the displayed total, and
     * it is sent as the NOMINAL claim on payment.
     */
    int totalNominal;
    SessionManager sm;
    Button btnTagihanBayar;
    LinearLayout loadingField, tagihanDetailField;

    public KeuanganTagihanDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a new fragment whose arguments describe entry i of data, and leaves the receiver
     * instance untouched. i must be a valid index and the entry's detail list must be non-null, or
     * the list calls throw.
     */
    public KeuanganTagihanDetailFragment newInstance(List<TagihanData> data, int i){
        KeuanganTagihanDetailFragment fragment = new KeuanganTagihanDetailFragment();
        Bundle args = new Bundle();
        // Both strings grow by one line per detail item, so line n of nama_post lines up with line
        // n of nominal in the two text views.
        String detNamapost = "", detNominal = "";

        List<TagihanDataDetail> details = data.get(i).getDet();
        for (int a=0; a < details.size(); a++){
            // Only trailing whitespace is trimmed. For kode post "A01 " and nama post "SPP  " this
            // adds the line "# [A01] SPP".
            detNamapost += "# [" + details.get(a).getKodePost().replaceAll("\\s+$", "") + "] " + details.get(a).getNamaPost().replaceAll("\\s+$", "") + "\n";
            detNominal += "Rp " + details.get(a).getDetailNominal().replaceAll("\\s+$", "") + "\n";
        }

        // String concatenation turns a null unit or class into the text null rather than failing.
        String tempUnit = "" + data.get(i).getUnitFak() + "-" + data.get(i).getKelasProdi();

        args.putString("title", data.get(i).getNamaTagihan().replaceAll("\\s+$", ""));
        args.putString("tahun_akademik", "" + data.get(i).getTahunAkademik());
        args.putString("total_nominal", "Rp " + data.get(i).getTotalNominal());
        args.putString("kode_tagihan", "" + data.get(i).getKodeTagihan());
        args.putString("mhs_nama", "" + data.get(i).getMahasiswa());
        // Here every whitespace run is removed, not just trailing ones, so "FT" and "TI A" become
        // "FT-TIA".
        args.putString("mhs_units", tempUnit.replaceAll("\\s+", ""));
        args.putString("nama_post", detNamapost);
        args.putString("nominal", detNominal);
        // parseInt throws NumberFormatException unless the total is a plain integer string that
        // fits in an int. Separators or a decimal part, such as "1.500.000" or "150000.00", make
        // it throw.
        args.putInt("int_totalnominal", Integer.parseInt(data.get(i).getTotalNominal()));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every string field stays null and totalNominal stays 0.
        if (getArguments() != null) {
            strTitle = getArguments().getString("title");
            strTahunAkademik = getArguments().getString("tahun_akademik");
            strTotalPembayaran = getArguments().getString("total_nominal");
            strMhsName = getArguments().getString("mhs_nama");
            strMhsUnits = getArguments().getString("mhs_units");
            strNamaPost = getArguments().getString("nama_post");
            strNominal = getArguments().getString("nominal");
            strKodeTagihan = getArguments().getString("kode_tagihan");
            totalNominal = getArguments().getInt("int_totalnominal");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_keuangan_tagihan_detail, container, false);

        txtTahunAkademik = (TextView) rootView.findViewById(R.id.tahun_akademik);
        txtTitle = (TextView) rootView.findViewById(R.id.title);
        txtTotalPembayaran = (TextView) rootView.findViewById(R.id.biaya_total);
        txtMhsName = (TextView) rootView.findViewById(R.id.mhs_name);
        txtMhsUnits = (TextView) rootView.findViewById(R.id.mhs_units);
        txtNamaPost = (TextView) rootView.findViewById(R.id.nama_post);
        txtNominal = (TextView) rootView.findViewById(R.id.detail_nominal);
        btnTagihanBayar = (Button) rootView.findViewById(R.id.btn_tagihan_bayar);
        loadingField = (LinearLayout) rootView.findViewById(R.id.loading_field);
        tagihanDetailField = (LinearLayout) rootView.findViewById(R.id.tagihan_detail_field);

        sm = new SessionManager(getActivity());
        // The bill list fragment stores 1 under the same key, while this screen stores 2.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 2);

        // The pay button is only offered when the balance covers the bill
        if (SessionManager.getInteger(Constant.MHS_SALDO) >= totalNominal){
            btnTagihanBayar.setVisibility(Button.VISIBLE);
            btnTagihanBayar.setOnClickListener(goPembayaran);
        }


        // setContent writes into the views found above, so it must run after them.
        setContent();
        return rootView;
    }

    public void setContent(){
        txtTitle.setText(strTitle);
        // The shown total is formatted from the int, so the total_nominal string read into
        // strTotalPembayaran is not what appears here.
        txtTotalPembayaran.setText(util.toRpFormat(totalNominal));
        txtTahunAkademik.setText(strTahunAkademik);
        txtMhsName.setText(strMhsName);
        txtMhsUnits.setText(strMhsUnits);
        txtNamaPost.setText(strNamaPost);
        txtNominal.setText(strNominal);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once with a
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
            submitPembayaran();
        }
    };

    /**
     * Swaps the detail panel for the loading panel, then sends the bill code, the integer total
     * and the academic year with the session username under the PAYMENT_EXE method. Every callback
     * branch swaps the panels back before reporting.
     */
    public void submitPembayaran() {
        loadingField.setVisibility(LinearLayout.VISIBLE);
        tagihanDetailField.setVisibility(LinearLayout.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.PAYMENT_EXE);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        claims.put(Constant.KODE_TAGIHAN, strKodeTagihan);
        claims.put(Constant.NOMINAL, totalNominal);
        claims.put(Constant.TAHUN_AKADEMIK, strTahunAkademik);

        // The claims are packed into a token string by the Jwt helper, and that string is the only
        // argument of the request.
        String strJwt = Jwt.createJWT("0", claims, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces interfaceAPI = ServiceGenerator.createService(Interfaces.class);
        // The request is made with submitWakaf, the same call KeuanganUangSakuFragment uses, and
        // differs from it only in its claims.
        Call<ResponseJwt> callTagihan = interfaceAPI.submitWakaf(strJwt);
        callTagihan.enqueue(new Callback<ResponseJwt>() {
            @Override
            public void onResponse(Call<ResponseJwt> call, Response<ResponseJwt> response) {
                loadingField.setVisibility(LinearLayout.GONE);
                tagihanDetailField.setVisibility(LinearLayout.VISIBLE);
                if (response.isSuccessful()) {
                    // A response code of 1 counts as success, and the pay button is then hidden so
                    // the same bill cannot be submitted again from this view. Any other code shows
                    // the server's message instead.
                    if (response.body().getKodeRespon() == 1) {
                        String message = "Berhasil membayar " + util.toRpFormat(totalNominal);
                        util utils = new util();
                        utils.infoAlert(getActivity(), message);
                        btnTagihanBayar.setVisibility(Button.GONE);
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
                tagihanDetailField.setVisibility(LinearLayout.VISIBLE);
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
