/*
 * Animator update listener that scales two OSWideSeekbar values by the animator's current value. f
 * becomes g times that value and d becomes e times it, and then the bar is redrawn. Both kinds run
 * the same steps.
 */
package app.seekbar;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.widget.seekbar.OSWideSeekbar;

public final class WideSeekbarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final OSWideSeekbar seekbar;

    public WideSeekbarAnimatorListener(OSWideSeekbar seekbar, int kind) {
        this.kind = kind;
        this.seekbar = seekbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator value) {
        float a;
        float b;
        if (kind == 0) {
            a = seekbar.g;
            // The animated value is cast to Float, so the animator must produce floats; e.g. a g
            // of 40 at 0.5 gives an f of 20.
            seekbar.f = a * (Float) value.getAnimatedValue();
            b = seekbar.e;
            seekbar.d = b * (Float) value.getAnimatedValue();
            seekbar.invalidate();
            return;
        }
        a = seekbar.g;
        seekbar.f = a * (Float) value.getAnimatedValue();
        b = seekbar.e;
        seekbar.d = b * (Float) value.getAnimatedValue();
        seekbar.invalidate();
    }

}
