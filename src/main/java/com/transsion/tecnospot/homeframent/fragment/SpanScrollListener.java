/*
 * After a scroll stops, asks the staggered grid to reassign spans when item 1 is the first fully
 * visible item in any column, so the top rows are laid out again.
 */
package com.transsion.tecnospot.homeframent.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class SpanScrollListener extends RecyclerView.OnScrollListener {
    private final CommonTopicVersionFragment fragment;
    private final Integer spanCount;
    private final StaggeredGridLayoutManager manager;

    SpanScrollListener(CommonTopicVersionFragment fragment, Integer spanCount,
            StaggeredGridLayoutManager manager) {
        this.fragment = fragment;
        this.spanCount = spanCount;
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (spanCount == 2) {
            int[] positions = new int[2];
            manager.findFirstCompletelyVisibleItemPositions(positions);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                manager.invalidateSpanAssignments();
            }
        } else {
            // findFirstCompletelyVisibleItemPositions fills one slot per span and throws if the
            // array is shorter than the span count. With three columns, the fourth slot stays 0
            // and never matches.
            int[] positions = new int[4];
            manager.findFirstCompletelyVisibleItemPositions(positions);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (positions[0] == 1 || positions[1] == 1 || positions[2] == 1 || positions[3] == 1)) {
                manager.invalidateSpanAssignments();
            }
        }
    }
}
