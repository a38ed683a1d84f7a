package com.transsion.tecnospot.utils.bbcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Reserves a blank 20-pixel leading margin on every line of a paragraph, the first included.
 */
public class IndentSpan implements LeadingMarginSpan {

    /**
     * @see LeadingMarginSpan#getLeadingMargin(boolean)
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return 20;
    }

    /**
     * @see LeadingMarginSpan#drawLeadingMargin(Canvas, Paint, int, int, int,
     *      int, int, CharSequence, int, int, boolean, Layout)
     */
    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
    }
}
