/*
 * Modes an optimiser merged into SearchAnimUpdater from unrelated update listeners (a shimmer
 * mask, a tab indicator). SearchAnimUpdater keeps mode 0, the search bar's host view. These stand
 * on missing widget library names and stay on the staging list.
 */
package app.widget.animation;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.transsion.widgetslib.view.shimmer.OSShimmerLayout;
import com.transsion.widgetslib.widget.tablayout.TabStrip;

import java.util.WeakHashMap;

import app.anim.AnimUtils;
import app.view.ViewHelper;

/**
 * Runs one of two update behaviours picked by mode: 1 moves a shimmer mask, and any other value
 * moves a tab indicator.
 */
public final class MergedIntoSearchAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int startValue;
    public final int endValue;
    public final int mode;

    /**
     * The view is typed ViewGroup, but onAnimationUpdate casts it to OSShimmerLayout or TabStrip
     * by mode, so the view passed must match the mode.
     */
    public MergedIntoSearchAnimUpdater(ViewGroup menu, int startValue, int endValue, int mode) {
        this.mode = mode;
        this.target = menu;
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
            case 1:
                OSShimmerLayout layout = (OSShimmerLayout) target;
                // The mask offset is the animator's integer value shifted by startValue; for
                // example, a value of -30 with startValue 10 gives -20.
                layout.maskOffset = ((Integer) animator.getAnimatedValue()).intValue() + startValue;
                // Redraws only once the offset plus endValue reaches zero; with endValue 15, an
                // offset of -20 skips and -15 redraws.
                if (layout.maskOffset + endValue >= 0) {
                    layout.invalidate();
                }
                break;
            default:
                float animatedFraction = animator.getAnimatedFraction();
                TabStrip tabStrip = (TabStrip) target;
                // Each edge comes from AnimUtils.lerp of the strip's recorded start edge, this
                // listener's target for that edge and the animated fraction.
                int newLeft = AnimUtils.lerp(tabStrip.startLeft, startValue, animatedFraction);
                int newRight = AnimUtils.lerp(tabStrip.startRight, endValue, animatedFraction);
                // Fields and redraw change only when an edge moved, so frames giving the same
                // edges cost nothing.
                if (newLeft != tabStrip.indicatorLeft || newRight != tabStrip.indicatorRight) {
                    tabStrip.indicatorLeft = newLeft;
                    tabStrip.indicatorRight = newRight;
                    WeakHashMap views = ViewHelper.views;
                    tabStrip.postInvalidateOnAnimation();
                    break;
                }
                break;
        }
    }
}
