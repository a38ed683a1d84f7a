package app.animation;

import android.view.animation.PathInterpolator;

/** Ease curve with control points (0.25, 0.1) and (0.25, 1). */
public final class EaseInterpolator extends PathInterpolator {
    /**
     * The second control point has y 1, so the curve flattens before its end.
     */
    public EaseInterpolator() { super(0.25f, 0.1f, 0.25f, 1f); }
}
