/*
 * Watches each touch event that reaches the list in dispatchTouchEvent, before the list handles
 * it. ACTION_DOWN records the point, and an ACTION_UP within touchSlop of it on both axes calls
 * the listener. Events still pass on to RecyclerView, so scrolling and taps on items work as
 * before, and a tap on an item fires the listener too.
 */
package com.transsion.tecnospot.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells a listener when the user taps it (a touch that ends where it began,
 * not a scroll): the chat screens hide the keyboard then.
 */
public class MyRecycleView extends RecyclerView {

    public interface OnTouchClickListener {
        void onClick();
    }

    private OnTouchClickListener onTouchClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MyRecycleView(Context context) {
        this(context, null);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The system's scaled slop; a move under it on both axes counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * An overload that takes this class's own listener type, separate from View's OnClickListener.
     */
    public void setOnClickListener(OnTouchClickListener listener) {
        onTouchClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: with a slop of 16 px, an up 10 px from the down point calls the
                // listener, and one 20 px away does not.
                if (onTouchClickListener != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    onTouchClickListener.onClick();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
