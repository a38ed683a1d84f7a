/*
 * Only onTouchEvent changes anything; while disabled or empty, the view behaves exactly like
 * NestedScrollView. DOWN records the finger's Y, each MOVE adds a damped step to offset and
 * translates the first child, and UP or CANCEL animates the child back. The alias methods all call
 * enableOverBound, and nothing here turns the effect off again.
 */
package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * The OS widget library's scroll view with an over-bound effect: once enabled, dragging past
 * the top or the bottom moves the content by a damped distance, and it springs back on release.
 */
public class OverBoundNestedScrollView extends NestedScrollView {
    /**
     * A 100 px drag moves the content 40 px.
     */
    private static final float DAMPING = 0.4f;

    private boolean overBound;
    private float lastY;
    private float offset;

    public OverBoundNestedScrollView(Context context) {
        super(context);
    }

    public OverBoundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverBoundNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the over-bound effect on. */
    public void enableOverBound() {
        overBound = true;
        // The platform edge glow is turned off so it doesn't show on top of the stretch.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Each of these aliases calls enableOverBound.
     */
    public void setUpOverScroll() { enableOverBound(); }
    public void setUpScroll() { enableOverBound(); }
    public void setUp() { enableOverBound(); }
    public void init() { enableOverBound(); }
    public void enableOverScroll() { enableOverBound(); }
    public void s() { enableOverBound(); }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!overBound || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                // Starts at an edge when dragged away from it, and keeps going while an offset is
                // already in place so the drag can shrink it back.
                if (offset != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    offset += dy * DAMPING;
                    // Snaps to 0 if the drag crosses back past rest, so top content is never
                    // pulled upward; content shorter than the view, being at both edges, may move
                    // either way.
                    if ((atTop && offset < 0 && !atBottom) || (atBottom && offset > 0 && !atTop)) {
                        offset = 0;
                    }
                    child.setTranslationY(offset);
                    if (offset != 0) {
                        // The move is consumed while displaced, so the scroll view doesn't scroll
                        // at the same time.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    // Reset at once while the child animates back over 250 ms, so the next drag
                    // starts from rest.
                    offset = 0;
                    child.animate().translationY(0).setDuration(250).start();
                }
                break;
            default:
                break;
        }
        // Every other case falls through to normal scrolling, including the DOWN that began the
        // drag.
        return super.onTouchEvent(ev);
    }
}
