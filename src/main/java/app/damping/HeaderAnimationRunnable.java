/*
 * Runs a deferred header step for HeaderHelper, chosen by mode. Mode 0 puts the header's transform
 * pivot at its top centre. Mode 1 sets the loading view's pull percent to full and calls h. Mode 2
 * animates from currentOffset to targetOffset. Other modes do nothing.
 */
package app.damping;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.transsion.tecnospot.R;

/**
 * 页眉相关的动画 Runnable。
 */
public final class HeaderAnimationRunnable implements Runnable {
    public final HeaderHelper owner;
    public final int mode;

    public HeaderAnimationRunnable(HeaderHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        HeaderHelper owner = this.owner;
        switch (mode) {
            case 0:
                View view = owner.headerView;
                // The pivot uses the measured width, so it is only centred when this runs after
                // layout. Before layout the width is 0.
                view.setPivotX(view.getWidth() / 2.0f);
                owner.headerView.setPivotY(0.0f);
                break;
            case 1:
                owner.loadingView.setPullPercent(1.0f);
                owner.loadingView.h();
                break;
            case 2:
                float startValue = owner.currentOffset;
                // The collapse animator is built lazily, with a 300 ms duration, the
                // os_damping_collapse interpolator and two listeners, then reused. Later runs only
                // reset its start and end values, so listeners are never added twice.
                if (owner.collapseAnimator == null) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 0.0f);
                    owner.collapseAnimator = animator;
                    animator.setDuration(300L);
                    owner.collapseAnimator.setInterpolator(AnimationUtils.loadInterpolator(owner.context, R.anim.os_damping_collapse));
                    owner.collapseAnimator.addUpdateListener(new androidx.recyclerview.widget.k(owner, 2));
                    owner.collapseAnimator.addListener(
                            new androidx.appcompat.widget.c_2(owner, 4));
                }
                owner.collapseAnimator.setFloatValues(startValue, owner.targetOffset);
                owner.collapseAnimator.start();
                break;
            default:
                owner.getClass();
                break;
        }
    }
}
