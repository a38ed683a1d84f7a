/*
 * Sends the guide's debug messages to the Android debug log under one tag.
 */
package com.app.hubert.guide.util;

import android.util.Log;

/** The guide's debug log. */
public final class LogUtil {
    private static final String TAG = "NewbieGuide";

    private LogUtil() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
