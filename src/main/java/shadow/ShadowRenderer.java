/*
 * Holds the paints, path and derived colors used to draw shadows: setShadowColor turns one color
 * into three variants through ColorAlpha.withAlpha with levels 68, 20 and 0, and loads the first
 * into colorPaint.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import color.ColorAlpha;

public final class ShadowRenderer {
    public final Paint blurPaint;
    public final Paint colorPaint = new Paint();
    public final Paint copyPaint;
    public final Paint erasePaint = new Paint();
    public final Path path = new Path();
    public int shadowAlpha;

    public ShadowRenderer() {
        // Runs before blurPaint is assigned; this works because setShadowColor only touches
        // colorPaint, which its field initializer has already created.
        setShadowColor(-16777216);
        erasePaint.setColor(0);
        Paint paint3 = new Paint(4);
        this.blurPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        // Paint's copy constructor takes over blurPaint's flags and FILL style, so the style has
        // to be set before this copy is made.
        this.copyPaint = new Paint(paint3);
    }

    public final void setShadowColor(int color) {
        this.shadowAlpha = ColorAlpha.withAlpha(color, 68);
        this.penumbraAlpha = ColorAlpha.withAlpha(color, 20);
        this.ambientAlpha = ColorAlpha.withAlpha(color, 0);
        colorPaint.setColor(this.shadowAlpha);
    }
    /**
     * Each color array has the same length as its stop array: three entries for the shadow pair
     * and four for the spot pair.
     */
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowStops = {0.0F, 0.5F, 1.0F};
    public static final int[] spotColors = new int[4];
    public static final float[] spotStops = {0.0F, 0.0F, 0.5F, 1.0F};
    public int penumbraAlpha;
    public int ambientAlpha;
}
