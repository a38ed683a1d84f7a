package com.transsion.tecnospot.utils;

import android.app.Activity;

/**
 * Whether an activity can still be worked with: a callback that lands after the screen is gone
 * must not touch its views or start anything from it.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
