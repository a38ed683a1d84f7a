/*
 * Draws the content first, then a rounded vertical thumb on top of it when there is something to
 * scroll. The thumb length comes from the view height over the maximum scroll offset, kept between
 * the min and max lengths. The thumb's top moves down in proportion to the current scroll. Alpha
 * is read from a shared MutableState on each draw, so fades driven elsewhere change the thumb
 * without building a new drawer.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.math.min

class ScrollbarDrawer(
    val scrollState: ScrollState,
    val minThumbLength: Dp,
    val maxThumbLength: Dp,
    val layoutDirection: LayoutDirection,
    val trackPadding: Dp,
    val thickness: Dp,
    val thumbColor: Color,
    val alpha: MutableState<Float>
): Function1<ContentDrawScope?, Unit> {
    override fun invoke(p1: ContentDrawScope?) {
        p1!!.drawContent()

        // A maxValue of 0 means nothing scrolls, so no thumb is drawn; this also keeps the
        // divisions below from dividing by zero.
        if (scrollState.maxValue > 0) {
            val canvasHeight = p1.size.height
            val canvasWidth = p1.size.width

            // Example: height 1000 px and maxValue 4000 give 1000 / 4000 × 1000 = 250 px, then
            // clamped to the range between minThumbLength and maxThumbLength.
            val thumbHeight = min(
                max(
                    canvasHeight / scrollState.maxValue.toFloat() * canvasHeight,
                    p1.run { minThumbLength.toPx() }
                ),
                p1.run { maxThumbLength.toPx() }
            )
            // With a 250 px thumb on 1000 px and value 2000 of 4000, the top is (1000 − 250) × 0.5
            // = 375.
            val thumbPosY = (canvasHeight - thumbHeight) *
                    (scrollState.value.toFloat() / scrollState.maxValue.toFloat())

            // Determine the X coordinate of the track
            val thumbPosX = if (layoutDirection == LayoutDirection.Ltr) {
                canvasWidth - p1.run { trackPadding.toPx() }
            } else {
                p1.run { trackPadding.toPx() }
            }

            p1.drawRoundRect(
                color = thumbColor,
                topLeft = Offset(thumbPosX, thumbPosY),
                size = Size(p1.run { thickness.toPx() }, thumbHeight),
                cornerRadius = CornerRadius(p1.run { thickness.toPx() }, p1.run { thickness.toPx() }),
                alpha = alpha.value
            )
        }
    }
}
