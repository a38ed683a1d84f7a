/*
 * Stand-in for Google Analytics' entry point (play-services-analytics-impl is not served): it
 * hands out the app's trackers. An analytics service is not rebuilt: a tracker writes each hit to
 * the log, and no hit leaves the device.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
