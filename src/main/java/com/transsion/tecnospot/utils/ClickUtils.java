package com.transsion.tecnospot.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click counts only when the interval has passed since the last click that
 * counted.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL_MS = 1000;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isValidClick() {
        return isValidClick(DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean isValidClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
