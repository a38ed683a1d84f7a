/*
 * An image view that, when startAnimation is called, bobs up and back three times and then down
 * and back three times. When the sequence ends or is cancelled, it calls an optional listener and
 * writes true under "is_show_guide" through CacheUtils, so the guide can be marked as already
 * seen. The listener must be set with setListener before the animation finishes, or it will not be
 * called.
 */
package com.transsion.tecnospot.myview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.transsion.lib_domain.CacheUtils;
import com.transsion.tecnospot.mvvm.ui.videoPlayer.OnGuideListener;

public class GuideView extends AppCompatImageView {
    /**
     * Read only when the animation ends or is cancelled; null means nothing is notified.
     */
    public OnGuideListener listener;

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void startAnimation(){
        //上移动画
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -130,0);
        ObjectAnimator downAnimator2 = ObjectAnimator.ofFloat(this, "translationX", 0, 0,0);
        downAnimator.setRepeatCount(2);
        downAnimator2.setRepeatCount(2);
        AnimatorSet downSet = new AnimatorSet();
        downSet.playTogether(downAnimator, downAnimator2);
        // A set's duration is pushed down to its children, so each single pass lasts 1500 ms and
        // this set runs 3 × 1500 = 4500 ms.
        downSet.setDuration(1500);
        downSet.setInterpolator(new LinearInterpolator());

        //下移动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, 130,0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "translationX", 0, 0,0);
        animator.setRepeatCount(2);
        animator2.setRepeatCount(2);
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.playTogether(animator,animator2);
        exitSet.setDuration(1500);
        exitSet.setInterpolator(new LinearInterpolator());

        //动画集合  确保按顺序执行
        AnimatorSet upDownIn = new AnimatorSet();
        upDownIn.playSequentially(downSet,exitSet);
        // This 1500 ms is again pushed down to the child sets and matches their value. The whole
        // sequence runs about 4500 + 4500 = 9000 ms.
        upDownIn.setDuration(1500);
        upDownIn.start();
        // The listener is added after start(), so the start callback has already fired. Only the
        // end and cancel events count here.
        upDownIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if(listener != null)
                        listener.listener();
                    markGuideShown();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() on an Animator calls onAnimationCancel and then onAnimationEnd. A
                // cancelled run therefore calls the listener and writes the flag twice.
                try {
                    if(listener != null)
                        listener.listener();
                    markGuideShown();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Writes true under "is_show_guide" through the CacheUtils instance for this view's context.
     */
    public final void markGuideShown() {
        if (getContext() != null) {
            CacheUtils.getInstance(getContext()).putBoolean("is_show_guide", true);
        }
    }

    public void setListener(OnGuideListener listener) {
        this.listener = listener;
    }
}
