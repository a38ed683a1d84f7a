/*
 * Keeps the application context and a main-looper Handler in static fields, which stay null until
 * init runs and are then read through the getters.
 */
package com.brarinex.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppThread {
    private static Context mainContext = null;
    private static Handler mainHandler = null;

    public static Context getMainContext() {
        return mainContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void init(Context context){
        mainContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
