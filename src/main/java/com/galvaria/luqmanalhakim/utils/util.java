package com.galvaria.luqmanalhakim.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galvaria.luqmanalhakim.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class util {
    /** How long a login lasts before LauncherActivity asks for it again. */
    private static final long LOGIN_DURATION_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** Shows fragment in the activity's frame_container and puts it on the back stack. */
    public void moveFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Shows view when the menu flag string is "1" and hides it otherwise. */
    public void setMenuVisibility(Context context, View view, int menuStringId) {
        view.setVisibility(context.getString(menuStringId).equals("1") ? View.VISIBLE : View.GONE);
    }

    public void infoAlert(Context context, String message) {
        if (context == null) {
            return; // the screen was left before the answer came
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public void setExpire(SessionManager sm) {
        sm.saveString(Constant.LOGIN_EXPIRE, String.valueOf(new Date().getTime() + LOGIN_DURATION_MILLIS));
    }

    /** 15000 gives "Rp 15.000". */
    public static String toRpFormat(long nominal) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        return "Rp " + new DecimalFormat("#,##0", symbols).format(nominal);
    }

    /** Today's academic year, "2018/2019" from July 2018 to June 2019. */
    public static String tahunAkademik() {
        Calendar today = Calendar.getInstance();
        int start = today.get(Calendar.MONTH) >= Calendar.JULY ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1;
        return start + "/" + (start + 1);
    }

    /** Today's semester as the academic year list names it: "2018/2019 (Odd)" from July, "(Even)" from January. */
    public static String semesterAkademik() {
        return tahunAkademik() + (Calendar.getInstance().get(Calendar.MONTH) >= Calendar.JULY ? " (Odd)" : " (Even)");
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
