/*
 * Reacts to the start and end of the controller's animations by changing view visibility and state
 * on the shared ControlsVisibilityManager. The mode fixed at construction picks one branch in each
 * callback. The two switches cover different sets of modes, and any unmatched mode falls to that
 * switch's default. Visibility values follow Android: 0 is VISIBLE and 4 is INVISIBLE, which keeps
 * the view's layout space.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ControllerAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ControlsVisibilityManager controller;

    public ControllerAnimatorListener(ControlsVisibilityManager viewController, int i) {
        this.mode = i;
        this.controller = viewController;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view;
        switch (this.mode) {
            case 0:
                // Only a DefaultTimeBar is animated, and only when secondary buttons are shown. Q
                // is cancelled first if it is running, so setFloatValues restarts it cleanly, and
                // it then runs from the current T down to 0 over 250 ms.
                view = this.controller.progressView;
                if ((view instanceof DefaultTimeBar) && !this.controller.hideSecondaryButtons) {
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view;
                    ValueAnimator valueAnimator = defaultTimeBar.Q;
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                    }
                    float[] fArr = new float[2];
                    fArr[0] = defaultTimeBar.T;
                    fArr[1] = 0.0f;
                    valueAnimator.setFloatValues(fArr);
                    valueAnimator.setDuration(250);
                    valueAnimator.start();
                    return;
                }
                return;
            case 1:
                // Background and center become visible. Minimal controls become visible only when
                // hideSecondaryButtons is set and are otherwise INVISIBLE.
                view = this.controller.backgroundView;
                if (view != null) {
                    view.setVisibility(0);
                }
                view = this.controller.centerControls;
                if (view != null) {
                    view.setVisibility(0);
                }
                view = this.controller.minimalControls;
                if (view != null) {
                    view.setVisibility(this.controller.hideSecondaryButtons ? 0 : 4);
                }
                view = this.controller.progressView;
                if ((view instanceof DefaultTimeBar) && !this.controller.hideSecondaryButtons) {
                    DefaultTimeBar defaultTimeBar2 = (DefaultTimeBar) view;
                    ValueAnimator valueAnimator2 = defaultTimeBar2.Q;
                    if (valueAnimator2.isStarted()) {
                        valueAnimator2.cancel();
                    }
                    // V is cleared before Q runs from T up to 1 over 250 ms, with the same
                    // cancel-then-restart order as mode 0.
                    defaultTimeBar2.V = false;
                    float[] fArr2 = new float[2];
                    fArr2[0] = defaultTimeBar2.T;
                    fArr2[1] = 1.0f;
                    valueAnimator2.setFloatValues(fArr2);
                    valueAnimator2.setDuration(250);
                    valueAnimator2.start();
                    return;
                }
                return;
            case 2:
                // Modes 2 and 3 set state 4 at start, and their end handlers return the manager to
                // state 0.
                this.controller.setVisibilityState(4);
                return;
            case 3:
                this.controller.setVisibilityState(4);
                return;
            case 4:
                // The scroll view becomes visible, is shifted right by its own width and is
                // scrolled to that width. The width is read after setVisibility, so a view not yet
                // laid out reports 0 and is not shifted.
                view = this.controller.extraControlsScrollView;
                if (view != null) {
                    view.setVisibility(0);
                    view = this.controller.extraControlsScrollView;
                    view.setTranslationX((float) view.getWidth());
                    view = this.controller.extraControlsScrollView;
                    view.scrollTo(view.getWidth(), 0);
                    return;
                }
                return;
            default:
                // The default covers mode 5 and any other value without a case: basic controls
                // become visible.
                view = this.controller.basicControls;
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Background, center and minimal controls are hidden, and each null view is
                // skipped on its own.
                View view = this.controller.backgroundView;
                if (view != null) {
                    view.setVisibility(4);
                }
                view = this.controller.centerControls;
                if (view != null) {
                    view.setVisibility(4);
                }
                view = this.controller.minimalControls;
                if (view != null) {
                    view.setVisibility(4);
                    return;
                }
                return;
            case 2:
                this.controller.setVisibilityState(0);
                return;
            case 3:
                this.controller.setVisibilityState(0);
                return;
            case 4:
                // Mode 4 hides basic controls at the end after showing the extra scroll view at
                // the start, and mode 5 does the reverse, so each one swaps the two control sets.
                View view2 = this.controller.basicControls;
                if (view2 != null) {
                    view2.setVisibility(4);
                    return;
                }
                return;
            case 5:
                view2 = this.controller.extraControlsScrollView;
                if (view2 != null) {
                    view2.setVisibility(4);
                    return;
                }
                return;
            default:
                // Mode 1 and any other value without a case only run the adapter's default end
                // handling.
                super.onAnimationEnd(animator);
                return;
        }
    }
}
