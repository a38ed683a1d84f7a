package helper;

import android.view.View;

/**
 * Moves a view up or down from where its parent laid it out. onViewLayout() records the laid-out
 * top after each layout pass; applyOffsets() moves the view back to that top plus the offset.
 */
public class ViewOffsetHelper {
    private final View view;
    private int layoutTop;
    private int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        layoutTop = view.getTop();
    }

    public void applyOffsets() {
        view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
    }

    /**
     * Returns true when the offset changed and the view moved.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop == offset) {
            return false;
        }
        offsetTop = offset;
        applyOffsets();
        return true;
    }

    public int getLayoutTop() {
        return layoutTop;
    }
}
