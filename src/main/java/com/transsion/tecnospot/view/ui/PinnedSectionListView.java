package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with section headers (the country picker's letters). Its adapter says which view types
 * are headers; the list itself scrolls them with the rows.
 */
public class PinnedSectionListView extends ListView {

    /** The adapter of a list with section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
