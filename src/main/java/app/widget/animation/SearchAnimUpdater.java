package app.widget.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.widgetslib.view.shimmer.OSShimmerLayout;
import com.transsion.widgetslib.widget.tablayout.TabStrip;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.anim.AnimUtils;
import app.util2.AndroidUtils;
import app.view.ViewHelper;

/**
 * One update listener for three targets: mode 0 moves a weakly held view, mode 1 moves a shimmer
 * mask, and any other mode moves a tab indicator.
 */
public final class SearchAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int startValue;
    public final int endValue;
    public final int mode;

    /**
     * Mode 1 expects an OSShimmerLayout and any other nonzero mode a TabStrip. The target is held
     * strongly, unlike the view in mode 0.
     */
    public SearchAnimUpdater(ViewGroup menu, int startValue, int endValue, int mode) {
        this.mode = mode;
        this.target = menu;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * The view is held weakly, so updates do nothing once it has been collected.
     */
    public SearchAnimUpdater(View view, int startValue, int endValue) {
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
                float duration = (Float) animator.getAnimatedValue();
                Reference reference = (WeakReference) target;
                if (reference.get() != null) {
                    View view = (View) reference.get();
                    // startValue picks one of four cases, 0 to 3, and other values leave the view
                    // alone. With endValue 56 and animated value 20, case 0 gives 36, case 1 gives
                    // -20, case 2 gives 20 and case 3 gives -36.
                    if (startValue == 0) {
                        float f = (float) endValue - duration;
                        AndroidUtils.log("SearchAnimManager", "onAnimationUpdate: //进入-进入 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    } else if (startValue == 1) {
                        float f = -duration;
                        AndroidUtils.log("SearchAnimManager", "onAnimationUpdate: //进入-退出 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    } else if (startValue == 2) {
                        AndroidUtils.log("SearchAnimManager", "onAnimationUpdate: //退出-退出 translation = " + duration + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(duration);
                    } else if (startValue == 3) {
                        float f = duration - (float) endValue;
                        AndroidUtils.log("SearchAnimManager", "onAnimationUpdate: //退出-进入 translation = " + f + " mHostViewWR.get() = " + view.hashCode());
                        view.setTranslationY(f);
                    }
                }
                break;
            case 1:
                OSShimmerLayout layout = (OSShimmerLayout) target;
                // The mask offset is the animated value shifted by startValue. The redraw happens
                // only once the offset plus endValue reaches zero.
                layout.maskOffset = ((Integer) animator.getAnimatedValue()).intValue() + startValue;
                if (layout.maskOffset + endValue >= 0) {
                    layout.invalidate();
                }
                break;
            default:
                float animatedFraction = animator.getAnimatedFraction();
                TabStrip tabStrip = (TabStrip) target;
                // Edges move linearly from where they started toward startValue (left) and
                // endValue (right).
                int newLeft = AnimUtils.lerp(tabStrip.startLeft, startValue, animatedFraction);
                int newRight = AnimUtils.lerp(tabStrip.startRight, endValue, animatedFraction);
                // A redraw is posted only when an edge actually moves.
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
