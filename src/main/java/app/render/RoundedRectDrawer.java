/*
 * Draws a rounded rectangle onto a canvas, with corner radius half of j2.d_2.d(size), starting at
 * startX and centered vertically on centerY. invoke builds the shape once, then e_2.x(rrect)
 * decides whether it is drawn as a path or as a round rect.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.graphics.j_2;
import androidx.compose.ui.graphics.n_2;
import androidx.compose.ui.graphics.o0_2;
import androidx.compose.ui.graphics.p0_2;

import facebook.interop.e_2;

import jq.v_2;

public final class RoundedRectDrawer implements xq.a_2 {
    public final long size;
    public final int count;
    public final Canvas canvas;
    public final Paint paint;
    public final int startX;
    public final float centerY;

    public RoundedRectDrawer(RoundRectSpan span, long size, int count, Canvas canvas, Paint paint, int startX, float centerY) {
        this.size = size;
        this.count = count;
        this.canvas = canvas;
        this.paint = paint;
        this.startX = startX;

        this.centerY = centerY;
    }

    @Override
    public final Object invoke() {
        // With d(size) = 40 the radius is 20, and the same float fills both 32-bit halves of the
        // packed value.
        float tl = j2.d_2.d(this.size) / 2.0F;
        // Packs the radius as both the x and the y of one corner radius
        long cornerRadius = (long) Float.floatToRawIntBits(tl) << 32 | Float.floatToRawIntBits(tl) & 0xffffffffL;
        j2.c_2 rrect = e_2.c(com.facebook.appevents.cloudbridge.d_2.d(0L, this.size), cornerRadius, cornerRadius,
                cornerRadius, cornerRadius);
        new o0_2(rrect);
        if (!e_2.x(rrect)) {
            j_2 am = n_2.a();
            p0_2.a(am, rrect);
            this.canvas.save();
            // The path starts at the origin, so this translation puts its top at centerY minus
            // half the height; save and restore keep the translation from affecting later drawing.
            this.canvas.translate((float) this.startX, this.centerY - rrect.a() / 2.0F);
            this.canvas.drawPath(am.a, this.paint);
            this.canvas.restore();
        } else {
            // The radius is read from the high 32 bits of e.
            float radius = Float.intBitsToFloat((int) (rrect.e >> 32));
            float left = startX;
            float top = centerY - rrect.a() / 2.0F;
            // Only this branch scales the width by count: with startX = 5, b() = 10 and count = 3,
            // the rectangle spans x from 5 to 35.
            float right = left + rrect.b() * count;
            float bottom = centerY + rrect.a() / 2.0F;

            this.canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.paint);

        }
        return v_2.a;
    }
}
