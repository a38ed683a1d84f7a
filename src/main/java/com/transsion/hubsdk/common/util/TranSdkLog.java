/*
 * Static logging helpers that pass each tag and message unchanged to android.util.Log at the
 * matching priority; the warn and error overloads that take a Throwable also log its stack trace.
 */
package com.transsion.hubsdk.common.util;

import android.util.Log;

/** The system SDK's log: writes to the Android log. */
public final class TranSdkLog {
    /**
     * Never instantiated; every member is static.
     */
    private TranSdkLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
