package com.transsion.hubsdk.common.version;

import android.os.Build;

/**
 * The platform checks the facades make before they reach an adapter: each tells whether the
 * device runs at least the Android release that brought the calls it guards. The letters follow
 * the Thub core's releases in order: T (Android 13), U (Android 14), W (Android 15) and C
 * (Android 16).
 */
public final class TranThubVersionUtil {
    private TranThubVersionUtil() {
    }

    public static boolean isRecentAndroidT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isRecentAndroidU() {
        return Build.VERSION.SDK_INT >= 34;
    }

    public static boolean isRecentAndroidW() {
        return Build.VERSION.SDK_INT >= 35;
    }

    public static boolean isRecentAndroidC() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
