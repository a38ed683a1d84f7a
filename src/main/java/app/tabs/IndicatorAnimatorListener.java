/*
 * Keeps a tab indicator's selected position in step with an animation that moves toward a target
 * tab.
 */
package app.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final com.transsion.widgetslib.widget.tablayout.TabIndicator indicator;
    public final int targetPosition;

    public IndicatorAnimatorListener(com.transsion.widgetslib.widget.tablayout.TabIndicator indicator, int targetPosition) {
        this.indicator = indicator;
        this.targetPosition = targetPosition;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        com.transsion.widgetslib.widget.tablayout.TabIndicator indicator = this.indicator;
        // At the end the target is set again and the offset is cleared to 0, so the indicator
        // rests exactly on the target tab. Android also calls onAnimationEnd after a cancel.
        indicator.selectedPosition = this.targetPosition;
        indicator.selectionOffset = 0.0f;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // The selected position switches as soon as the animation starts, before any frame has
        // run.
        this.indicator.selectedPosition = this.targetPosition;
    }
}
