/*
 * A view that stores the latest cue list, size and alignment from onTrackSelectionChanged, keeps
 * at least one PaintHolder per cue and requests a redraw. dispatchDraw computes the padded content
 * area and resolves the stored size against it according to the alignment mode.
 */
package app.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kp.PaintHolder;

public final class CueView extends View implements TrackSelectionCallback {
    /**
     * Grows to match the largest cue list seen and is not trimmed, so shorter lists leave spare
     * holders.
     */
    public final ArrayList paints = new ArrayList();
    /**
     * Starts empty, so dispatchDraw returns early before the first update.
     */
    public List cues = Collections.emptyList();
    public int align = 0;
    /**
     * A fraction of the height by default; with align 0 and 600 px of content it resolves to about
     * 32 px.
     */
    public float lineHeight = 0.0533f;

    /**
     * The int argument is unused, and no attribute set reaches the superclass.
     */
    public CueView(Context context, int i) {
        super(context, null);
    }

    @Override
    public final void onTrackSelectionChanged(List list, CueStyle style, float f, int i, float f2) {
        this.cues = list;
        this.lineHeight = f;
        this.align = i;
        // Holders are added until there is one per cue, so 2 holders and 5 cues add 3.
        while (this.paints.size() < list.size()) {
            Object defaultHolder = PaintHolder.DEFAULT;
            Context context = getContext();
            PaintHolder paintHolder = new PaintHolder(1);
            // The line spacing attributes and the paints are set up but not kept.
            TypedArray attributes = context.obtainStyledAttributes(null,
                    new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
            attributes.getDimensionPixelSize(0, 0);
            attributes.getFloat(1, 1.0f);
            attributes.recycle();
            Math.round(context.getResources().getDisplayMetrics().densityDpi * 2.0f / 160.0f);
            Paint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            Paint windowPaint = new Paint();
            windowPaint.setAntiAlias(true);
            windowPaint.setStyle(Paint.Style.FILL);
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            this.paints.add(paintHolder);
        }
        invalidate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        List list = this.cues;
        if (!list.isEmpty()) {
            int height = getHeight();
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int width = getWidth() - getPaddingRight();
            int bottom = height - getPaddingBottom();
            // Nothing is drawn when the padding leaves no positive width or height.
            if (bottom > paddingTop && width > paddingLeft) {
                int contentHeight = bottom - paddingTop;
                int i = this.align;
                float f = this.lineHeight;
                // Resolves the size against the content height, the view height or keeps it as is.
                if (f != -3.4028235E38f) {
                    if (i == 0) {
                        f *= contentHeight;
                    } else if (i == 1) {
                        f *= height;
                    } else if (i != 2) {
                        f = -3.4028235E38f;
                    }
                } else {
                    f = -3.4028235E38f;
                }
                // A size at or below zero, including the -Float.MAX_VALUE marker, stops here.
                if (!(f <= 0.0f) && list.size() > 0) {
                    list.get(0).getClass();
                    throw new ClassCastException();
                }
            }
        }
    }

}
