/*
 * Draws a selectable, bordered chip for a point range inside a Row, labelled all, 5000+ or first -
 * second. Selected chips use a fixed color and get a filled triangle in the bottom-right corner,
 * while unselected chips use the theme's primary text color at reduced alpha. The instance keeps
 * widthState and the density anchor across calls: each chip reports its measured height into
 * widthState, which only grows, and every chip drawn through the same instance takes that value,
 * in dp, as its minimum height, so the chips line up to the tallest one.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

class PointRangeChipContent(
    val anchor: Density,
    val widthState: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        range: Pair<Int, Int>,
        selected: Boolean,
        onTap: () -> Unit
    ) {
            // The same 4 sets both the corner radius and the inner padding, so changing it changes
            // both.
            val spacing = 4f
            val shape = RoundedCornerShape(spacing.dp)
            val textColor: Color
            if (selected) {
                textColor = Color(4283140095L)
            } else {
                val baseColor = LocalOsColorScheme.current.textPrimary
                // Unselected chips use the scheme color at 70% of its alpha.
                textColor = baseColor.copy(alpha = baseColor.alpha * 0.7f)
            }
            // Width is held between 96 and 300 dp, and height gets only the minimum set below.
            val sizeModifier = Modifier.widthIn(96.dp, 300.dp)
            // A fractional width is truncated, so 120.7 becomes 120.
            val width = widthState.value
            // widthState actually holds a height in pixels, and anchor converts it to dp; for
            // example, 90 px at density 3 gives a 30 dp minimum height.
            val widthModifier = sizeModifier.heightIn(min = anchor.run { width.toDp() })
            // Built once, so later runs reuse the same callback bound to the first widthState.
            // Only grows the stored value, never shrinks it.
            val onSized = remember {
                { size: androidx.compose.ui.unit.IntSize ->
                    if (size.height > widthState.value) widthState.value = size.height
                }
            }
            // Clipping before the border keeps the border on the rounded shape, and because
            // onSizeChanged sits outside the padding, the reported height includes padding and
            // border.
            var modifier = widthModifier.onSizeChanged(onSized).clip(shape).border(1.dp, textColor, shape)
            if (selected) {
                // A triangle of textColor in the bottom-right corner, then the content on top of it.
                modifier = modifier.clipToBounds().drawWithContent {
                    // Example: a 240 x 80 px chip gives corner 40, so the triangle runs from (200,
                    // 80) to (240, 80) to (240, 40).
                    val corner = minOf(size.width, size.height) / 2
                    val path = Path().apply {
                        moveTo(size.width - corner, size.height)
                        lineTo(size.width, size.height)
                        lineTo(size.width, size.height - corner)
                        close()
                    }
                    drawPath(path, textColor)
                    drawContent()
                }
            }
            // Padding is applied after clickable, so the tap area covers the padding as well as
            // the label.
            val clickable = modifier.clickable(onClick = onTap).padding(spacing.dp)

            // The box that holds the label.
            Box(clickable, contentAlignment = Alignment.Center) {
                val text: String
                // Example: (0, Int.MAX_VALUE) shows the localized all string, (5000,
                // Int.MAX_VALUE) shows 5000+, and (1000, 2000) shows 1000 - 2000; any other range
                // with Int.MAX_VALUE as its upper bound prints that full number.
                if (range.first == 0 && range.second == Int.MAX_VALUE) {
                    text = stringResource(R.string.all)
                } else if (range.first == 5000 && range.second == Int.MAX_VALUE) {
                    text = "5000+"
                } else {
                    text = "${range.first} - ${range.second}"
                }
                Text(text, style = TextStyle(color = textColor, fontSize = 14.sp))
            }
    }
}
