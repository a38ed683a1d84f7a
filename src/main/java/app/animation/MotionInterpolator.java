package app.animation;

import android.view.animation.PathInterpolator;

/**
 * Path interpolator whose cubic curve is chosen by type.
 */
public final class MotionInterpolator extends PathInterpolator {

    /**
     * Type 1 gives (0, 0, 0.2, 1), type 2 gives (0.47, 0.63, 0.13, 1), and any other type gives
     * (0.4, 0, 1, 1).
     */
    public MotionInterpolator(int type) {
        super(
            type == 1 ? 0f : type == 2 ? 0.47f : 0.4f,
            type == 1 ? 0f : type == 2 ? 0.63f : 0f,
            type == 1 ? 0.2f : type == 2 ? 0.13f : 1f,
            1f
        );
    }
}
