/*
 * Shows the SaldoSaku balance and a transaction list filtered to a date range. On view creation it
 * fills the start field with the first day of the current month and the end field with today,
 * attaches date pickers to both fields, then fires two independent requests: one for the balance
 * and one for the transactions. Both requests send a JWT that carries only a method name and the
 * session username. The date range never leaves the device; the transaction callback filters the
 * returned rows locally against a "start#end" string. Picking a new date reruns only the
 * transaction request. The hosting activity must implement OnListFragmentInteractionListener.
 */
package com.galvaria.luqmanalhakim;

import android.app.DatePickerDialog;
import android.content.Context;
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

import com.galvaria.luqmanalhakim.Adapters.AdapterKeuanganTransUangSaku;
import com.galvaria.luqmanalhakim.Models.SaldoSaku;
import com.galvaria.luqmanalhakim.Models.TransUangSaku;
import com.galvaria.luqmanalhakim.dummy.DummyContent;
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

public class KeuanganLihatTransUangSakuFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Defaults to 1 and is overwritten from the arguments in onCreate, but onCreateView always
     * installs a LinearLayoutManager.
     */
    private int mColumnCount = 1;

    private OnListFragmentInteractionListener mListener;

    RecyclerView recyclerView;
    LinearLayout loadingField, infoField;
    TextView tvSaldo, infoTxt;

    SessionManager sm;

    private EditText etStartDate, etEndDate;
    /**
     * A single Calendar is shared by both date fields, so each pick writes into it and the next
     * dialog opens on the last picked date, whichever field that came from.
     */
    Calendar myCalendar;

    @SuppressWarnings("unused")
    public static KeuanganLihatTransUangSakuFragment newInstance(int columnCount) {
        KeuanganLihatTransUangSakuFragment fragment = new KeuanganLihatTransUangSakuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it already holds the current date when onCreateView calls
        // setDefaultDate.
        myCalendar = Calendar.getInstance();

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_keuangan_lihattransuangsaku_list, container, false);

        //For session data, PAGE 1 is same tab with infaq, PAGE 2 IS another Tab
        sm = new SessionManager(getActivity());
        sm.saveInteger(Constant.PAGE_FRAGMENT, 1);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        loadingField = (LinearLayout) view.findViewById(R.id.loading_field);
        tvSaldo = (TextView) view.findViewById(R.id.tv_saldo);
        infoTxt = (TextView) view.findViewById(R.id.info_text);
        infoField = (LinearLayout) view.findViewById(R.id.info_field);

        etStartDate = (EditText) view.findViewById(R.id.et_startdate);
        etEndDate = (EditText) view.findViewById(R.id.et_enddate);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The default dates must be in place before the first requestTransUangSaku, because that
        // call builds its filter from the text of both fields.
        setDefaultDate();
        generateDatePicker(etStartDate);
        generateDatePicker(etEndDate);

        requestSaldoUangSaku();
        // The filter is the two field texts joined by '#', as in START#END, and
        // requestTransUangSaku splits it back into index 0 and index 1.
        requestTransUangSaku((etStartDate.getText().toString() + "#" + etEndDate.getText().toString()));

        return view;
    }

    private void setDefaultDate(){
        // Calendar months are zero-based, hence the +1. The start is always day 1 of the current
        // month.
        String str_date1 = myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-1";
        String str_date2 = myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-" + myCalendar.get(Calendar.DAY_OF_MONTH);
        Date date1 = null, date2 = null;

        // Parsing and then re-formatting zero-pads the parts. For month 3 and day 7, YYYY-3-1 and
        // YYYY-3-7 become YYYY-03-01 and YYYY-03-07, the form the transaction filter later parses.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date1 = dates.parse(str_date1);
            date2 = dates.parse(str_date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dates2 = new SimpleDateFormat("yyyy-MM-dd");

        etStartDate.setText(dates2.format(date1));
        etEndDate.setText(dates2.format(date2));
    }

    private void generateDatePicker(final EditText editText){
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The picker reports the year, zero-based month and day as i, i1 and i2, which map
                // directly onto the shared Calendar's fields.
                myCalendar.set(Calendar.YEAR, i);
                myCalendar.set(Calendar.MONTH, i1);
                myCalendar.set(Calendar.DAY_OF_MONTH, i2);

                String myFormat = "yyyy-MM-dd";
                // Uses the same yyyy-MM-dd pattern that the filter parses, so the picked text can
                // be compared directly.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                editText.setText(sdf.format(myCalendar.getTime()));

                // Every pick fetches the full transaction list again and re-filters it using the
                // current text of both fields; the balance is not reloaded.
                requestTransUangSaku((etStartDate.getText().toString() + "#" + etEndDate.getText().toString()));
            }
        };

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the shared Calendar's date, not at the date shown in the
                // field that was clicked.
                new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the list listener, or attaching throws a
        // RuntimeException.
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

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }

    public void requestSaldoUangSaku(){
        loadingField.setVisibility(View.VISIBLE);
        // The balance request and the transaction request share this loading panel, so whichever
        // returns first hides it, even though the other may still be pending.
        recyclerView.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, "SaldoRequestSaku");
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));

        String jwt = Jwt.createJWT("0", claims, 0);

        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));

        Interfaces apiService = ServiceGenerator.createService(Interfaces.class);

        Call<SaldoSaku> call = apiService.getSaldoSaku(jwt);
        call.enqueue(new Callback<SaldoSaku>() {
            @Override
            public void onResponse(Call<SaldoSaku> call, Response<SaldoSaku> response) {
                if (response.isSuccessful()) {
                    loadingField.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The balance is passed through util.toRpFormat before it is displayed.
                    tvSaldo.setText(util.toRpFormat(response.body().getSALDOSAKU()));
                } else {
                    loadingField.setVisibility(View.GONE);
                    // On an error the info panel appears with a fixed message, and the list stays
                    // hidden.
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("Maaf terjadi kesalahan!");
                }
            }

            @Override
            public void onFailure(Call<SaldoSaku> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("Maaf terjadi kesalahan!");
                Log.d("error", "error " + t.getMessage());
            }
        });
    }

    public void requestTransUangSaku(final String mFilter){
        loadingField.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, "TransaksiRequestSaku");
        claims.put(Constant.USERNAME, sm.getString(Constant.USERNAME));

        String jwt = Jwt.createJWT("0", claims, 0);

        ServiceGenerator.changeApiBaseUrl(getActivity().getString(R.string.app_ws_url));

        Interfaces apiService = ServiceGenerator.createService(Interfaces.class);

        Call<TransUangSaku> call = apiService.getTransUangSaku(jwt);
        call.enqueue(new Callback<TransUangSaku>() {
            @Override
            public void onResponse(Call<TransUangSaku> call, Response<TransUangSaku> response) {
                if (response.isSuccessful()) {
                    loadingField.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The server returns every transaction for the user, and the loop below keeps
                    // only the rows whose date falls inside the filter range.
                    List<TransUangSaku.TransUangSakuData> datas = response.body().getDatas();
                    List<TransUangSaku.TransUangSakuData> newDatas = new ArrayList<TransUangSaku.TransUangSakuData>();
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");

                    for(int i=0; i<datas.size(); i++) {
                        TransUangSaku.TransUangSakuData data = datas.get(i);
                        TransUangSaku.TransUangSakuData newData = new TransUangSaku.TransUangSakuData();

                        try {
                            // The filter bounds are re-split and re-parsed for every row.
                            Date first = myFormat.parse(mFilter.split("#")[0]);
                            // Only the part of TGL before the first space is compared, which drops
                            // any time of day, so a row stamped END plus a time still counts as
                            // inside the range.
                            Date query = myFormat.parse(data.getTGL().split(" ")[0]);
                            Date last = myFormat.parse(mFilter.split("#")[1]);

                            // Both bounds are inclusive: a row is kept when start <= date <= end.
                            // If start is after end, no row is kept.
                            if (first.compareTo(query)<=0 && query.compareTo(last)<=0){
                                // Copies the four fields into a fresh object rather than passing
                                // on the server's instance.
                                newData.setDEBET(data.getDEBET());
                                newData.setKETERANGAN(data.getKETERANGAN());
                                newData.setKREDIT(data.getKREDIT());
                                newData.setTGL(data.getTGL());

                                newDatas.add(newData);
                            }
                        } catch (ParseException e) {
                            // A row whose date, or the filter itself, fails to parse is skipped,
                            // and the loop moves on to the next row.
                            e.printStackTrace();
                        }
                    }

                    // A new adapter replaces the previous one on every response, so the list shows
                    // only the rows from the latest filter.
                    recyclerView.setAdapter(new AdapterKeuanganTransUangSaku(newDatas));
                } else {
                    loadingField.setVisibility(View.GONE);
                    infoField.setVisibility(View.VISIBLE);
                    infoTxt.setText("Maaf terjadi kesalahan!");
                }
            }

            @Override
            public void onFailure(Call<TransUangSaku> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                infoTxt.setText("Maaf terjadi kesalahan!");
                Log.d("error", "error " + t.getMessage());
            }
        });
    }
}
