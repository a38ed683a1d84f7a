/*
 * A RecyclerView that passes each dispatched touch event to a HeaderHelper, which runs the
 * pull-to-refresh header. The RefreshHeader calls for listener, enable flag, text color and
 * loading view are forwarded to that helper. An app-bar flag, set from outside, changes the upward
 * scroll check, and the helper is released on detach.
 */
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import damping.HeaderHelper;
import damping.OnRefreshListener;
import app.damping.RefreshHeader;

import com.transsion.widgetslib.view.OSLoadingView;

public class OSRefreshRecyclerView extends RecyclerView implements RefreshHeader {

    public boolean appBarExpanded = true;

    /**
     * Field initializers run after the super constructor, so getContext() is already set here.
     */
    public final HeaderHelper headerHelper = new HeaderHelper(getContext());

    public OSRefreshRecyclerView(Context context) {
        super(context);
        headerHelper.setMinHeight(1);
    }

    public OSRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHelper.setMinHeight(1);
    }

    public OSRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHelper.setMinHeight(1);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        // When the app bar is collapsed, an upward check (direction -1) returns true even at the
        // list top. Otherwise RecyclerView decides.
        return direction < 0 && !appBarExpanded || super.canScrollVertically(direction);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees the event before RecyclerView handles it, whether or not the list
        // consumes it.
        headerHelper.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        headerHelper.release();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAppBarExpanded(boolean expanded) {
        this.appBarExpanded = expanded;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        headerHelper.setOnRefreshListener(listener);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        headerHelper.setRefreshEnabled(enabled);
    }

    @Override
    public void setTextColor(int textColor) {
        headerHelper.setTextColor(textColor);
    }

    @Override
    public HeaderHelper getHeaderHelper() {
        return headerHelper;
    }

    @Override
    public OSLoadingView getLoadingView() {
        return headerHelper.getLoadingView();
    }
}
