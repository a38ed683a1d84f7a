/*
 * Animator listener that turns each animated value into a vertical translation of a weakly held
 * view, choosing one of four formulas by startValue. The weak reference lets the view be collected
 * mid-animation, after which frames change nothing. SearchBarAnimator.createHostAnimator builds it
 * with startValue 0 and its own translation as endValue.
 */
package app.widget.animation;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.util2.AndroidUtils;

/**
 * Moves a weakly held view (mode 0, the search bar's host view); the other modes an optimiser
 * merged into this listener stand in its merged rest (left out of the build).
 */
public final class SearchAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int startValue;
    public final int endValue;
    public final int mode;

    public SearchAnimUpdater(View view, int startValue, int endValue) {
        // This constructor always sets mode 0, the only case onAnimationUpdate handles.
        this.mode = 0;
        this.target = new WeakReference(view);
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        int endValue = this.endValue;
        int startValue = this.startValue;
        Object target = this.target;
        switch (mode) {
            case 0:
                // The cast needs an animator built with ValueAnimator.ofFloat; an int animator
                // would throw ClassCastException here.
                float duration = (Float) animator.getAnimatedValue();
                Reference reference = (WeakReference) target;
                if (reference.get() != null) {
                    View view = (View) reference.get();
                    // With endValue 168 and an animator running 0 to 168, a value of 42 gives 168
                    // - 42 = 126, so the view starts 168 down and rises to 0.
                    if (startValue == 0) {
                        float f = (float) endValue - duration;
                        AndroidUtils.logDebug("SearchAnimManager", "onAnimationUpdate: //进入-进入 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    } else if (startValue == 1) {
                        float f = -duration;
                        AndroidUtils.logDebug("SearchAnimManager", "onAnimationUpdate: //进入-退出 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    } else if (startValue == 2) {
                        AndroidUtils.logDebug("SearchAnimManager", "onAnimationUpdate: //退出-退出 translation = " + duration + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(duration);
                    } else if (startValue == 3) {
                        // Mirror of case 0: with endValue 168, values 0 to 168 move the view from
                        // -168 to 0.
                        float f = duration - (float) endValue;
                        AndroidUtils.logDebug("SearchAnimManager", "onAnimationUpdate: //退出-进入 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    }
                }
                break;
        }
    }
}
