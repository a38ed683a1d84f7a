/*
 * Mirrors the controller's show and hide animations in the manager's visibility state. Every mode
 * sets state 3 when an animation starts; at its end, mode 0 sets state 1 and every other mode sets
 * state 2. If hideAfterTransition is set when the animation ends, the end handler posts
 * idleRunnable on the control view and clears the flag.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ControllerVisibilityListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ControlsVisibilityManager controller;
    public final StyledPlayerControlView view;

    public ControllerVisibilityListener(ControlsVisibilityManager viewController, StyledPlayerControlView styledPlayerControlView, int i) {
        this.mode = i;
        this.controller = viewController;
        this.view = styledPlayerControlView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.controller.setVisibilityState(3);
                return;
            case 1:
                this.controller.setVisibilityState(3);
                return;
            default:
                this.controller.setVisibilityState(3);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                this.controller.setVisibilityState(1);
                if (this.controller.hideAfterTransition) {
                    // Posting instead of calling runs idleRunnable on a later pass of the view's
                    // message queue, after the state change. Clearing the flag stops a later end
                    // callback from posting it again.
                    this.view.post(this.controller.idleRunnable);
                    this.controller.hideAfterTransition = false;
                    return;
                }
                return;
            case 1:
                this.controller.setVisibilityState(2);
                if (this.controller.hideAfterTransition) {
                    this.view.post(this.controller.idleRunnable);
                    this.controller.hideAfterTransition = false;
                    return;
                }
                return;
            default:
                this.controller.setVisibilityState(2);
                if (this.controller.hideAfterTransition) {
                    this.view.post(this.controller.idleRunnable);
                    this.controller.hideAfterTransition = false;
                    return;
                }
                return;
        }
    }
}
