package app.effects;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keeps an activity at the device's stable density, so the user's display-size setting does not
 * rescale the account screens; text keeps the user's font scale.
 */
public final class DensityHelper {

    public static void setCustomDensity(Activity activity) {
        int densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        float density = densityDpi / 160.0f;
        float fontScale = activity.getResources().getConfiguration().fontScale;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = densityDpi;
    }
}
