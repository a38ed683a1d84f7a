/* Stand-in for the byl date picker's wheel (a library that no registry here serves): it shows its
 * adapter's current item; a vertical drag turns it one item for each line height dragged (up for
 * the next, down for the previous), and its scrolling listeners are told when a turn starts and
 * when it ends. */
package com.byl.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {
    private final List<OnWheelScrollListener> listeners = new ArrayList<>();
    private NumericWheelAdapter adapter;
    private int currentItem;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter != null) {
            currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
            setText(adapter.getItem(currentItem));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                for (OnWheelScrollListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int lines = Math.round((downY - event.getY()) / Math.max(1, getLineHeight()));
                setCurrentItem(currentItem + lines);
                for (OnWheelScrollListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return true;
        }
    }
}
