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

import je.d_2;
import je.e_2;
import je.f_2;

import ke.b_2;

public class NewRefreshHeader extends LinearLayout implements d_2 {
    public final ImageView logoImage;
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

        View headerLayout = View.inflate(context, R.layout.m_refresh_header, this);
        logoImage = headerLayout.findViewById(R.id.iv_refresh_header);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public b_2 getSpinnerStyle() {
        return b_2.d;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void c(f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void g(e_2 kernel, int height, int maxDragHeight) {
    }

    @Override
    public void i(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (percent < 1) {
            logoImage.setScaleX(percent);
            logoImage.setScaleY(percent);
        }
    }

    @Override
    public void e(float percent, int offset, int height) {

    }

    @Override
    public void d(f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void b(f_2 refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                logoImage.setImageResource(R.drawable.pic_pull_logo);
                break;
            case ReleaseToRefresh:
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
    public int h(f_2 refreshLayout, boolean success) {
        if (refreshAnimation != null && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        if (pullAnimation != null && pullAnimation.isRunning()) {
            pullAnimation.stop();
        }

        return 0;
    }

    @Override
    public boolean f() {
        return false;
    }
}
