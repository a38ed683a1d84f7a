/*
 * Draws 27 index letters in equal rows and maps a touch's height to one of them. The field choose,
 * shared by drawing and touch handling, holds the highlighted row, and each touch invalidates the
 * view so it is redrawn.
 */
package com.transsion.tecnospot.myview.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a sorted list: A to Z and #, one row each; touching or dragging over a
 * letter reports it, and the touched letter is drawn highlighted.
 */
public class SideBar extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter; -1 means none.
     */
    private int choose = -1;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        // Text fills 80% of a row, capped at 12 scaled pixels; a 540px view gives 20px rows, so at
        // most 16px.
        paint.setTextSize(Math.min(rowHeight * 0.8f, getResources().getDisplayMetrics().scaledDensity * 12));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#0096FF") : Color.parseColor("#666666"));
            // The baseline sits a fifth of a row above the row's bottom edge.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a 540px view, y = 300 gives 300 / 540 * 27 = 15, "P"; a y past the bottom gives 27
        // or more, which is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        int action = event.getAction();
        // Lifting or cancelling clears the highlight without reporting a letter.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true keeps move and up events coming to this view.
        return true;
    }
}
