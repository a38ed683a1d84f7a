/*
 * Holds fixed log switches and two debug helpers that log under this class's simple name.
 */
package com.transsion.tecnospot.utils;

import android.util.Log;

/**
 * Log tools and log switches for the app
 */
public class LogConstants {
    public static final boolean WARNING = true;

    public static final boolean INFO = false;

    public static final boolean ERROR = true;

    public static final boolean DEBUG = false;

    private static final String TAG = LogConstants.class.getSimpleName();

    public static void logout() {
        // Logs the window width and height, then also shows them with the density in a toast.
        Log.d(TAG, "Device width: " + PhoneDeviceInfo.getWinWidth() + "  height: " +PhoneDeviceInfo.getWinHeight());
        ShowToastUtil.showToast("Device width: " + PhoneDeviceInfo.getWinWidth() + "  height: " + PhoneDeviceInfo.getWinHeight() + " density" + PhoneDeviceInfo.getWinDensity());
    }

    public static void logout(String info) {
        Log.d(TAG, info);
    }

}
