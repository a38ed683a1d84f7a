/*
 * Stand-in for the OS vendor's theme service (its theme engine, which installs, applies and
 * removes theme packages, and can't be had here). Only the hub SDK's Thub side calls it, and the
 * SDK picks that side on the vendor's devices alone; here there is no theme engine, so each
 * request is answered on the caller's handler as a feature the device does not support.
 */
package com.transsion.hubsdk.resource.theme;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class TranThemeManager {
    public static final String VERSION_CODE = "1";
    /** The theme engine's status for a feature the device does not offer. */
    private static final int STATUS_FEATURE_NOT_SUPPORTED = 11;

    /** Told the status of a request: 0 for success, any other value for a failure. */
    public interface ResultCallback {
        void onResult(int status);
    }

    public TranThemeManager(Context context) {
    }

    public void install(File packageFile, boolean overwrite, ResultCallback callback, Handler handler) {
        unsupported(callback, handler);
    }

    public void operate(String packageName, int operation, ResultCallback callback, Handler handler) {
        unsupported(callback, handler);
    }

    public void toggle(String packageName, int userId, String layerName, boolean toEnable,
                       ResultCallback callback, Handler handler) {
        unsupported(callback, handler);
    }

    private static void unsupported(ResultCallback callback, Handler handler) {
        if (callback == null) {
            return;
        }
        if (handler != null) {
            handler.post(() -> callback.onResult(STATUS_FEATURE_NOT_SUPPORTED));
        } else {
            callback.onResult(STATUS_FEATURE_NOT_SUPPORTED);
        }
    }
}
