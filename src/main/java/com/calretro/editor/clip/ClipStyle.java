/*
 * Holds fixed drawing values for the crop frame: margins, stroke widths, colours, ratio and offset
 * arrays, preallocated line buffers, and one Paint. ClipController reads clipMargin from it when
 * fitting the frame. All values are set when the object is created.
 */
package com.calretro.editor.clip;

import android.graphics.Paint;

import java.lang.reflect.Array;

public final class ClipStyle implements ClipSettings {
    public final float clipMargin = 45.0f;
    public final float cornerSize = 42.0f;
    public final float lineWidth = 2.0f;
    public final float frameWidth = 4.0f;
    public final float cornerWidth = 8.0f;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
     */
    public final int gridColor = -1;
    public final int frameColor = -1;
    public final int cornerColor = -1;
    public final float[] gridRatios = {0.0f, 1.0f, 0.33f, 0.66f};
    public final float[] cornerStrokeOffsets = {0.0f, 3.0f, -3.0f};
    public final float[] cornerSizeOffsets = {0.0f, 42.0f, -42.0f};
    public final byte[] cornerSteps = {8, 8, 9, 8, 6, 8, 4, 8, 4, 8, 4, 1, 4, 10, 4, 8, 4, 4, 6, 4, 9, 4, 8, 4, 8, 4, 8, 6, 8, 9, 8, 8};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int cornerMaskX = 1935858840;
    public final int cornerMaskY = 179303760;
    public final float[] gridLines = new float[16];
    public final float[] cornerLines = new float[32];
    /**
     * Created through reflection as a 2-by-4 float array, with every entry starting at zero.
     */
    public final float[][] gridPoints = (float[][]) Array.newInstance((Class<?>) Float.TYPE, 2, 4);

    /**
     * The shared paint is set to draw stroked outlines with square line ends.
     */
    public ClipStyle() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
    }
}
