/*
 * Draws the span's drawable centred on the midpoint of the font's ascent and descent rather than
 * resting on the baseline.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence charSequence,
                           int start, int end, float x,
                           int lineTop, int baseline, int lineBottom, Paint paint) {
        Drawable drawable = getDrawable();
        // With baseline 100, ascent -30 and descent 10, the midline is (10+200-30)/2 = 90. A
        // drawable with bounds from 0 to 20 is translated to y 80, centring it on 90.
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // 让图片在文字的垂直中线上居中
        int rel = (fontMetrics.descent + baseline + baseline + fontMetrics.ascent) / 2
                - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, rel);
        drawable.draw(canvas);
        canvas.restore();
    }
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }
}
