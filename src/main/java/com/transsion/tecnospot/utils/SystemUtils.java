package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.transsion.tecnospot.MyApp;

/**
 * Facts about the installed app.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /** The app's version code; 0 if the package manager does not know it. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = MyApp.getGlobalContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
