package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of a post page: its header (the post) above its comments, in one column
 * that scrolls inside the page's pull-to-refresh.
 */
public class HeaderScrollView extends NestedScrollView {

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
