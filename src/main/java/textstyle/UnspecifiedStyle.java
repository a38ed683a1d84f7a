/*
 * Singleton foreground style for an unset value: no brush, NaN alpha and the color constant v_2.m.
 */
package textstyle;

import androidx.compose.ui.graphics.r;
import androidx.compose.ui.graphics.v_2;

public final class UnspecifiedStyle implements TextForegroundStyle {
    public static final UnspecifiedStyle INSTANCE = new UnspecifiedStyle();

    @Override
    public final r getBrush() {
        return null;
    }

    @Override
    public final float getAlpha() {
        // NaN compares unequal to every float, itself included, so a check against this alpha
        // needs Float.isNaN rather than ==.
        return Float.NaN;
    }

    @Override
    public final long getColor() {
        int i = v_2.n;
        return v_2.m;
    }
}
