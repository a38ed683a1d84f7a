/*
 * Lets nested scrolling be switched off through one public flag. While the flag is false, these
 * four overrides report that no nested parent exists, so none of these calls reaches the parent:
 * starting and stopping a nested scroll, pre-scroll dispatch and the parent check. While the flag
 * is true, each one defers to NestedScrollView.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class TRNestedScrollView extends NestedScrollView {

    /**
     * Starts true, so the view acts as a plain NestedScrollView until setNestedEnable(false) is
     * called.
     */
    public boolean nestedEnabled = true;

    public TRNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public TRNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TRNestedScrollView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public boolean startNestedScroll(int axes, int type) {
        if (nestedEnabled) {
            return super.startNestedScroll(axes, type);
        }
        return false;
    }

    @Override public void stopNestedScroll(int type) {
        if (nestedEnabled) {
            super.stopNestedScroll(type);
        }
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (nestedEnabled) {
            return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        }
        return false;
    }

    @Override public boolean hasNestedScrollingParent(int type) {
        if (nestedEnabled) {
            return super.hasNestedScrollingParent(type);
        }
        return false;
    }

    /**
     * Turning this off mid-gesture means the later stopNestedScroll no longer reaches the parent.
     */
    public void setNestedEnable(boolean enable){
        nestedEnabled = enable;
    }
}
