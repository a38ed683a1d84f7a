/*
 * Foreground style for a single solid color stored as a packed long; it has no brush and derives
 * its alpha from the color through v_2.d.
 */
package textstyle;

import androidx.compose.ui.graphics.r;
import androidx.compose.ui.graphics.v_2;

import precondition.Preconditions;

public final class ColorStyle implements TextForegroundStyle {
    public final long color;

    public ColorStyle(long color) {
        this.color = color;
        // The value 16 is rejected through Preconditions.fail, whose message sends callers to the
        // unspecified style instead.
        if (!(color != 16)) {
            Preconditions.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final r getBrush() {
        return null;
    }

    @Override
    public final float getAlpha() {
        return v_2.d(this.color);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ColorStyle)) {
                return false;
            }
            // Colors are compared with v_2.c, while hashCode hashes the raw long.
            return v_2.c(this.color, ((ColorStyle) obj).color);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = v_2.n;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + v_2.i(this.color) + ')';
    }

    @Override
    public final long getColor() {
        return this.color;
    }
}
