/*
 * ScrollView that stops intercepting a gesture once its drag so far has been more horizontal than
 * vertical, so horizontally scrolling children keep the touch. It sums the movement of each
 * gesture from ACTION_DOWN onward and decides on every ACTION_MOVE.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * Reset on each ACTION_DOWN and updated on every ACTION_MOVE.
     */
    public float totalDx;
    public float totalDy;
    public float lastX;
    public float lastY;

    public void setOnScollChangedListener(OnScrollChangedListener  onScollChangedListener){

    }

    // Leaves mostly horizontal drags to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dispatch = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                // DOWN still goes to ScrollView so it records where the gesture starts for later
                // drag detection.
                dispatch = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Steps are summed as absolute values: moves of (+3,+8) then (+2,-4) give totalDx
                // 5 and totalDy 12, so the ScrollView check runs.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // A tie counts as vertical and still reaches the ScrollView check.
                if (totalDx <= totalDy) {
                    dispatch = super.onInterceptTouchEvent(ev);
                } else dispatch = false;
                break;
            default:
                // UP and CANCEL reach ScrollView so it can close its drag state.
                dispatch = super.onInterceptTouchEvent(ev);
                break;
        }
        return dispatch;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }


    public interface OnScrollChangedListener{
    }

}
