/*
 * Runs one of several deferred controller jobs on the shared ControlsVisibilityManager, picked by
 * the mode fixed at construction. Mode 1 rearranges controls for the hideSecondaryButtons setting,
 * and mode 2 moves controls between the basic bar and the extra area so the basic bar fits the
 * width. Modes 3 to 5 start stored animators. Mode 0 passes a visibility request to the manager,
 * and the default branch sets state 2.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.transsion.tecnospot.R;

import java.util.ArrayList;

public final class ControllerTask implements Runnable {
    public final int mode;
    public final ControlsVisibilityManager controller;

    public ControllerTask(ControlsVisibilityManager viewController, int i) {
        this.mode = i;
        this.controller = viewController;
    }

    @Override
    public final void run() {
        ControlsVisibilityManager manager;
        ArrayList arrayList;
        View view;
        switch (this.mode) {
            case 0:
                this.controller.onVisibilityRequest();
                return;
            case 1: {
                manager = this.controller;
                View progressView = manager.progressView;
                View minimalControls = manager.minimalControls;
                if (minimalControls != null) {
                    // Minimal controls show only when secondary buttons are hidden; otherwise they
                    // are INVISIBLE (4).
                    minimalControls.setVisibility(manager.hideSecondaryButtons ? 0 : 4);
                }
                if (progressView != null) {
                    Resources resources = manager.controlView.getResources();
                    int progressBarBottomMargin = resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // The bottom margin drops to 0 when secondary buttons are hidden and uses
                        // the dimension otherwise. setLayoutParams is called again so the changed
                        // margin takes effect.
                        marginLayoutParams.bottomMargin = manager.hideSecondaryButtons ? 0 : progressBarBottomMargin;
                        progressView.setLayoutParams(marginLayoutParams);
                    }
                    if (progressView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) progressView;
                        Rect rect = defaultTimeBar.a;
                        ValueAnimator valueAnimator = defaultTimeBar.Q;
                        // Q is cancelled before T is written, so a running animation cannot
                        // overwrite it. Hidden secondary buttons set V true and T to 0, and state
                        // 1 sets T to 0. Any state except 3 sets T to 1. State 3, which
                        // ControllerVisibilityListener sets while an animation runs, leaves the
                        // bar alone.
                        if (this.controller.hideSecondaryButtons) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.V = true;
                            defaultTimeBar.T = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (this.controller.visibilityState == 1) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.V = false;
                            defaultTimeBar.T = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (this.controller.visibilityState != 3) {
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.V = false;
                            defaultTimeBar.T = 1.0f;
                            defaultTimeBar.invalidate(rect);
                        }
                    }
                }
                arrayList = manager.visibleViews;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    view = (View) arrayList.get(i);
                    // A tracked view is made INVISIBLE only when secondary buttons are hidden and
                    // isPlaybackButton returns true for it; every other view is made visible.
                    view.setVisibility(manager.hideSecondaryButtons && ControlsVisibilityManager.isPlaybackButton(view) ? 4 : 0);
                }
                return;
            }
            case 2: {
                manager = this.controller;
                ValueAnimator fadeOutAnimator = manager.fadeOutAnimator;
                View overflowShowButton = manager.overflowShowButton;
                view = manager.controlView;
                ViewGroup extraControls = manager.extraControls;
                ViewGroup basicControls = manager.basicControls;
                if (basicControls != null && extraControls != null) {
                    // The available width is the control view's width minus its left and right
                    // padding.
                    int availableWidth = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
                    // Move every extra control except the last one back to the basic controls.
                    while (extraControls.getChildCount() > 1) {
                        // Index childCount - 2 keeps the last extra child in place, and each moved
                        // child goes to index 0. For example, extra [A, B, X] leaves X behind and
                        // gives basic [A, B, ...] in the original order.
                        int index = extraControls.getChildCount() - 2;
                        View child = extraControls.getChildAt(index);
                        extraControls.removeViewAt(index);
                        basicControls.addView(child, 0);
                    }
                    if (overflowShowButton != null) {
                        // The overflow button is set GONE (8) before measuring, so it takes no
                        // room in the fit check.
                        overflowShowButton.setVisibility(8);
                    }
                    // The needed width is the time view plus every basic child except the last
                    // one.
                    int viewWidthWithMargins = 0 + ControlsVisibilityManager.getViewWidthWithMargins(manager.timeView);
                    int childCount = basicControls.getChildCount() - 1;
                    for (int i = 0; i < childCount; i++) {
                        viewWidthWithMargins += ControlsVisibilityManager.getViewWidthWithMargins(basicControls.getChildAt(i));
                    }
                    if (viewWidthWithMargins <= availableWidth) {
                        // When everything fits, the extra scroll view is faded out only if it is
                        // visible and its fade-out is not already running; the fade-in is
                        // cancelled first so only one of them runs.
                        if (!(manager.extraControlsScrollView == null || manager.extraControlsScrollView.getVisibility() != 0 || fadeOutAnimator.isStarted())) {
                            manager.fadeInAnimator.cancel();
                            fadeOutAnimator.start();
                        }
                        return;
                    }
                    if (overflowShowButton != null) {
                        // When the controls do not fit, the overflow button becomes visible and
                        // its width joins the total before trimming.
                        overflowShowButton.setVisibility(0);
                        viewWidthWithMargins += ControlsVisibilityManager.getViewWidthWithMargins(overflowShowButton);
                    }
                    // Collect leading basic controls until the rest fits the available width.
                    arrayList = new ArrayList();
                    for (int i = 0; i < childCount; i++) {
                        View child = basicControls.getChildAt(i);
                        viewWidthWithMargins -= ControlsVisibilityManager.getViewWidthWithMargins(child);
                        arrayList.add(child);
                        // For example, with 300 available and a total of 360, removing a 40-wide
                        // child leaves 320, which is still too wide, and removing a 30-wide child
                        // leaves 290, so two children move.
                        if (viewWidthWithMargins <= availableWidth) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        // The collected children leave the front of the basic bar and go into
                        // extra controls just before its last child, keeping their order.
                        basicControls.removeViews(0, arrayList.size());
                        for (int i = 0; i < arrayList.size(); i++) {
                            extraControls.addView((View) arrayList.get(i), extraControls.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 3:
                this.controller.hideAllAnimator.start();
                return;
            case 4:
                this.controller.showProgressAnimator.start();
                return;
            case 5:
                manager = this.controller;
                manager.hideToProgressAnimator.start();
                // fastHideRunnable is handed to postDelayedTask with a 2000 ms delay after the
                // animator starts.
                manager.postDelayedTask(manager.fastHideRunnable, 2000L);
                return;
            default:
                this.controller.setVisibilityState(2);
                return;
        }
    }
}
