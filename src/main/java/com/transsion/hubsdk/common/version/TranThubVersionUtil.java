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
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isRecentAndroidU() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static boolean isRecentAndroidW() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static boolean isRecentAndroidC() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
