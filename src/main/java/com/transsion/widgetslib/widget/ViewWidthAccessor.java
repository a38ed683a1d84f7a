/*
 * Gets and sets the target's layout-params width, which may be a negative MATCH_PARENT or
 * WRAP_CONTENT constant; setting it requests a layout.
 */
package com.transsion.widgetslib.widget;

import android.view.View;

public final class ViewWidthAccessor {
    public View target;

    public int getWidth() {
        return this.target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        this.target.getLayoutParams().width = width;
        this.target.requestLayout();
    }
}
