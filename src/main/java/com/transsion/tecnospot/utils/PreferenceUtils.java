/*
 * One settings object per process, made lazily on first request. Reads return fixed defaults, and
 * writes are applied in the background.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general settings file (language, guide shown, last login account, texts shown
 * offline). Missing keys read as 0, false or null.
 */
public final class PreferenceUtils {

    private static final String PREFS_NAME = "preference";
    /**
     * Created once; later calls ignore the context they pass.
     */
    private static PreferenceUtils instance;

    private final SharedPreferences prefs;

    private PreferenceUtils(Context context) {
        // The application context is kept so that the singleton never holds an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling first cannot build two instances.
     */
    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
