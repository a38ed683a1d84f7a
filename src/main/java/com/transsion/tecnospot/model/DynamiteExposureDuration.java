package com.transsion.tecnospot.model;

/**
 * startTime (elapsed real time, in milliseconds) is fixed once per instance, when it is constructed.
 */
public final class DynamiteExposureDuration {

    public final long startTime = android.os.SystemClock.elapsedRealtime();

    public DynamiteExposureDuration() {
        System.currentTimeMillis();
    }
}
