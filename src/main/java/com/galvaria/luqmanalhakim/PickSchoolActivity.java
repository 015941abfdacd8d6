/*
 * Lets the user choose a school. onCreate wires the views and calls requestSekolah, which builds a
 * JWT through Jwt.createJWT with the method name as a claim, points ServiceGenerator at the web
 * service URL and fetches the school list asynchronously. On success, showSchools fills a simple
 * ListView with school names and keeps the full list, so that a tap can send the chosen school's
 * code to LoginActivity and finish this screen. On a network failure, the loading view is hidden
 * and the error message is shown instead.
 */
package com.galvaria.luqmanalhakim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.DaftarSekolah;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the schools of the web service; choosing one opens LoginActivity with its code.
 */
public class PickSchoolActivity extends AppCompatActivity {
    ListView listSchool;
    LinearLayout loadingField, infoField;
    TextView infoTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_school);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Pilih Sekolah");
        listSchool = (ListView) findViewById(R.id.list_school);
        loadingField = (LinearLayout) findViewById(R.id.loading_field);
        infoField = (LinearLayout) findViewById(R.id.info_field);
        infoTxt = (TextView) findViewById(R.id.info_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        requestSekolah();
    }

    public void requestSekolah() {
        // The loading view is shown before the call, and both callbacks hide it again.
        loadingField.setVisibility(View.VISIBLE);
        Claims claims = Jwts.claims();
        // The requested operation travels as a claim inside the token.
        claims.put(Constant.METHOD, Constant.DAFTAR_SEKOLAH);
        String jwt = Jwt.createJWT("0", claims, 0);

        ServiceGenerator.changeApiBaseUrl(getString(R.string.app_ws_url));
        Interfaces apiClient = ServiceGenerator.createService(Interfaces.class);
        Call<DaftarSekolah> call = apiClient.getDaftarSekolah(jwt);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<DaftarSekolah>() {
            @Override
            public void onResponse(Call<DaftarSekolah> call, Response<DaftarSekolah> response) {
                loadingField.setVisibility(View.GONE);
                // A non-2xx response only hides the loading view: no list and no message appear.
                if (response.isSuccessful()) {
                    showSchools(response.body().getDatas());
                }
            }

            @Override
            public void onFailure(Call<DaftarSekolah> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                infoField.setVisibility(View.VISIBLE);
                // Shows the Throwable's message, e.g. a timeout or unknown-host error reported by
                // the network layer.
                infoTxt.setText("error : " + t.getMessage());
            }
        });
    }

    /**
     * The parameter is final so the click listener can read the same list later.
     */
    private void showSchools(final List<DaftarSekolah.dataSekolah> schools) {
        // Names are built in list order, so ListView position i maps back to schools.get(i).
        String[] names = new String[schools.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = schools.get(i).getNAMASEKOLAH();
        }
        listSchool.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(PickSchoolActivity.this, LoginActivity.class);
                // The code, not the name, is passed under the key "schoolcode", and LoginActivity
                // must read it with that same key.
                i.putExtra("schoolcode", schools.get(position).getKODESEKOLAH());
                startActivity(i);
                // finish removes this screen, so Back from the login screen does not return to the
                // school list.
                finish();
            }
        });
    }
}
