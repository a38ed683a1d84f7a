/*
 * Draws a colored diagonal band with centered text across one corner of a component, over its
 * content. The corner comes from an Alignment resolved against the layout direction, the band's
 * center is moved inward along the corner's diagonal, and the band is rotated 45 degrees and
 * clipped to the component. The text is measured once per text and style pair.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import kotlin.math.sqrt

fun Modifier.drawDiagonalLabel(
    text: String,
    color: Color,
    textStyle: TextStyle = TextStyle(
        color = Color.Red,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    ),
    bandWidth: Dp?,
    bandOffset: Dp? = null,
    alignment: Alignment,
    offsetX: Float = 0f,
    offsetY: Float = 0f,
    labelPadding: Float = 0f,
): Modifier {
    return composed {
        val textMeasurer = rememberTextMeasurer()
        // Measuring is kept across redraws and repeated only when text or style changes.
        val textLayout = remember(text, textStyle) { textMeasurer.measure(text, textStyle) }
        drawWithContent {
            drawContent()
            // bandWidth sets the band's thickness; without it the thickness is the text height
            // plus padding on both sides.
            val bandHeight = bandWidth?.toPx() ?: (textLayout.size.height + labelPadding * 2)
            val distance = bandOffset?.toPx() ?: bandHeight
            // Aligning a zero size resolves the alignment to a point, for example TopStart to (0,
            // 0), or to the top-right corner under right-to-left layout.
            val corner = alignment.align(
                IntSize.Zero,
                IntSize(size.width.roundToInt(), size.height.roundToInt()),
                layoutDirection
            )
            // The comparisons are strict, so a centered alignment counts as right or bottom.
            val atLeft = corner.x < size.width / 2f
            val atTop = corner.y < size.height / 2f
            // the band's center lies on the corner's bisector
            val shift = distance / sqrt(2f)
            val center = Offset(
                corner.x + (if (atLeft) shift else -shift) + offsetX,
                corner.y + (if (atTop) shift else -shift) + offsetY
            )
            // The band is drawn long enough to cross both adjacent edges, and clipRect trims the
            // excess to the component's bounds.
            val length = (distance + bandHeight) * 2f
            clipRect {
                // At top-left and bottom-right corners the band runs from lower left to upper
                // right, at the other two it runs the other way, so it always crosses the corner's
                // bisector at right angles.
                rotate(if (atLeft == atTop) -45f else 45f, pivot = center) {
                    drawRect(
                        color,
                        topLeft = Offset(center.x - length / 2f, center.y - bandHeight / 2f),
                        size = Size(length, bandHeight)
                    )
                    drawText(
                        textLayout,
                        topLeft = Offset(
                            center.x - textLayout.size.width / 2f,
                            center.y - textLayout.size.height / 2f
                        )
                    )
                }
            }
        }
    }
}
