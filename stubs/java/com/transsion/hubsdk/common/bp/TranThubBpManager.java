/*
 * Stand-in for the hub SDK's report channel to the OS vendor's analytics service (which counts
 * the system service calls that failed or were slow, and can't be had here): each record is
 * written to the log.
 */
package com.transsion.hubsdk.common.bp;

import android.content.Context;

import com.transsion.hubsdk.common.util.TranSdkLog;

public final class TranThubBpManager {
    private static final String TAG = "TranThubBpManager";

    private TranThubBpManager() {
    }

    public static void recordException(String methodName, Throwable exception) {
        TranSdkLog.w(TAG, "exception in " + methodName, exception);
    }

    public static void recordException(Context context, String methodName, Throwable exception) {
        TranSdkLog.w(TAG, context.getPackageName() + ": exception in " + methodName, exception);
    }

    public static void recordTimeout(String methodName, long timeOut) {
        TranSdkLog.w(TAG, methodName + " took " + timeOut + " ms");
    }

    public static void recordTimeout(Context context, String methodName, long timeOut) {
        TranSdkLog.w(TAG, context.getPackageName() + ": " + methodName + " took " + timeOut + " ms");
    }
}
