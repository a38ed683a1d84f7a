/*
 * Provides a pull-to-refresh header for the SmartRefreshLayout library, built around one logo
 * image. While the user drags, the logo grows in step with the pull distance. On release it
 * switches to a frame animation, and during refresh to a second one. onFinish stops whichever
 * animation is still running. The two AnimationDrawable fields are filled from the image's current
 * drawable when those states are entered.
 */
package com.transsion.tecnospot.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.transsion.tecnospot.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class NewRefreshHeader extends LinearLayout implements RefreshHeader {
    public final ImageView logoImage;
    /**
     * Both are read from the image after its resource is swapped, and kept so onFinish can stop
     * them.
     */
    public AnimationDrawable refreshAnimation;
    public AnimationDrawable pullAnimation;

    public NewRefreshHeader(Context context) {
        this(context, null);
    }

    public NewRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The image with id iv_refresh_header must be present in this layout, or logoImage is null
        // and every later call on it fails.
        View headerLayout = View.inflate(context, R.layout.m_refresh_header, this);
        logoImage = headerLayout.findViewById(R.id.iv_refresh_header);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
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
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Below a full pull the logo's scale equals the drag fraction; a pull to half the header
        // height gives 0.5. Past a full pull the scale is no longer updated and keeps its last
        // value below 1.
        if (percent < 1) {
            logoImage.setScaleX(percent);
            logoImage.setScaleY(percent);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                // Puts the still logo back while the user is pulling but has not yet passed the
                // release point.
                logoImage.setImageResource(R.drawable.pic_pull_logo);
                break;
            case ReleaseToRefresh:
                // The cast works only if the resource is an animation-list drawable; any other
                // drawable type throws ClassCastException.
                logoImage.setImageResource(R.drawable.anim_pull);
                pullAnimation = (AnimationDrawable) logoImage.getDrawable();
                pullAnimation.start();
                break;
            case Refreshing:
                logoImage.setImageResource(R.drawable.anim_pull_refreshing);
                refreshAnimation = (AnimationDrawable) logoImage.getDrawable();
                refreshAnimation.start();
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Either animation may be null if its state was never entered. Stopping one leaves its
        // last frame on the image until the next state change sets a new resource.
        if (refreshAnimation != null && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        if (pullAnimation != null && pullAnimation.isRunning()) {
            pullAnimation.stop();
        }

        // Delay in milliseconds before the header closes; 0 closes it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Returning false means this header never opens itself automatically.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
