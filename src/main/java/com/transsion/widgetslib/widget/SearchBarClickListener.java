/*
 * A click on a collapsed search bar only expands it. Once the bar is expanded, clicks go with the
 * same view to its searchClickListener if one is set, and otherwise do nothing.
 */
package com.transsion.widgetslib.widget;

import android.view.View;

public final class SearchBarClickListener implements View.OnClickListener {
    public final SearchBar searchBar;

    public SearchBarClickListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.searchBar.expanded) {
            this.searchBar.expand();
            return;
        }
        View.OnClickListener onClickListener = this.searchBar.searchClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }
}
