/*
 * Stand-in for XRefreshView (the library is served only under its own package, not this one): a
 * layout around a RecyclerView that refreshes when the list, at its top, is pulled down past a
 * threshold and let go, and asks for more when the list is scrolled to its end while loading more is
 * on and not complete.
 */
package com.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loadingMore = false;
    }

    /**
     * Ignored in this stub, which asks for more at the list's end whatever this is set to, unlike
     * XRefreshView, where the argument decides whether that happens by itself.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    /**
     * Ignored in this stub, unlike XRefreshView, where it sets how long the header stays shown
     * once a refresh ends.
     */
    public void setPinnedTime(int pinnedTime) {
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void scrollToTop() {
        RecyclerView list = findList();
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    private RecyclerView findList() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findList();
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && pullLoadEnable && !loadComplete
                            && !loadingMore && listener != null) {
                        loadingMore = true;
                        listener.onLoadMore(false);
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        RecyclerView list = findList();
        boolean atTop = list == null || !list.canScrollVertically(-1);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = atTop ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0) {
            return event.getY() > downY && atTop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float pulled = downY >= 0 ? event.getY() - downY : 0;
            downY = -1;
            if (pulled > 64 * getResources().getDisplayMetrics().density && !refreshing && listener != null) {
                refreshing = true;
                listener.onRefresh();
            }
        }
        return true;
    }
}
