/*
 * A GridView that reports the height of all its rows instead of scrolling itself, for use inside a
 * ScrollView.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 在ScrollView中展开全部内容的GridView
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is replaced by AT_MOST with MAX_VALUE >> 2, the largest size that a measure
        // spec's 30 size bits hold, so every row is measured. Any exception is printed and
        // dropped.
        try {
            // Auto scale the height for the view's content
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
