/*
 * Stand-in for the PullToRefreshScrollView of the markupartist pull-to-refresh library (a source
 * library that no registry serves): a ScrollView that refreshes when pulled down from its top. Its
 * OnScrollListener hears the scroll position and, before each refresh, the pull's state.
 */
package com.markupartist.android.widget.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** The state handed to setOnPullToRefreshState for a pull down from the top. */
    public static final int STATE_PULL_FROM_START = 0;

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void setOnPullToRefreshState(int state);
    }

    private OnScrollListener onScrollListener;

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(t);
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected void onPullReleased() {
        if (onScrollListener != null) {
            onScrollListener.setOnPullToRefreshState(STATE_PULL_FROM_START);
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }
}
