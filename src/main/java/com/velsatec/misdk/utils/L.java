package com.velsatec.misdk.utils;

import android.util.Log;

/**
 * The SDK's log: error lines under one tag.
 */
public class L {

    private static final String TAG = "misdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
