/*
 * Switches a FrameLayout among three states by visibility. The public show methods all go through
 * setState, which creates the needed notice on first use and then makes visible only the children
 * that belong to the new state. Every child that is not one of the two notices counts as content,
 * including children added later.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;

/**
 * Holds a screen's content (its children from the layout) and shows either that content, an
 * empty notice or an error notice in its place. The notices are made on first use.
 */
public class ContentLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;

    /**
     * Null until a state first needs it; once added it stays a child and is hidden when not
     * needed.
     */
    private TextView emptyView;
    private TextView errorView;
    private int state = STATE_CONTENT;

    public ContentLayout(Context context) {
        super(context);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getState() {
        return state;
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    private void setState(int newState) {
        state = newState;
        // Created once; a second showEmpty reuses the same view.
        if (newState == STATE_EMPTY && emptyView == null) {
            emptyView = addNotice(R.string.no_data);
        } else if (newState == STATE_ERROR && errorView == null) {
            errorView = addNotice(R.string.net_error);
        }
        // Example: showEmpty then showError leaves the content GONE, the empty notice GONE and the
        // error notice, added last, VISIBLE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == emptyView) {
                visible = newState == STATE_EMPTY;
            } else if (child == errorView) {
                visible = newState == STATE_ERROR;
            } else {
                visible = newState == STATE_CONTENT;
            }
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private TextView addNotice(int textRes) {
        TextView notice = new TextView(getContext());
        notice.setText(textRes);
        notice.setGravity(Gravity.CENTER);
        // Added after the content, so it fills the layout and draws above it.
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return notice;
    }
}
