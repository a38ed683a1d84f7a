/*
 * Forwards each frame of a controller animation to the shared ControlsVisibilityManager. Modes 1
 * and 2 pass the value to setSlideProgress, while mode 0 and every other value apply it as alpha
 * to the background, center and minimal controls.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

public final class ControllerAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ControlsVisibilityManager controller;

    public ControllerAnimatorUpdater(ControlsVisibilityManager viewController, int i) {
        this.mode = i;
        this.controller = viewController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must hold float values. It is the
        // value, not the elapsed fraction, so a linear animator from 1 to 0 passes 0.5 halfway.
        float animatedFraction = ((Float) animation.getAnimatedValue()).floatValue();
        ControlsVisibilityManager manager;
        switch (this.mode) {
            case 0:
                manager = this.controller;
                // Each null view is skipped on its own, so the remaining views still fade.
                View view = manager.backgroundView;
                if (view != null) {
                    view.setAlpha(animatedFraction);
                }
                view = manager.centerControls;
                if (view != null) {
                    view.setAlpha(animatedFraction);
                }
                view = manager.minimalControls;
                if (view != null) {
                    view.setAlpha(animatedFraction);
                    return;
                }
                return;
            case 1:
            case 2:
                manager = this.controller;
                manager.setSlideProgress(animatedFraction);
                return;
            default:
                // The default branch repeats case 0.
                manager = this.controller;
                View view2 = manager.backgroundView;
                if (view2 != null) {
                    view2.setAlpha(animatedFraction);
                }
                View view3 = manager.centerControls;
                if (view3 != null) {
                    view3.setAlpha(animatedFraction);
                }
                View view4 = manager.minimalControls;
                if (view4 != null) {
                    view4.setAlpha(animatedFraction);
                    return;
                }
                return;
        }
    }
}
