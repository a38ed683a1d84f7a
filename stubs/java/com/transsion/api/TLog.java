package com.transsion.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the maker's logging library (com.transsion.api), which no registry serves: the
 * app's log lines go to android.util.Log. Mode 1 (set when the app's config is loggable) writes
 * them all; mode 0, the default, writes only errors.
 */
public final class TLog {
    private static final String DEFAULT_TAG = "TLog";
    private static volatile int logMode = 0;

    private TLog() {
    }

    public static void setLogMode(Context context, int mode) {
        logMode = mode;
    }

    public static void i(String tag, String msg) {
        if (logMode == 1) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
