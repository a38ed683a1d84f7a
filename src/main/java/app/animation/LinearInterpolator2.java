/*
 * Control points (0, 0) and (1, 1) make output equal input.
 */
package app.animation;

import android.view.animation.PathInterpolator;

/** Linear path interpolator. */
public final class LinearInterpolator2 extends PathInterpolator {
    public LinearInterpolator2() { super(0f, 0f, 1f, 1f); }
}
