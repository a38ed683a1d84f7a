/*
 * Eases animation progress along a cubic Bézier curve from (0,0) to (1,1). getInterpolation
 * inverts the x curve by scanning 4096 even parameter steps for the first whose x reaches the
 * input, then returns y at that step. cachedIndex keeps the last step found.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {

    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public int cachedIndex = 0;

    private static final float NEW_EASE = 0.33f;
    private static final float OLD_EASE = 0.5f;

    /**
     * Flag 1 gives x control points 0.33 and 0.66, and any other flag gives 0.5 and 0.5; the y
     * controls are 0 and 1 in both cases.
     */
    public CubicBezierInterpolator(int flag) {
        this(flag == 1 ? NEW_EASE : OLD_EASE, flag == 1 ? 0.66f : OLD_EASE);
    }

    public CubicBezierInterpolator(float x1, float x2) {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        this.controlPoint1.x = x1;
        this.controlPoint1.y = 0;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = 1;
    }

    /**
     * Evaluates one coordinate with end values 0 and 1, so the first term is zero; for t=0.5,
     * p1=0, p2=1: 0 + 0.375 + 0.125 = 0.5.
     */
    public static double cubicBezier(double t, double p1, double p2) {
        double i = 1.0 - t;
        return (i * i * i * 0) + 3.0 * (i * i) * t * p1 + 3.0 * i * (t * t) * p2 + (t * t * t) * 1.0;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;
        // The scan resumes from the last match, or from 0 when the input has moved back before
        // it. If no step reaches the input, t stays at 4095/4096.
        if (cachedIndex > 0 && cubicBezier(cachedIndex * 1f / 4096, controlPoint1.x, controlPoint2.x) > input) {
            cachedIndex = 0;
        }
        for (int i = cachedIndex; i < 4096; i++) {
            t = i * 1f / 4096;
            if (cubicBezier(t, controlPoint1.x, controlPoint2.x) >= input) {
                cachedIndex = i;
                break;
            }
        }
        double y = cubicBezier(t, controlPoint1.y, controlPoint2.y);
        // Values above 0.999 snap to 1 and reset the cache, so the next run scans from step 0.
        if (y > 0.999) {
            cachedIndex = 0;
            y = 1.0;
        }
        return (float) y;
    }
}
