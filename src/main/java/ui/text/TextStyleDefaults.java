/*
 * Builds a fixed set of text style constants once, when the class loads. Each constant passes
 * fourteen arguments plus a mask. A cleared bit in the mask marks an argument that was supplied,
 * and every other argument keeps its default. Most styles supply one argument, while the heading
 * styles supply two: a size from e_2 and the x_2.k value that defaultStyle also supplies. The
 * constants are shared and final, so callers reuse these instances.
 */
package ui.text;

import androidx.compose.ui.graphics.v_2;
import androidx.compose.ui.text.font.r;
import androidx.compose.ui.text.font.x_2;

import textstyle.a_2;
import textstyle.k;

import app.util4.e_2;

import x2.l0_2;

public abstract class TextStyleDefaults {
    public static final l0_2 defaultStyle;
    public static final l0_2 monoStyle;
    public static final l0_2 boldStyle;
    public static final l0_2 italicStyle;
    public static final l0_2 superscriptStyle;
    public static final l0_2 subscriptStyle;
    public static final l0_2 colorStyle;
    public static final l0_2 letterSpacingStyle;
    public static final l0_2 headingOneStyle;
    public static final l0_2 headingTwoStyle;
    public static final l0_2 headingThreeStyle;
    public static final l0_2 headingFourStyle;
    public static final l0_2 headingFiveStyle;
    public static final l0_2 headingSixStyle;
    public static final long defaultColor;
    public static final long defaultLetterSpacing;

    static {
        defaultColor = v_2.j;
        defaultLetterSpacing = e_2.J(8589934592L, 0.8f);
        // the last argument is a bitmask of the arguments left at their defaults
        defaultStyle = new l0_2(0L, 0L, x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
        // 65527 is 65535 minus 8, which clears bit 3, so only the fourth argument, new r(1), is
        // supplied.
        monoStyle = new l0_2(0L, 0L, null, new r(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527);
        // 61439 is 65535 minus 4096, which clears bit 12, the thirteenth argument where k.c sits.
        boldStyle = new l0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, k.c, null, 61439);
        italicStyle = new l0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, k.d, null, 61439);
        // 65279 is 65535 minus 256, which clears bit 8, the ninth argument holding the shift
        // value.
        superscriptStyle = new l0_2(0L, 0L, null, null, null, null, null, 0L, new a_2(-0.5f), null, null, 0L, null, null, 65279);
        subscriptStyle = new l0_2(0L, 0L, null, null, null, null, null, 0L, new a_2(0.5f), null, null, 0L, null, null, 65279);
        // 63487 is 65535 minus 2048, which clears bit 11, the twelfth argument, set to
        // defaultColor.
        colorStyle = new l0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, defaultColor, null, null, 63487);
        // 65533 is 65535 minus 2, which clears bit 1, the second argument.
        letterSpacingStyle = new l0_2(0L, defaultLetterSpacing, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533);
        // 65529 is 65535 minus 6, which clears bits 1 and 2, so the second and third arguments are
        // both supplied. The same mask is used for every heading.
        headingOneStyle = new l0_2(0L, e_2.J(8589934592L, 2.0f), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
        headingTwoStyle = new l0_2(0L, e_2.y(1.5d), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
        headingThreeStyle = new l0_2(0L, e_2.y(1.17d), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
        headingFourStyle = new l0_2(0L, e_2.y(1.12d), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
        headingFiveStyle = new l0_2(0L, e_2.y(0.83d), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
        headingSixStyle = new l0_2(0L, e_2.y(0.75d), x_2.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529);
    }
}
