/*
 * Converts density-independent pixels to pixels using the display's metrics.
 */
package core.base.app.util;

import android.content.res.Resources;
import android.util.TypedValue;

/** Dimension conversions. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dpToPx(Resources resources, float dp) {
        // The cast truncates: 1.5 dp at density 1.5 gives 2.25, which becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
