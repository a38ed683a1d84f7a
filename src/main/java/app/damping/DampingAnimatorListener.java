/*
 * Forwards each frame of a ValueAnimator to a DampingLayout. Modes 0 and 1 behave identically:
 * they set A1's Y translation to the animated value and pass the same value to z. Any other mode
 * sets the alpha of Q1 when Q1 exists. Frames whose animated value is not a Float are skipped, so
 * an animator built with integer values has no effect.
 */
package app.damping;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.damping.DampingLayout;

/**
 * 阻尼布局动画更新回调 —— 同步位移或透明度。
 */
public final class DampingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DampingLayout dampingLayout;
    public final int mode;

    public DampingAnimatorListener(DampingLayout dampingLayout, int mode) {
        this.mode = mode;
        this.dampingLayout = dampingLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0: {
                Object animatedValue = animation.getAnimatedValue();
                // The instanceof check makes a non-Float value a no-op rather than a
                // ClassCastException.
                if (animatedValue instanceof Float) {
                    float floatValue = (Float) animatedValue;
                    DampingLayout dampingLayout = this.dampingLayout;
                    dampingLayout.A1.setTranslationY(floatValue);
                    dampingLayout.z(floatValue);
                }
                break;
            }
            case 1: {
                Object animatedValue = animation.getAnimatedValue();
                if (animatedValue instanceof Float) {
                    float floatValue = (Float) animatedValue;
                    DampingLayout dampingLayout = this.dampingLayout;
                    dampingLayout.A1.setTranslationY(floatValue);
                    dampingLayout.z(floatValue);
                }
                break;
            }
            default: {
                DampingLayout dampingLayout = this.dampingLayout;
                // While Q1 is null, the alpha mode does nothing for that frame.
                if (dampingLayout.Q1 != null) {
                    Object animatedValue = animation.getAnimatedValue();
                    if (animatedValue instanceof Float) {
                        dampingLayout.Q1.setAlpha((Float) animatedValue);
                    }
                }
                break;
            }
        }
    }
}
