/*
 * Static helpers that pad a shadow size, adding (1 − cos 45°) × delta, about 0.293 × delta, only
 * when useCorners is true.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {

    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public static float lerpOffset(float value, float delta, boolean useCorners) {
        return useCorners ? (float) ((1.0d - COS_45) * ((double) delta) + value) : value;
    }

    /**
     * For value 4 and delta 10, true gives 4 × 1.5 + 2.93 ≈ 8.93, while false gives 6.
     */
    public static float lerpScaled(float value, float delta, boolean useCorners) {
        if (useCorners) {
            return (float) ((value * 1.5f) + ((1.0d - COS_45) * ((double) delta)));
        }
        return value * 1.5f;
    }
}
