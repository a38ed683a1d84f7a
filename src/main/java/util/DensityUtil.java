package util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Converts dp to pixels with the display's density; needs no context. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp in pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int floatToPx(float dp) {
        return dp2px(dp);
    }
}
