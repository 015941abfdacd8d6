package com.galvaria.luqmanalhakim.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The session, kept in SharedPreferences. The getters are static because the screens call them
 * on the class as well as on an instance; each new SessionManager points them at its context's
 * preferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "session";
    private static SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void saveInteger(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return pref.getString(key, null);
    }

    public static int getInteger(String key) {
        return pref.getInt(key, 0);
    }

    /**
     * True when the flag under key is 1 and the login, where util.setExpire stored its end, has
     * not yet expired.
     */
    public static boolean checkSession(String key) {
        String expire = getString(Constant.LOGIN_EXPIRE);
        if (expire != null && Long.parseLong(expire) < new Date().getTime()) {
            return false;
        }
        return getInteger(key) == 1;
    }
}
