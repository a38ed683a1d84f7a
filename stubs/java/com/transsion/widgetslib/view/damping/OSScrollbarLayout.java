/*
 * Stand-in for the OS widget library's scrollbar layout (the maker's library, not served): a
 * FrameLayout around a scrolling view that draws a thumb at its end edge for the scroll range and
 * offset it is given, and hides the thumb a while after the last update.
 */
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class OSScrollbarLayout extends FrameLayout {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long HIDE_DELAY_MS = 1500L;

    public int scrollRange;
    public int scrollState;
    public int listRange;
    public int listOffset;
    /** The scrolling child the thumb follows. */
    public View overScrollView;
    /** Hides the thumb; posted after each update. */
    public final Runnable scrollLooperTask = () -> {
        thumbVisible = false;
        invalidate();
    };

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private int scrollOffset;
    private float thumbTranslation;
    private int thumbStretch;
    private boolean thumbVisible;

    public OSScrollbarLayout(Context context) {
        this(context, null);
    }

    public OSScrollbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        thumbPaint.setColor(Color.argb(0x66, 0, 0, 0));
        thumbWidth = 3 * getResources().getDisplayMetrics().density;
    }

    /** Removes a pending task from the main thread's queue; null does nothing. */
    public static void cancelTask(Runnable task) {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    /** The list's content height (rows taken as tall as its first) and its scrolled offset. */
    public static void measureList(OSScrollbarLayout layout, ListView listView) {
        View first = listView.getChildAt(0);
        if (first == null) {
            layout.listRange = 0;
            layout.listOffset = 0;
            return;
        }
        int rowHeight = first.getHeight();
        layout.listRange = rowHeight * listView.getCount();
        layout.listOffset = rowHeight * listView.getFirstVisiblePosition() - first.getTop();
    }

    public void setOverScrollView(View view) {
        overScrollView = view;
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            scrollOffset = y;
            startLoop();
        });
    }

    public void updateThumb(View view, int range, int offset) {
        scrollRange = range;
        scrollOffset = offset;
        startLoop();
    }

    /** Shows the thumb now and hides it after a pause without updates. */
    public void startLoop() {
        thumbVisible = true;
        cancelTask(scrollLooperTask);
        MAIN.postDelayed(scrollLooperTask, HIDE_DELAY_MS);
        invalidate();
    }

    /** Moves the thumb along the track, as an overscroll spring does. */
    public void setThumbTranslation(float translation) {
        thumbTranslation = translation;
    }

    /** Shortens the thumb by the overscroll distance. */
    public void setThumbStretch(int stretch) {
        thumbStretch = stretch;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int height = getHeight();
        if (!thumbVisible || scrollRange <= height || height == 0) {
            return;
        }
        float thumbHeight = Math.max(thumbWidth * 8, (float) height * height / scrollRange - thumbStretch);
        float maxOffset = scrollRange - height;
        float top = Math.min(scrollOffset, maxOffset) / maxOffset * (height - thumbHeight) + thumbTranslation;
        float right = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? thumbWidth * 2 : getWidth() - thumbWidth;
        canvas.drawRoundRect(right - thumbWidth, top, right, top + thumbHeight, thumbWidth, thumbWidth, thumbPaint);
    }
}
