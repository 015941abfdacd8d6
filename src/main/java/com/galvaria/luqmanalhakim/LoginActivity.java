/*
 * Runs the login screen. It packs the username, password and school code into JWT claims, saves
 * the token in the session, and sends it to one of two Retrofit endpoints, chosen by the
 * login_method string resource. On success, actionAfterSuccess or actionAfterSuccessv2 stores the
 * credentials and profile fields through SessionManager and sets the expiry. It then sends
 * OneSignal tags derived from jenjang, kelas, kelompok and the username, records the OneSignal
 * user id once available, and replaces itself with MainActivity. OneSignal is initialised in
 * onCreate, before any of those calls can run.
 */
package com.galvaria.luqmanalhakim;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.onesignal.OneSignal;
import com.galvaria.luqmanalhakim.Models.LoginRequest;
import com.galvaria.luqmanalhakim.Models.LoginRequestv2;
import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.Interfaces;
import com.galvaria.luqmanalhakim.utils.Jwt;
import com.galvaria.luqmanalhakim.utils.ServiceGenerator;
import com.galvaria.luqmanalhakim.utils.SessionManager;
import com.galvaria.luqmanalhakim.utils.util;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Session key under which the OneSignal user id is saved once the SDK reports it.
     */
    public static String USER_ID_ONESIGNAL = "user_id_onesignal";
    EditText username, password;
    ImageView logoApp;
    Button loginButton, backButton;
    LinearLayout loadingField;
    RelativeLayout centerField;

    SessionManager sm;

    /**
     * Default school code, used when the launching intent carries no "schoolcode" extra; it is
     * sent in the login claims and saved to the session on success.
     */
    private String schoolCode = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        loginButton = (Button) findViewById(R.id.login_button);
        backButton = (Button) findViewById(R.id.back_button);
        loadingField = (LinearLayout) findViewById(R.id.loading_field);
        centerField = (RelativeLayout) findViewById(R.id.center_field);
        username = (EditText) findViewById(R.id.edittext_username);
        password = (EditText) findViewById(R.id.edittext_password);
        logoApp = (ImageView) findViewById(R.id.logo_app);
        setSupportActionBar(toolbar);

        Intent in = this.getIntent();
        if (in.hasExtra("schoolcode")) {
            schoolCode = in.getStringExtra("schoolcode");
        }

        sm = new SessionManager(this);

        // Notifications that arrive while the app is in focus are shown as system notifications,
        // and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        try {
            // The logo is the app's own icon, looked up by a fixed package name; if the lookup
            // fails, the exception is printed and the logo from the layout stays.
            Drawable drawable = getPackageManager().getApplicationIcon("com.galvaria.luqmanalhakim");
            logoApp.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAuth();
            }
        });
        // The back button matches the launcher's routing: it is only shown when the school-picking
        // screen is enabled.
        if(getString(R.string.activity_pickschool).equals("1")) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(LoginActivity.this, PickSchoolActivity.class);
                    // CLEAR_TOP plus finish() removes this login screen from the stack on the way
                    // back.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are read at click time with no emptiness check, so blank values are sent as empty
     * strings.
     */
    public void checkAuth() {
        Claims claim = Jwts.claims();
        claim.put(Constant.METHOD, Constant.LOGIN_REQUEST);
        claim.put(Constant.USERNAME, username.getText().toString());
        claim.put(Constant.PASSWORD, password.getText().toString());
        claim.put(Constant.KODE_SEKOLAH, schoolCode);
        String jwtToken = Jwt.createJWT("0", claim, 10000L);

        // The token is saved under JWT_LOGIN_TOKEN before the request is made, whatever the
        // result.
        sm.saveString(Constant.JWT_LOGIN_TOKEN, jwtToken);
        // "0" selects the first endpoint and "1" the second; any other value sends nothing and
        // never shows the loading layout.
        if(getString(R.string.login_method).equals("0")){
            requestLoginMethod1(jwtToken);
        } else if(getString(R.string.login_method).equals("1")) {
            requestLoginMethod2(jwtToken);
        }
    }

    /**
     * Both a kodeRespon other than 1 and a non-2xx HTTP reply show the same
     * wrong_username_password toast; only kodeRespon 1 goes on to actionAfterSuccess.
     */
    public void requestLoginMethod1(String jwtToken){
        loadingField.setVisibility(View.VISIBLE);
        centerField.setVisibility(View.GONE);
        // The shared ServiceGenerator base URL is set again because other screens may have pointed
        // it somewhere else.
        ServiceGenerator.changeApiBaseUrl(getString(R.string.app_ws_url));
        Interfaces apiClient = ServiceGenerator.createService(Interfaces.class);
        Call<LoginRequest> call = apiClient.getLogin(jwtToken);
        call.enqueue(new Callback<LoginRequest>() {
            @Override
            public void onResponse(Call<LoginRequest> call, Response<LoginRequest> response) {
                loadingField.setVisibility(View.GONE);
                centerField.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if(response.body().getKodeRespon() == 1) {
                        actionAfterSuccess(response.body());
                    } else {
                        Toast.makeText(getApplicationContext(),R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRequest> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                centerField.setVisibility(View.VISIBLE);

                // Transport failures show the throwable's message instead of the credentials
                // toast.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as requestLoginMethod2's sibling, except that a success also needs getKeterangan()
     * to equal "ortu"; any other keterangan is reported like a wrong password.
     */
    public void requestLoginMethod2(String jwtToken){

        loadingField.setVisibility(View.VISIBLE);
        centerField.setVisibility(View.GONE);
        ServiceGenerator.changeApiBaseUrl(getString(R.string.app_ws_url));
        Interfaces apiClient = ServiceGenerator.createService(Interfaces.class);
        Call<LoginRequestv2> call = apiClient.getLoginV2(jwtToken);
        call.enqueue(new Callback<LoginRequestv2>() {
            @Override
            public void onResponse(Call<LoginRequestv2> call, Response<LoginRequestv2> response) {
                loadingField.setVisibility(View.GONE);
                centerField.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    if(response.body().getKodeRespon() == 1) {
                        // A kodeRespon of 1 alone is not enough on this endpoint.
                        if(response.body().getKeterangan().equals("ortu")){
                            actionAfterSuccessv2(response.body());
                        } else {
                            Toast.makeText(getApplicationContext(),R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),R.string.wrong_username_password, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginRequestv2> call, Throwable t) {
                loadingField.setVisibility(View.GONE);
                centerField.setVisibility(View.VISIBLE);

                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * IS_LOGGED_IN is written first; it is the flag LauncherActivity checks to skip login on later
     * starts.
     */
    public void actionAfterSuccess(LoginRequest loginData) {
        sm.saveInteger(Constant.IS_LOGGED_IN, 1);
        sm.saveString(Constant.USERNAME, username.getText().toString());
        sm.saveString(Constant.PASSWORD, password.getText().toString());
        sm.saveString(Constant.KODE_SEKOLAH, schoolCode);
        sm.saveString(Constant.MHS_CLASS, loginData.getKelas());
        sm.saveString(Constant.MHS_UNIT, loginData.getJenjang());
        sm.saveString(Constant.MHS_NAME, loginData.getMahasiswa());
        sm.saveString(Constant.MHS_NOVA, loginData.getNOVA());
        sm.saveString(Constant.MHS_NOVASAKU, loginData.getNOVASAKU());

        sm.saveString(Constant.MHS_KELOMPOK, loginData.getKelompok());
        // A null photo URL triggers no save, so whatever is already stored under URL_FOTO is left
        // as it is.
        if(loginData.getURLFoto() != null) {
            sm.saveString(Constant.URL_FOTO, loginData.getURLFoto());
        }
        util utl = new util();
        // Runs only after all profile fields above have been saved.
        utl.setExpire(sm);

        JSONObject tags = new JSONObject();
        // jenjang falls back to "" when null, but kelas, kelompok and nis below concatenate
        // getJenjang() directly, so a null there becomes the text "null" in those strings.
        String jenjang = "";

        if(loginData.getJenjang() != null) {
            jenjang = loginData.getJenjang().replaceAll("\\s+",""); // whitespace
        }

        // For example, jenjang "SD", kelas "1 A", kelompok "B" and username "123" give
        // studentkelas "SD1A", studentkelompok "SD1AB" and studentnis "SD1AB123" once whitespace
        // is removed.
        String kelas = loginData.getJenjang() + loginData.getKelas();
        String kelompok = loginData.getJenjang() + loginData.getKelas() + loginData.getKelompok();
        String nis = loginData.getJenjang() + loginData.getKelas() + loginData.getKelompok() + username.getText().toString();

        try {
            tags.put("school", util.getAppName(getApplication()));
            tags.put("studentjenjang", jenjang);
            tags.put("studentkelas", kelas.replaceAll("\\s+",""));
            tags.put("studentkelompok", kelompok.replaceAll("\\s+",""));
            tags.put("studentnis", nis.replaceAll("\\s+",""));
            // sendTags sits inside the try, so no tags are sent if any put throws.
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler runs asynchronously and may fire after finish() below; it writes through the
        // same sm instance.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                sm.saveString(USER_ID_ONESIGNAL,userId);
            }
        });
        // Re-enables push delivery for this device after a login.
        OneSignal.setSubscription(true);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // CLEAR_TOP plus finish() means pressing back from MainActivity does not return to the
        // login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Mirrors actionAfterSuccess step for step but reads from LoginRequestv2; a change to one
     * usually has to be made in the other as well.
     */
    public void actionAfterSuccessv2(LoginRequestv2 loginData) {
        sm.saveInteger(Constant.IS_LOGGED_IN, 1);
        sm.saveString(Constant.USERNAME, username.getText().toString());
        sm.saveString(Constant.PASSWORD, password.getText().toString());
        sm.saveString(Constant.KODE_SEKOLAH, schoolCode);
        sm.saveString(Constant.MHS_CLASS, loginData.getKelas());
        sm.saveString(Constant.MHS_UNIT, loginData.getJenjang());
        sm.saveString(Constant.MHS_NAME, loginData.getMahasiswa());
        sm.saveString(Constant.MHS_NOVA, loginData.getNOVA());
        sm.saveString(Constant.MHS_NOVASAKU, loginData.getNOVASAKU());

        sm.saveString(Constant.MHS_KELOMPOK, loginData.getKelompok());
        if(loginData.getURLFoto() != null) {
            sm.saveString(Constant.URL_FOTO, loginData.getURLFoto());
        }
        util utl = new util();
        utl.setExpire(sm);

        JSONObject tags = new JSONObject();
        String jenjang = "";

        if(loginData.getJenjang() != null) {
            jenjang = loginData.getJenjang().replaceAll("\\s+",""); // whitespace
        }

        String kelas = loginData.getJenjang() + loginData.getKelas();
        String kelompok = loginData.getJenjang() + loginData.getKelas() + loginData.getKelompok();
        String nis = loginData.getJenjang() + loginData.getKelas() + loginData.getKelompok() + username.getText().toString();
        try {
            tags.put("school", util.getAppName(getApplication()));
            tags.put("studentjenjang", jenjang);
            tags.put("studentkelas", kelas.replaceAll("\\s+",""));
            tags.put("studentkelompok", kelompok.replaceAll("\\s+",""));
            tags.put("studentnis", nis.replaceAll("\\s+",""));
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                sm.saveString(USER_ID_ONESIGNAL,userId);
            }
        });
        OneSignal.setSubscription(true);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
