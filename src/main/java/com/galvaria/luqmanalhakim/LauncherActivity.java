/*
 * Decides the first real screen at startup. It opens MainActivity when the session has
 * IS_LOGGED_IN set. Otherwise it opens PickSchoolActivity if the activity_pickschool string
 * resource is "1", and LoginActivity if not.
 */
package com.galvaria.luqmanalhakim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvaria.luqmanalhakim.utils.Constant;
import com.galvaria.luqmanalhakim.utils.SessionManager;

public class LauncherActivity extends AppCompatActivity {

    SessionManager sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        sm = new SessionManager(this);

        if (SessionManager.checkSession(Constant.IS_LOGGED_IN)) {
            moveActivity(MainActivity.class);
        } else if(getString(R.string.activity_pickschool).equals("1")) {
            moveActivity(PickSchoolActivity.class);
        } else {
            moveActivity(LoginActivity.class);
        }
    }

    private void moveActivity(Class activity) {
        Intent i = new Intent(this, activity);
        // CLEAR_TOP together with finish() keeps this launcher off the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
