/*
 * A linear layout manager whose horizontal scrolling can be switched off through a public flag,
 * and whose programmatic smooth scrolls use a scroller that brings the target item's start to the
 * list's start at a density-scaled speed.
 */
package com.transsion.camera.feature.imageryguide.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLinearLayoutManager extends LinearLayoutManager {
    public boolean horizontalScrollEnabled = true;

    public RecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both checks must pass, so a false flag blocks horizontal scrolling even in a horizontal
        // list, while true leaves the base orientation check in charge.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new StartSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Scrolls so that the target item's start lines up with the start of the list.
    public static class StartSmoothScroller extends LinearSmoothScroller {

        public StartSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel. At 480 dpi each pixel takes 45/480 ≈ 0.094 ms,
            // so a 1000-pixel scroll lasts about 94 ms.
            return 45f / displayMetrics.densityDpi;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores the view end, the box end and the snap preference, so the delta always moves
            // the view's start onto the box start; a view starting at 120 in a box starting at 0
            // gives -120.
            return boxStart - viewStart;
        }
    }
}
