/*
 * Stores one call's arguments to AutoSizeText_VkjzWmM so the same call can run again with a new
 * composer. Unlike the String wrapper, this one takes annotated f_2 text. It also carries maxSize,
 * letterSpacing and overflow, and fontSizeMap here is a real Map next to a separate onDraw
 * function. The flag ints are treated exactly as in the String wrapper, and v_2.a is always
 * returned.
 */
package app.saver;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.o_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.r;
import androidx.compose.ui.text.font.x_2;

import com.transsion.tecnospot.ui.widget.auto_size_text.AutoSizeTextKt;
import com.transsion.tecnospot.ui.widget.auto_size_text.SuggestedFontSizesStatus;

import textstyle.k;

import java.util.List;
import java.util.Map;

import jq.v_2;

import x2.f_2;
import x2.u0_2;

import xq.n_2;

/**
 * Calls the annotated-string AutoSizeText again with the captured arguments.
 */
public final class AutoSizeTextWrapper implements n_2 {
    public final f_2 text;
    public final o_2 modifier;
    public final long color;
    public final List suggestions;
    public final SuggestedFontSizesStatus fontSizeStatus;
    public final long minSize;
    public final long maxSize;
    public final long lineHeight;
    public final r fontWeight;
    public final x_2 fontStyle;
    public final j_2 fontFamily;
    public final long letterSpacing;
    public final k onTextLayout;
    public final e_2 alignment;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    /**
     * Stored as an int and passed through unchanged; this class never checks or interprets it.
     */
    public final int overflow;
    public final Map fontSizeMap;
    public final xq.k onDraw;
    public final u0_2 textStyle;
    /**
     * fontSizeScale is passed as the last regular argument, right before the composer.
     */
    public final float fontSizeScale;
    /**
     * Copied from construction; invoke adjusts only the first word and leaves all four fields
     * unchanged.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public AutoSizeTextWrapper(f_2 text, o_2 modifier, long color, List suggestions,
                               SuggestedFontSizesStatus fontSizeStatus, long minSize, long maxSize, long lineHeight,
                               r fontWeight, x_2 fontStyle, j_2 fontFamily, long letterSpacing,
                               k onTextLayout, e_2 alignment, int maxLines, boolean softWrap,
                               int minLines, int overflow, Map fontSizeMap, xq.k onDraw,
                               u0_2 textStyle, float fontSizeScale, int flagsA, int flagsB,
                               int flagsC, int flagsD) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.suggestions = suggestions;
        this.fontSizeStatus = fontSizeStatus;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.onTextLayout = onTextLayout;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflow = overflow;
        this.fontSizeMap = fontSizeMap;
        this.onDraw = onDraw;
        this.textStyle = textStyle;
        this.fontSizeScale = fontSizeScale;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 is forced into flagsA before p_2.K, so flagsA 0 becomes 1. flagsB and flagsC go
        // through p_2.K as they are, and flagsD is passed raw.
        int changed = p_2.K(flagsA | 1);
        // The argument order must match AutoSizeText_VkjzWmM exactly. Long fields such as minSize,
        // maxSize, lineHeight and letterSpacing sit next to each other, so a swap would still
        // compile.
        AutoSizeTextKt.AutoSizeText_VkjzWmM(
                text,
                modifier,
                color,
                suggestions,
                fontSizeStatus,
                minSize,
                maxSize,
                lineHeight,
                fontWeight,
                fontStyle,
                fontFamily,
                letterSpacing,
                onTextLayout,
                alignment,
                maxLines,
                softWrap,
                minLines,
                overflow,
                fontSizeMap,
                onDraw,
                textStyle,
                fontSizeScale,
                composer,
                changed,
                p_2.K(flagsB),
                p_2.K(flagsC),
                flagsD
        );
        return v_2.a;
    }
}
