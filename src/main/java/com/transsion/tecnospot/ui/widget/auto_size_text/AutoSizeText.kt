/*
 * Picks the largest font that lets a text fit its box, then draws the text in that style.
 * BoxWithConstraints supplies the box's limits, a text measurer lays the text out off screen at
 * each size it tries, and the chosen style is remembered until the text, style, limits or line
 * count change.
 */
package com.transsion.tecnospot.ui.widget.auto_size_text

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * [text] in [style], its font (and line height) shrunk by a tenth at a time, down to [minTextSize],
 * until it fits its box in at most [maxLines] lines; placed in the box by [alignment].
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    minTextSize: TextUnit = 6.sp,
) {
    BoxWithConstraints(modifier, contentAlignment = alignment) {
        val measurer = rememberTextMeasurer()
        val limits = Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)
        val fitted = remember(text, style, limits, maxLines) {
            // An unspecified font size has no value to scale, so 14 sp is used as the starting
            // size.
            var current = if (style.fontSize.isSpecified) style else style.copy(fontSize = 14.sp)
            // The loop stops once the text fits, or when one more step would fall below
            // minTextSize. For example, from 14 sp with a 6 sp floor, the sizes run 14, 12.6,
            // 11.34 and so on down to about 6.03 sp; one more step would give about 5.42 sp.
            while (current.fontSize.value * 0.9f >= minTextSize.value &&
                measurer.measure(text, current, maxLines = maxLines, constraints = limits).hasVisualOverflow
            ) {
                current = current.copy(
                    fontSize = current.fontSize * 0.9f,
                    lineHeight = if (current.lineHeight.isSpecified) current.lineHeight * 0.9f else current.lineHeight,
                )
            }
            current
        }
        // Text that still overflows at the smallest size is cut off with an ellipsis.
        Text(text, style = fitted, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}
