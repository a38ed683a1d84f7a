package com.transsion.tecnospot.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.tecnospot.MyApp;

import java.util.Map;

/**
 * The app's event reports (tspot_common_click, tspot_common_exposure, tspot_common_browse,
 * tspot_common_refresh ...): each goes to Firebase Analytics with its parameters as text. A report
 * that fails never reaches the screen that sends it.
 */
public class EventTracker {
    private static final String TAG = "EventTracker";

    /** Reports the event with the given parameters; null values are left out. */
    public static void track(String event, Map<String, ?> params) {
        Bundle bundle = toBundle(params);
        try {
            Context context = MyApp.getGlobalContext();
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        } catch (Exception e) {
            Log.w(TAG, "track " + event + " failed", e);
        }
    }

    static Bundle toBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return bundle;
    }
}
