package com.shencoder.pagergridlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for the unserved pager-grid layout manager library: a grid of the given rows laid out
 * along the given orientation (a horizontal grid of one row scrolls item by item, not page by page).
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        super(null, orientation == HORIZONTAL ? rows : columns, orientation, reverseLayout);
    }
}
