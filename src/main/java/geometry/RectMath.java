package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Rectangle fitting for the picture editor's clip frame.
 */
public final class RectMath {
    /** Scratch matrix; reset by each user before use. */
    public static final Matrix matrix = new Matrix();

    private RectMath() {
    }

    /**
     * Scales rect about its centre to the largest size that fits in bounds less margin on each
     * side, keeping its ratio, and centres it there: 100x50 in 400x400 with margin 50 gives 300x150.
     */
    public static void fitInside(RectF bounds, RectF rect, float margin) {
        if (rect.isEmpty()) {
            return;
        }
        float width = bounds.width() - 2 * margin;
        float height = bounds.height() - 2 * margin;
        float scale = Math.min(width / rect.width(), height / rect.height());
        matrix.setScale(scale, scale, rect.centerX(), rect.centerY());
        matrix.postTranslate(bounds.centerX() - rect.centerX(), bounds.centerY() - rect.centerY());
        matrix.mapRect(rect);
    }
}
