/*
 * Takes one candidate size wrapped in n_2 and multiplies its value by scale to get a second value.
 * It merges both into a copy of textStyle with u0_2.a, then lays out textValue through
 * layoutBuilder. It returns e() of that layout.
 */
package app.saver;

import androidx.compose.foundation.layout.y_2;
import androidx.compose.ui.text.font.i_2;
import androidx.compose.ui.unit.LayoutDirection;

import h3.c_2;
import h3.n_2;

import x2.f_2;
import x2.s0_2;
import x2.u0_2;

import xq.k;

/**
 * Measures the text with a font size scaled from the given size.
 */
public final class AutoSizeMeasureLambda implements k {
    public final float scale;
    public final u0_2 textStyle;
    public final f_2 textValue;
    public final boolean softWrap;
    public final int maxLines;
    public final y_2 boxScope;
    public final LayoutDirection layoutDirection;
    public final c_2 density;
    public final i_2 fontFamily;
    public final s0_2 layoutBuilder;

    public AutoSizeMeasureLambda(y_2 boxScope, f_2 textValue, u0_2 textStyle, float scale,
                                 int maxLines, LayoutDirection layoutDirection, boolean softWrap, c_2 density,
                                 i_2 fontFamily, s0_2 layoutBuilder) {
        this.boxScope = boxScope;
        this.textValue = textValue;
        this.textStyle = textStyle;
        this.scale = scale;
        this.maxLines = maxLines;
        this.layoutDirection = layoutDirection;
        this.softWrap = softWrap;
        this.density = density;
        this.fontFamily = fontFamily;
        this.layoutBuilder = layoutBuilder;
    }

    @Override
    public final Object invoke(Object o) {
        long nextSize = ((n_2) o).a;
        t.e_2.l(nextSize);
        // The bits under the 0xff00000000 mask are copied from nextSize and only the value from
        // n_2.c is multiplied. Example: a value of 10 with scale 1.2 becomes 12.
        long maxHeight = t.e_2.J(0xff00000000L & nextSize, n_2.c(nextSize) * scale);
        // Only nextSize and the scaled value are supplied here; the remaining arguments are null
        // or zero.
        u0_2 mergedStyle = u0_2.a(
                textStyle,
                0L,
                nextSize,
                null,
                null,
                null,
                0L,
                null,
                null,
                0,
                maxHeight,
                null,
                null,
                16646141
        );
        // Every candidate is measured against the same box-scope constraints, so results for
        // different sizes can be compared.
        long constraints = boxScope.b;

        return s0_2.a(
                layoutBuilder,
                textValue,
                mergedStyle,
                softWrap,
                maxLines,
                constraints,
                layoutDirection,
                density,
                fontFamily,
                1056
        ).e();
    }
}
