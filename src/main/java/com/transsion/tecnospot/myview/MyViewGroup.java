/*
 * ViewGroup that measures with the default View rules, collapses to zero size when it has no
 * children, and does no layout of its own.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MyViewGroup extends ViewGroup {
    public MyViewGroup(Context context) {
        super(context);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children the default size, which for an EXACTLY or AT_MOST spec is the spec
        // size, is swapped for 0 by 0.
        if (getChildCount()==0)setMeasuredDimension(0,0);
    }
}
