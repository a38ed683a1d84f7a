/*
 * Fills a rounded rectangle at fixed bounds with a given paint, as a Drawable. Both constructors
 * store the bounds, radius and paint, and create a TranCanvas. draw uses the TranCanvas
 * smooth-corner call when its dalvavioCubicEdgeEnabled check passes, and the plain Canvas round
 * rect otherwise. setFillColor and setRadius change the paint or radius and invalidate, so the
 * next draw picks up the change.
 */
package dalvavio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.hubsdk.api.graphics.TranCanvas;

/**
 * 绘制圆角矩形背景.<br/>
 * 系统支持平滑圆角时使用{@link TranCanvas}绘制平滑角,否则绘制普通圆角矩形.
 */
public final class DalvaVioDrawable extends Drawable {
    /**
     * The caller's RectF is kept by reference, so later edits to it move the drawn shape without
     * any invalidation.
     */
    public final RectF bounds;
    public final Paint paint;
    public float radius;
    private final int DEFAULT_TEXT_COLOR = Color.parseColor("#FE945F");
    public TranCanvas smoothCanvas;

    /**
     * @param color  平滑角绘制的颜色
     */
    public DalvaVioDrawable(@NonNull Context context, @NonNull RectF bounds, int color,
                                float rx) {
        this.bounds = bounds;
        this.radius = rx;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        if(smoothCanvas == null) {
            smoothCanvas = new TranCanvas();
        }
    }

    public DalvaVioDrawable(@NonNull Context context, @NonNull RectF bounds, float rx, Paint pai) {
        this.bounds = bounds;
        // The caller's Paint is shared as-is and may be null, in which case draw paints nothing.
        this.paint = pai;
        this.radius = rx;
        if(smoothCanvas == null) {
            smoothCanvas = new TranCanvas();
        }
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {

        // Either field can be null only through the second constructor or a null bounds argument.
        if (paint == null || bounds == null) {
            return ;
        }
        if(smoothCanvas.dalvavioCubicEdgeEnabled()) {
            smoothCanvas.drawSmoothRoundRect(canvas, bounds.left, bounds.top, bounds.right, bounds.bottom,
                    radius, paint);
        } else {
            // The same radius on both axes gives circular corners.
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // no-op
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // no-op
    }

    public void setFillColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
        // This runs even when paint is null, causing a redraw that then draws nothing.
        invalidateSelf();
    }

    public void setRadius(float rx) {
        radius = rx;
        invalidateSelf();
    }
}
