/*
 * Lays out every item and keeps all of them attached at once. Scrolling stops at any offset
 * between the first page and the last, with no stop at a page edge, unlike the library's manager,
 * which settles on whole pages.
 */
package com.shencoder.pagergridlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the PagerGridLayoutManager library (no registry serves it): lays the items out in
 * pages of rows x columns cells, each page the list's width (horizontal) or height (vertical), and
 * scrolls across them. Only the constructor that the app calls.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final boolean reverseLayout;
    private int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pages() {
        int perPage = rows * columns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int perPage = rows * columns;
        for (int i = 0; i < state.getItemCount(); i++) {
            int position = reverseLayout ? state.getItemCount() - 1 - i : i;
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, pageWidth() - cellWidth, pageHeight() - cellHeight);
            int page = i / perPage;
            int row = (i % perPage) / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * cellWidth;
            int top = getPaddingTop() + row * cellHeight;
            if (orientation == HORIZONTAL) left += page * pageWidth() - offset;
            else top += page * pageHeight() - offset;
            layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, int pageSize) {
        int max = Math.max(0, (pages() - 1) * pageSize);
        int moved = Math.max(-offset, Math.min(delta, max - offset));
        offset += moved;
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dx, pageWidth());
        offsetChildrenHorizontal(-moved);
        return moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dy, pageHeight());
        offsetChildrenVertical(-moved);
        return moved;
    }
}
