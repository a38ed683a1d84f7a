/*
 * Shows short toasts with the global application context, optionally followed by a delayed
 * callback.
 */
package com.transsion.tecnospot.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;

public class ShowToastUtil {
    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses this
     * class.
     */
    protected static Handler handler = new Handler();

    public static void showToast(int resId) {
        Toast.makeText(MyApp.getGlobalContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        Toast.makeText(MyApp.getGlobalContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message, Runnable runnable) {
        showToast(message);
        // The callback runs 2.5 s after the toast is requested, timed on the uptime clock, which
        // does not advance during deep sleep.
        handler.postAtTime(runnable, SystemClock.uptimeMillis() + 2500);
    }

    public static void showToast(int resId, Runnable runnable) {
        showToast(resId);
        handler.postAtTime(runnable, SystemClock.uptimeMillis() + 2500);
    }
}
