/*
 * Stores one call's arguments to AutoSizeText_0kQmexc so that the same call can run again when
 * invoke receives a composer. The text is a plain String, and fontSizeMap holds an xq.k rather
 * than a Map. The four flag ints are kept unchanged from construction and are only adjusted inside
 * invoke. The result is always v_2.a.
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

import jq.v_2;

import x2.u0_2;

import xq.n_2;

/**
 * Calls the string AutoSizeText again with the captured arguments.
 */
public final class AutoSizeTextSimpleWrapper implements n_2 {
    public final String text;
    public final o_2 modifier;
    public final long color;
    public final List suggestions;
    public final SuggestedFontSizesStatus fontSizeStatus;
    public final long minSize;
    public final r fontWeight;
    public final x_2 fontStyle;
    public final j_2 fontFamily;
    public final long lineHeight;
    public final k onTextLayout;
    public final e_2 alignment;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final int maxFontSizeIndex;
    /**
     * Despite its name, this is an xq.k function, not a Map, and it is passed through unchanged.
     */
    public final xq.k fontSizeMap;
    public final u0_2 textStyle;
    public final long paddingStart;
    public final long paddingEnd;
    public final float scale;
    /**
     * The four flag words are copied as given. invoke derives the changed arguments of the re-run
     * call from them, and the constructor never alters them.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public AutoSizeTextSimpleWrapper(String text, o_2 modifier, long color, List suggestions,
                                     SuggestedFontSizesStatus fontSizeStatus, long minSize, r fontWeight,
                                     x_2 fontStyle, j_2 fontFamily, long lineHeight,
                                     k onTextLayout, e_2 alignment, int maxLines,
                                     boolean softWrap, int minLines, int maxFontSizeIndex,
                                     xq.k fontSizeMap, u0_2 textStyle, long paddingStart,
                                     long paddingEnd, float scale, int flagsA, int flagsB, int flagsC,
                                     int flagsD) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.suggestions = suggestions;
        this.fontSizeStatus = fontSizeStatus;
        this.minSize = minSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.onTextLayout = onTextLayout;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.maxFontSizeIndex = maxFontSizeIndex;
        this.fontSizeMap = fontSizeMap;
        this.textStyle = textStyle;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.scale = scale;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Bit 0 is OR-ed into flagsA before p_2.K, so the re-run always carries that bit in its
        // first flag word; e.g. flagsA 4 becomes 5. flagsB and flagsC pass through p_2.K without
        // it, and flagsD is passed raw.
        int changed = p_2.K(flagsA | 1);
        // Arguments appear in constructor order with the composer and flags last. Adding a
        // parameter means changing the constructor, a field and this call together, in the same
        // position.
        AutoSizeTextKt.AutoSizeText_0kQmexc(
                text,
                modifier,
                color,
                suggestions,
                fontSizeStatus,
                minSize,
                fontWeight,
                fontStyle,
                fontFamily,
                lineHeight,
                onTextLayout,
                alignment,
                maxLines,
                softWrap,
                minLines,
                maxFontSizeIndex,
                fontSizeMap,
                textStyle,
                paddingStart,
                paddingEnd,
                scale,
                composer,
                changed,
                p_2.K(flagsB),
                p_2.K(flagsC),
                flagsD
        );
        return v_2.a;
    }
}
