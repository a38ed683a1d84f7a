/*
 * Builds a modifier that draws one string behind its content, shrinking the font so the measured
 * width fits the space left after padding. Inside composed, the alignment is mirrored for
 * right-to-left layouts and the Dp values are turned into pixels with the current density. A
 * remembered measurement pass then shrinks the style until the text fits. The fitted layout and
 * style, the pixel sizes, alignment, spacing, color, measurer and text are handed to
 * repeatedlyAutoSizeDrawer on every draw, under a clip to the element's bounds.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class AutoSizeText(
    val textStyle: TextStyle,
    val alignment: Alignment,
    val spacing: Dp,
    val maxFontSize: Dp,
    val padding: Dp,
    val minFontSize: Dp?,
    val stepSize: Dp,
    val text: String,
    val color: Color
) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        var localAlignment = alignment
        val maxFontSizePx: Float

        // Shrunk while measuring and read again when drawing
        var currentTextStyle = textStyle

        // Mirror the corner alignments for right-to-left layouts
        if (LocalLayoutDirection.current != LayoutDirection.Ltr) {
            // The corner and center-side alignments are mirrored. Any other alignment is kept as
            // given in a right-to-left layout.
            localAlignment = when (alignment) {
                Alignment.TopStart -> Alignment.TopEnd
                Alignment.TopEnd -> Alignment.TopStart
                Alignment.BottomStart -> Alignment.BottomEnd
                Alignment.BottomEnd -> Alignment.BottomStart
                Alignment.CenterStart -> Alignment.CenterEnd
                Alignment.CenterEnd -> Alignment.CenterStart
                else -> alignment
            }
        }

        val density = LocalDensity.current
        val spacingPx = with(density) { spacing.toPx() }
        maxFontSizePx = with(density) { maxFontSize.toPx() }
        val horizontalPadding = with(density) { padding.toPx() } * 2
        // The available width is maxFontSize in pixels minus the padding on both sides; at density
        // 2, 100.dp with 8.dp padding gives 200 - 32 = 168 px.
        val finalMaxFontSize = maxFontSizePx - horizontalPadding
        // Stays null when no minimum is given and is passed on to the drawer as null.
        val minFontSizePx =
            if (minFontSize != null) with(density) { minFontSize.toPx() } else null
        val stepSizePx = with(density) { stepSize.toPx() }

        val textMeasurer = rememberTextMeasurer()
        // Keyed on text, style and available width, so changes to them are measured again.
        val (layoutResult, fittedTextStyle) = remember(text, textStyle, finalMaxFontSize) {
            var result = textMeasurer.measure(AnnotatedString(text), currentTextStyle)
            // Shrink the font by 10% per pass while the text is wider than the available width
            for (i in 0 until 101) {
                // All 101 passes run, but each one shrinks only while the text is still too wide,
                // so there are at most 101 shrinks; text that already fits is measured once and
                // kept unchanged.
                if (result.size.width > finalMaxFontSize) {
                    currentTextStyle = currentTextStyle.copy(fontSize = currentTextStyle.fontSize * 0.9f)
                    result = textMeasurer.measure(AnnotatedString(text), currentTextStyle)
                }
            }
            result to currentTextStyle
        }
        // The remember block runs only when its keys change, so this reassignment is what gives
        // later recompositions the shrunk style instead of the original textStyle.
        currentTextStyle = fittedTextStyle

        // maxFontSizePx is passed without the padding subtracted, while the fitting above used the
        // padded width.
        Modifier.clipToBounds().drawBehind {
            repeatedlyAutoSizeDrawer(
                layoutResult,
                maxFontSizePx,
                minFontSizePx,
                stepSizePx,
                localAlignment,
                spacingPx,
                color,
                currentTextStyle,
                textMeasurer,
                text
            )
        }
    }
}
