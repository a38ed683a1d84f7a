/*
 * A ListView that measures every row and takes their total height, for use inside a scrolling
 * parent.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WrapContentListView extends ListView {

    /**
     * 构造
     *
     * @param context
     */
    public WrapContentListView(Context context) {
        super(context);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that the 30 size bits of a measure spec hold. With
        // AT_MOST the list grows to its content up to that bound, while the width spec is passed
        // on unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
