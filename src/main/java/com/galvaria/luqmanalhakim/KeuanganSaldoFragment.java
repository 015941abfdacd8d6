/*
 * Shows the user's balance and a list of transactions filtered by date. On view creation, the two
 * date fields are filled with the first day of the current month and today, each field gets a
 * DatePickerDialog, and requestSaldo is sent. A successful balance reply chains into
 * requestSaldoDetail, which fetches the transactions and keeps only those dated within the chosen
 * range before handing them to AdapterSaldoDetail. Picking a new date in either field reruns
 * requestSaldoDetail with both fields joined as "start#end". One Calendar, myCalendar, is shared
 * by the default dates and both pickers.
 */
package com.galvaria.luqmanalhakim;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Adapters.AdapterSaldoDetail;
import com.galvaria.luqmanalhakim.Models.Saldo;
import com.galvaria.luqmanalhakim.Models.SaldoDetail;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link KeuanganSaldoFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link KeuanganSaldoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KeuanganSaldoFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextView saldoTxt, infoTxt;
    EditText etStartDate, etEndDate;

    RecyclerView recyclerView;

    LinearLayout loadingField, infoField;

    /**
     * Created in onCreate, before onCreateView reads it. Both date pickers write into this one
     * instance, so each dialog opens on the date most recently picked in either field.
     */
    Calendar myCalendar;
    SessionManager sm;

    private OnFragmentInteractionListener mListener;

    public KeuanganSaldoFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the argument Bundle under the param keys before returning the
     * fragment.
     */
    public static KeuanganSaldoFragment newInstance(String param1, String param2) {
        KeuanganSaldoFragment fragment = new KeuanganSaldoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts at the current date and time, which onCreateView relies on for the default range.
        myCalendar = Calendar.getInstance();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_keuangan_saldo, container, false);

        saldoTxt = (TextView) view.findViewById(R.id.saldo_text);

        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);
        infoTxt = (TextView) view.findViewById(R.id.info_text);

        etStartDate = (EditText) view.findViewById(R.id.et_startdate);
        etEndDate = (EditText) view.findViewById(R.id.et_enddate);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        sm = new SessionManager(getActivity());
        // Writes the same value under PAGE_FRAGMENT as KeuanganPembayaranListFragment does.
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fields are filled before the pickers and the request, because requestSaldo's reply
        // reads both texts to build the filter.
        setDefaultDate();

        generateDatePicker(etStartDate);
        generateDatePicker(etEndDate);
        requestSaldo();

        return view;
    }

    /**
     * Builds unpadded year-month-day strings and round-trips them through SimpleDateFormat to get
     * zero-padded text. Calendar.MONTH is zero-based, hence the +1. With the calendar on month
     * index 2 and day 9, the strings Y-3-1 and Y-3-9 become Y-03-01 and Y-03-09.
     */
    private void setDefaultDate(){
        String startDateString = myCalendar.get(Calendar.YEAR)+"-"+(myCalendar.get(Calendar.MONTH) + 1)+"-"+1;
        String endDateString = myCalendar.get(Calendar.YEAR)+"-"+(myCalendar.get(Calendar.MONTH) + 1)+"-"+myCalendar.get(Calendar.DAY_OF_MONTH);

        Date dStart = null, dEnd = null;

        // The "MM" and "dd" fields also accept single digits when parsing, so the unpadded strings
        // parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try{
            dStart = sdf.parse(startDateString);
            dEnd = sdf.parse(endDateString);
        }catch (ParseException e){
            e.printStackTrace();
        }

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        etStartDate.setText(sdf1.format(dStart));
        etEndDate.setText(sdf1.format(dEnd));
    }

    /**
     * Wires a click on the field to a DatePickerDialog that opens on myCalendar's current date.
     * The chosen date is written back into myCalendar and shown in the field as yyyy-MM-dd, and
     * the transactions are then fetched again for the current start and end texts.
     */
    private void generateDatePicker(final EditText editText){
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Setting the shared calendar means the other field's dialog will also open on
                // this date next time.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));

                // The filter puts the start text before '#' and the end text after it, and
                // requestSaldoDetail splits on that character. Both fields are read, so changing
                // one keeps the other bound.
                requestSaldoDetail(etStartDate.getText().toString()+"#"+etEndDate.getText().toString());
            }
        };

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement the listener.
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
        // Released so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }

    /**
     * Shows the loading area, then fetches the balance. Result code 1 shows the balance, stores it
     * under MHS_SALDO and chains into requestSaldoDetail, which hides the loading area. Any other
     * code leaves the loading area showing; an unsuccessful response shows its status instead.
     */
    public void requestSaldo() {
        recyclerView.setVisibility(View.GONE);
        loadingField.setVisibility(View.VISIBLE);
        Claims c = Jwts.claims();
        // The balance call carries the saldo-request method together with the session's username
        // and school code.
        c.put(Constant.METHOD, Constant.SALDO_REQUEST);
        c.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        c.put(Constant.KODE_SEKOLAH, sm.getString(Constant.KODE_SEKOLAH));
        String jwt = Jwt.createJWT("0", c, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces apiService =
                ServiceGenerator.createService(Interfaces.class);
        Call<Saldo> call = apiService.getSaldo(jwt);
        call.enqueue(new Callback<Saldo>() {
            @Override
            public void onResponse(Call<Saldo> call, Response<Saldo> response) {
                if (getActivity() == null) {
                    return; // the screen was left before the answer came
                }
                if (response.isSuccessful()) {
                    // The displayed text goes through util.toRpFormat, while the session keeps the
                    // unformatted integer.
                    if (response.body().getKodeRespon() == 1) {
                        saldoTxt.setText(util.toRpFormat(response.body().getSALDO()));
                        sm.saveInteger(Constant.MHS_SALDO, response.body().getSALDO());

                        // The field texts are read when the reply arrives, so a date picked while
                        // the balance was loading is included.
                        requestSaldoDetail(etStartDate.getText().toString()+"#"+etEndDate.getText().toString());
                    }
                } else {
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("error : " + response.code());
                    loadingField.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Saldo> call, Throwable t) {
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText(t.getMessage());
                loadingField.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Calls the same getSaldo endpoint but with the transaction-request method in the claims, then
     * filters the returned entries on the client. mFilter must be "start#end" with both halves in
     * yyyy-MM-dd, and the range includes both ends.
     */
    public void requestSaldoDetail(final String mFilter) {
        recyclerView.setVisibility(View.GONE);
        loadingField.setVisibility(View.VISIBLE);
        Claims c = Jwts.claims();
        c.put(Constant.METHOD, Constant.TRANSAKSI_REQUEST);
        c.put(Constant.USERNAME, sm.getString(Constant.USERNAME));
        c.put(Constant.KODE_SEKOLAH, sm.getString(Constant.KODE_SEKOLAH));
        String jwt = Jwt.createJWT("0", c, 0);
        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));
        Interfaces apiService =
                ServiceGenerator.createService(Interfaces.class);
        // Both requests use getSaldo, and only the METHOD claim differs between them.
        Call<Saldo> call = apiService.getSaldo(jwt);
        call.enqueue(new Callback<Saldo>() {
            @Override
            public void onResponse(Call<Saldo> call, Response<Saldo> response) {
                if (getActivity() == null) {
                    return; // the screen was left before the answer came
                }
                if (response.isSuccessful()) {
                    // On HTTP success the list is shown even when no entry falls in the range, and
                    // in that case it is simply empty.
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingField.setVisibility(View.GONE);

                    List<SaldoDetail> details = response.body().getDatas();
                    List<SaldoDetail> detailList = new ArrayList<>();

                    // f is the day-only format used for the filter bounds and for cutting the time
                    // off server timestamps.
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    // The server's date format depends on the build's activity_pickschool flag
                    String serverDatePattern = "yyyy-MM-dd hh:mm:ss";
                    if(getActivity().getString(R.string.activity_pickschool).equals("1")){
                        serverDatePattern = "yyyy-MM-dd hh:mm:ss";
                    }else{
                        serverDatePattern = "MMM dd yyyy hh:mm:ss:SSSa";
                    }
                    SimpleDateFormat f1 = new SimpleDateFormat(serverDatePattern, Locale.US); // the server's month names are English
                    // Keep only the transactions dated within the "start#end" filter range
                    for(int i = 0; i < details.size(); i++){
                        SaldoDetail saldoDetailServer = details.get(i);
                        SaldoDetail saldoDetailClient = new SaldoDetail();

                        Date dateServer = null, dateStart = null, dateEnd = null;

                        try {
                            // The bounds are parsed again for each entry, so a bound that fails to
                            // parse makes every entry throw and be skipped.
                            String dStart = mFilter.split("#")[0];
                            Log.d("dateme", dStart);
                            dateStart = f.parse(dStart);
                            String dServer = saldoDetailServer.getTGL();
                            // Parsing the server's TGL, then formatting and reparsing it with f,
                            // drops the time of day. An entry at 10:30 on the end date becomes
                            // midnight of that date, compares equal to dateEnd and is kept.
                            dateServer = f1.parse(dServer);
                            String dServerS = f.format(dateServer);
                            dateServer = f.parse(dServerS);
                            String dEnd = mFilter.split("#")[1];
                            dateEnd = f.parse(dEnd);

                            // Both comparisons use <= 0, so entries dated on the start day or the
                            // end day are included.
                            if ((dateStart.compareTo(dateServer) <= 0) && (dateServer.compareTo(dateEnd) <= 0)) {
                                // Only DEBET, KETERANGAN, KREDIT and TGL are copied into a fresh
                                // SaldoDetail, and TGL keeps the server's original text rather
                                // than the truncated date.
                                saldoDetailClient.setDEBET(saldoDetailServer.getDEBET());
                                saldoDetailClient.setKETERANGAN(saldoDetailServer.getKETERANGAN());
                                saldoDetailClient.setKREDIT(saldoDetailServer.getKREDIT());
                                saldoDetailClient.setTGL(saldoDetailServer.getTGL());

                                detailList.add(saldoDetailClient);
                            }
                        }catch (ParseException e){
                            // A date that fails to parse drops only that entry, and the loop moves
                            // on to the next one.
                            e.printStackTrace();
                        }
                    }
                    // A new adapter replaces any previous one, so each date change shows only the
                    // latest filtered list.
                    recyclerView.setAdapter(new AdapterSaldoDetail(detailList));
                } else {
                    infoField.setVisibility(View.VISIBLE);
                    // An HTTP error shows the status code, for example "error : 404", the same way
                    // requestSaldo does.
                    infoTxt.setText("error : " + response.code());
                    loadingField.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Saldo> call, Throwable t) {
                // Network failures show the throwable's message without the "error : " prefix and
                // also log it under the error_saldo tag.
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText(t.getMessage());
                loadingField.setVisibility(View.GONE);
                Log.d("error_saldo", t.getMessage());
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
