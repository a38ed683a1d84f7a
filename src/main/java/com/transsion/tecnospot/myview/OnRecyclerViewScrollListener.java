/*
 * Scroll listener that calls onLoadMore when a scroll toward the end of the list settles with the
 * last item visible. onScrolled records the latest dy and the last visible position for the layout
 * manager in use; onScrollStateChanged checks both on each state change. Subclasses supply
 * onLoadMore.
 */
package com.transsion.tecnospot.myview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Worked out on the first onScrolled call and never changed afterward.
     */
    public LAYOUT_MANAGER_TYPE layoutManagerType;
    public int lastVisiblePosition;
    /**
     * Only the dy of the most recent onScrolled call is kept, not a running sum.
     */
    public int scrollDy;
    /**
     * One slot per span, allocated on the first staggered scroll.
     */
    public int[] lastPositions;

    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;


    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Counts attached child views; 0 for an empty list, which blocks the callback.
        int visibleItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // With itemCount 20, lastVisiblePosition 19, state IDLE and last dy 12, onLoadMore runs; a
        // last dy of 0 or below does not. Every settle meeting these conditions calls it again.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1 && scrollDy > 0) {
            onLoadMore();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // A layout manager of any other type throws on the first scroll.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    // Sized from the span count at first use.
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Staggered spans end at different items, so the largest position is taken as the
                // last visible one.
                lastVisiblePosition = findMax(lastPositions);
                break;
            default:
                break;
        }
    }


    /**
     * Needs at least one element because it starts from index 0: for [7, 9, 8] it returns 9.
     */
    public final int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
