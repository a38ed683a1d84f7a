/*
 * Declares drawing hooks for smooth rounded rectangles on a Canvas: the no-argument boolean query
 * dalvavioCubicEdgeEnabled, two drawSmoothRoundRect overloads that differ only by an extra int
 * type, and clipRRect, which takes the same bounds, radius and type and returns a boolean.
 */
package com.transsion.hubsdk.interfaces.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ITranCanvasAdapter {
    boolean dalvavioCubicEdgeEnabled();

    void drawSmoothRoundRect(Canvas canvas, float rectLeft, float rectTop, float rectRight,
            float rectBottom, float radius, Paint paint);

    void drawSmoothRoundRect(Canvas canvas, float rectLeft, float rectTop, float rectRight,
            float rectBottom, float radius, int type, Paint paint);

    boolean clipRRect(Canvas canvas, float left, float top, float right, float bottom,
            float radius, int type);
}
