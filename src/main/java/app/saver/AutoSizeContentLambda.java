/*
 * Composable body that hands every captured setting to an AutoSizeContent and places it through
 * d_2.a. invoke decodes the changed flags passed by the composer. Only when ComposerImpl.U reports
 * work is needed does it build the content with e2.b.d and a fixed key and emit the layout.
 * Otherwise it calls X and emits nothing new. The fields are set once in the constructor and only
 * read in invoke, so each composition of this lambda uses the same values.
 */
package app.saver;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.o_2;
import androidx.compose.ui.text.font.j_2;
import androidx.compose.ui.text.font.r;
import androidx.compose.ui.text.font.x_2;

import com.transsion.tecnospot.ui.widget.auto_size_text.SuggestedFontSizesStatus;

import textstyle.k;

import java.util.List;
import java.util.Map;

import jq.v_2;

import x2.f_2;
import x2.u0_2;

import xq.n_2;

/**
 * Lays out the auto-size text content inside a box.
 */
public final class AutoSizeContentLambda implements n_2 {
    public final o_2 modifier;
    public final e_2 alignment;
    public final long contentColor;
    public final u0_2 textStyle;
    public final r fontWeight;
    public final x_2 fontStyle;
    public final j_2 fontFamily;
    public final long lineHeight;
    public final k onTextLayout;
    public final float minFontSize;
    public final f_2 text;
    public final int maxLines;
    public final boolean softWrap;
    public final List fontSizes;
    public final int minLines;
    public final int maxFontSizeIndex;
    public final Map fontSizeMap;
    public final xq.k onClick;
    public final SuggestedFontSizesStatus fontSizeStatus;
    public final long paddingStart;
    public final long paddingEnd;
    public final long paddingTop;

    public AutoSizeContentLambda(o_2 modifier, e_2 alignment, long contentColor, u0_2 textStyle,
                                 r fontWeight, x_2 fontStyle, j_2 fontFamily, long lineHeight,
                                 k onTextLayout, float minFontSize, f_2 text, int maxLines,
                                 boolean softWrap, List fontSizes, int minLines, int maxFontSizeIndex, Map fontSizeMap,
                                 xq.k onClick, SuggestedFontSizesStatus fontSizeStatus, long paddingStart,
                                 long paddingEnd, long paddingTop) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.onTextLayout = onTextLayout;
        this.minFontSize = minFontSize;
        this.text = text;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.fontSizes = fontSizes;
        this.minLines = minLines;
        this.maxFontSizeIndex = maxFontSizeIndex;
        this.fontSizeMap = fontSizeMap;
        this.onClick = onClick;
        this.fontSizeStatus = fontSizeStatus;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changedFlags = (Integer) o2;
        // In the low two bits, 2 means no input changed; any other value marks the body as needing
        // to run. Bit 0 is also passed separately to U.
        boolean changed = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When U returns false, the whole body is skipped and X runs instead, so no new
        // AutoSizeContent is created.
        if (composerImpl.U(forceFlag, changed)) {
            // The content receives every captured field except modifier, which goes to the outer
            // d_2.a call. alignment is given to both, so changing it affects the outer placement
            // and the inner content together.
            a_2 content = e2.b.d(
                    -1717094277,
                    true,
                    new AutoSizeContent(contentColor, textStyle, fontWeight, fontStyle, fontFamily, lineHeight, onTextLayout,
                            alignment, minFontSize, text, maxLines, softWrap, fontSizes, minLines, maxFontSizeIndex,
                            fontSizeMap, onClick, fontSizeStatus, paddingStart, paddingEnd, paddingTop),
                    composer
            );
            // The modifier and alignment here apply to the outer container; the text settings
            // travel only inside content.
            d_2.a(modifier, alignment, content, composer, 3072, 4);
        } else {
            composerImpl.X();
        }
        return v_2.a;
    }
}
