/*
 * Changes the logged-in user's password. The click handler checks that the new password is not
 * empty and matches the retyped field. updatePwd then sends the username, the stored current
 * password and the new value as JWT claims through the submitWakaf call. A reply with kodeRespon 1
 * counts as success, and the new password is written back into the session. Every other outcome is
 * shown in an alert, and the form is shown again.
 */
package com.galvaria.luqmanalhakim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvaria.luqmanalhakim.Models.ResponseJwt;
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

public class EditPasswordActivity extends AppCompatActivity{
    LinearLayout loadingField, editPwdField;
    EditText edNewPassword, edRenewPassword;
    Button btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        loadingField = (LinearLayout) findViewById(R.id.loading_field);
        editPwdField = (LinearLayout) findViewById(R.id.edit_pwd_field);
        edNewPassword = (EditText) findViewById(R.id.edittext_new_password);
        edRenewPassword = (EditText) findViewById(R.id.edittext_new_password_retype);
        btnUpdate = (Button) findViewById(R.id.btn_update_password);

        setSupportActionBar(toolbar);
        toolbarTitle.setText("Edit Password");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        btnUpdate.setOnClickListener(goUpdatePassword);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Finishes rather than walking any back stack, so the toolbar arrow and the system back key
     * both close the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Swaps the form for the loading panel so the button can't be pressed again while the request
     * is pending; both callbacks bring the form back.
     */
    public void updatePwd(){
        loadingField.setVisibility(View.VISIBLE);
        editPwdField.setVisibility(View.GONE);

        Claims claims = Jwts.claims();
        claims.put(Constant.METHOD, Constant.REQUEST_NEW_PASSWORD);
        claims.put(Constant.USERNAME, SessionManager.getString(Constant.USERNAME));
        // The current password comes from the session, not from user input, so the session must
        // hold the last password that was saved.
        claims.put(Constant.PASSWORD, SessionManager.getString(Constant.PASSWORD));
        claims.put(Constant.NEW_PASSWORD, edNewPassword.getText().toString());
        claims.put(Constant.NEW_PASSWORD_RETYPE, edNewPassword.getText().toString());
        String jwt = Jwt.createJWT("0", claims, 0L);

        ServiceGenerator.changeApiBaseUrl(getString(R.string.app_ws_url));
        Interfaces service =
                ServiceGenerator.createService(Interfaces.class);
        // The Retrofit method is used under this name as it stands; here it carries the
        // password-change payload and returns a ResponseJwt.
        Call<ResponseJwt> call = service.submitWakaf(jwt);

        call.enqueue(new Callback<ResponseJwt>() {

            @Override
            public void onResponse(Call<ResponseJwt> call, Response<ResponseJwt> response) {
                loadingField.setVisibility(View.GONE);
                editPwdField.setVisibility(View.VISIBLE);
                if (response.isSuccessful())
                {
                    // Only code 1 counts as success; saving the new password into the session
                    // keeps later requests that read PASSWORD in step with the server.
                    if(response.body().getKodeRespon() == 1){
                        new SessionManager(EditPasswordActivity.this).saveString(Constant.PASSWORD, edNewPassword.getText().toString());
                        new util().infoAlert(EditPasswordActivity.this, "Sukses!");
                    }else{
                        // Any other code shows the server's own message text in the alert.
                        new util().infoAlert(EditPasswordActivity.this, response.body().getPesanRespon());
                    }
                } else {
                    // Non-2xx replies show the HTTP status code in the alert.
                    new util().infoAlert(EditPasswordActivity.this, "error : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseJwt> call, Throwable t)
            {
                loadingField.setVisibility(View.GONE);
                editPwdField.setVisibility(View.VISIBLE);
                new util().infoAlert(EditPasswordActivity.this, t.getMessage());
                Log.d("error", "error " + t.getMessage());
            }
        });

    }

    private View.OnClickListener goUpdatePassword = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

           // The checks run in order, empty first and then equality, so two empty fields report
           // the empty-password message and never reach updatePwd.
           if(edNewPassword.getText().toString().equals("")){
                new util().infoAlert(EditPasswordActivity.this, "Password tidak boleh kosong!");
           }else if(edNewPassword.getText().toString().equals(edRenewPassword.getText().toString())){
               updatePwd();
          }else{
               new util().infoAlert(EditPasswordActivity.this, "Password tidak sama!");
           }
        }
    };
}
