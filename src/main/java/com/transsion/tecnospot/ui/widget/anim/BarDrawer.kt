package com.transsion.tecnospot.ui.widget.anim

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a row of three dots centred in the canvas; [heights] shifts each dot vertically.
 */
class BarDrawer(
    private val origin: Size,
    private val color: Color,
    private val barWidth: Float,
    private val spacing: Float,
    private val heights: List<Float>,
) : (DrawScope) -> Unit {
    /**
     * Dot i sits after i gaps and i full widths, so dot centres are spacing + barWidth apart.
     */
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // Offset that centres an area of [origin] inside the canvas
        val shift = size.center - origin.center
        for (i in 0..2) {
            val radius = barWidth / 2
            // With barWidth 10 and spacing 4, dot 1 has its centre at x = 4 + 20 - 5 = 19, which
            // is its left edge 14 plus the radius.
            val x = i * spacing + (i + 1) * barWidth - radius + shift.x
            // heights must hold at least three entries, or this throws IndexOutOfBoundsException.
            val y = heights[i] + shift.y
            drawCircle(
                color = color,
                radius = radius,
                center = Offset(x, y)
            )
        }
    }
}
