/*
 * Provides a load-more footer for the SmartRefreshLayout library: one image that spins at constant
 * speed while loading more. The library calls onInitialized once, then onStateChanged on every
 * state change, and onFinish when loading ends. onFinish returns 0 so the footer closes with no
 * extra delay. Load-more is turned off while the content does not fill the screen.
 */
package com.transsion.tecnospot.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.transsion.tecnospot.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class NewRefreshFooter extends LinearLayout implements RefreshFooter {
    public final ImageView loadingImage;
    /**
     * Loaded once in the constructor and reused for every spin.
     */
    public final Animation rotateAnimation;

    public NewRefreshFooter(Context context) {
        this(context, null);
    }

    public NewRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View loadingLayout = View.inflate(context, R.layout.m_refresh_footer, this);
        loadingImage = loadingLayout.findViewById(R.id.iv_refresh_footer);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
        // A linear interpolator keeps each turn at the same speed, with no ease-in or ease-out.
        rotateAnimation.setInterpolator(new LinearInterpolator());//匀速
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the footer together with the content instead of stretching it or
        // keeping it fixed.
        return SpinnerStyle.Translate;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // With this set, load-more only triggers once the list is taller than the visible area.
        kernel.getRefreshContent().setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The spin starts or restarts on None and on PullUpToLoad. Every other state, including
        // Loading, leaves the current animation running.
        switch (newState) {
            case None:
            case PullUpToLoad:
                if (rotateAnimation != null) {
                    loadingImage.startAnimation(rotateAnimation);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The spin is only cancelled if it started and has not ended, so a finish before any pull
        // does nothing. clearAnimation then detaches it from the image.
        if (rotateAnimation != null && rotateAnimation.hasStarted() && !rotateAnimation.hasEnded()) {
            //如果旋转动画还在播放则取消旋转效果清空旋转动画
            rotateAnimation.cancel();
            loadingImage.clearAnimation();
        }
        // The value is the delay in milliseconds before the footer closes; 0 closes it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false reports to the library that this footer does not show a no-more-data
        // state.
        return false;
    }
}
