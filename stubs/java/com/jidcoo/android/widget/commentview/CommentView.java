package com.jidcoo.android.widget.commentview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the CommentView library (a comment list view that no registry here serves): the
 * members that the app calls, written from its callers. It is the column that a post's comments
 * go in, styled by the configurator it is given.
 */
public class CommentView extends LinearLayout {
    private Object viewStyleConfigurator;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewStyleConfigurator(Object configurator) {
        this.viewStyleConfigurator = configurator;
    }
}
