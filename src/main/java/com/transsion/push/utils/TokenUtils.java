package com.transsion.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

/** Keeps the FCM token of this install, which the push service addresses messages to. */
public final class TokenUtils {
    private static final String PREFS = "tpush_token";
    private static final String KEY_TOKEN = "fcm_token";

    /** Set once the push SDK has started and can hand the token out. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static volatile Context appContext;

    private TokenUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a new token that FCM handed out; before the SDK has a context it is dropped. */
    public static void saveToken(String token) {
        Context context = appContext;
        if (context != null) {
            prefs(context).edit().putString(KEY_TOKEN, token).apply();
        }
    }

    /** The stored token, or "" while FCM has handed out none. */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }
}
