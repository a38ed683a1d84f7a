/*
 * Holds the application Context for static access and a debug flag that is passed on to the
 * logging switch. init must run before getContext, which throws otherwise, and only the first init
 * takes effect.
 */
package com.transsion.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.transsion.core.deviceinfo.DeviceInfo;
import logging.LogUtils;
import com.transsion.core.utils.SharedPreferencesUtil;

public class CoreUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static boolean debug;
    private CoreUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(@NonNull final Context context) {
        // A repeat call returns at once, so a later context never replaces the first one.
        if (appContext != null) {
            return;
        }
        // Storing the application context rather than the given one keeps the static field from
        // holding an Activity.
        appContext = context.getApplicationContext();
        DeviceInfo.getGAId();
        // This runs after appContext is set, so getContext() here returns instead of throwing.
        SharedPreferencesUtil.bindApplication(getContext());
    }

    public static Context getContext() {
        if (appContext != null) return appContext;
        throw new NullPointerException("u should init first");
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        CoreUtil.debug = isDebug;
        new LogUtils.Builder().setLogSwitch(isDebug);
    }

}
