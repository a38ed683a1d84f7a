package com.transsion.tecnospot.utils;

import android.app.Activity;

/**
 * Whether an activity can still be worked with: a callback that lands after the screen is gone
 * must not touch its views or start anything from it.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The activity on top (opened last and not yet gone); null when none is open. */
    public static Activity getTopActivity() {
        return common.AppManager.getTopActivity();
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
