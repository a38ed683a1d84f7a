/*
 * Plain mutable record of one view's animation: the target view, an index, the start time, an
 * interpolator, and start and end values for alpha and scale.
 */
package app.effects;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ViewAnimParams {
    public int index;
    public DecelerateInterpolator interpolator;
    public long startTime;
    public View target;
    public float endAlpha;
    public float endScale;
    public float startAlpha;
    public float startScale;
}
