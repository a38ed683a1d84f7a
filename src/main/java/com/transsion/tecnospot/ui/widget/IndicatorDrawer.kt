/*
 * Draws a pager indicator bar on the received DrawScope's canvas, centred vertically with height
 * dotSize, mirrored when reversed, and rounded unless the shape is RectangleShape.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.ceil
import kotlin.math.floor

class IndicatorDrawer(
  val color: Color,
  val fraction: Float,
  val dotWidth: Int,
  val spacing: Int,
  val position: Float,
  val dotSize: Int,
  val pageCount: Int,
  val dotHeight: Int,
  val shape: Shape,
  val reversed: Boolean
) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    val scope = p1 as DrawScope
    val paint = androidx.compose.ui.graphics.Paint().apply {
      color = this@IndicatorDrawer.color
    }
    val canvas = scope.drawContext.canvas
    // From fraction 0.5 the left edge tracks position smoothly; below that it holds at the whole
    // page, e.g. dotWidth 10, spacing 4 and position 1.3 give 14.
    val swipeProgress = if (fraction >= 0.5f) {
      position * (dotWidth + spacing)
    } else {
      floor(position) * (dotWidth + spacing)
    }
    val left = if (reversed) -swipeProgress else swipeProgress
    val top = -dotSize / 2f
    val bottom = dotSize / 2f
    // On the last page, or from fraction 0.5, the right edge snaps to the next step, e.g. position
    // 1.6 gives 4 + 14 × 2 = 32; otherwise dotHeight 10, fraction 0.3 and position 1.3 give 6 + 14
    // = 20.
    val right = when {
      position.toInt() == pageCount - 1 -> {
        spacing + (dotWidth + spacing) * ceil(
          position
        )
      }
      fraction >= 0.5f -> {
        spacing + (dotWidth + spacing) * ceil(
          position
        )
      }
      else -> {
        dotHeight * fraction * 2 + (floor(position) * dotHeight + spacing)
      }
    }.let {
      if (reversed) -it else it
    }
    canvas.drawRoundRect(
      left = left,
      top = top,
      right = right,
      bottom = bottom,
      radiusX = if (shape != RectangleShape) bottom else 0f,
      radiusY = if (shape != RectangleShape) bottom else 0f,
      paint = paint
    )
    return Unit
  }
}
