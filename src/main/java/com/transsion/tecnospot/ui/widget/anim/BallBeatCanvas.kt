/*
 * Draws a row of circles around the draw scope's origin as the onDraw callback of a Compose
 * Canvas. Each circle is shrunk and faded by its own entry in a list of alphas.
 */
package com.transsion.tecnospot.ui.widget.anim

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class BallBeatCanvas(
    private val radius: Float,
    private val gap: Float,
    private val count: Int,
    private val alphas: List<Float>,
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val centerX = 0f
        val centerY = 0f
        // Distance from the centre to a side ball is one full radius plus the gap.
        val innerGap = radius + gap
        for (i in 0 until count) {
            // alphas must hold at least count entries.
            val alpha = alphas[i]
            // The drawn radius is half of radius times alpha. For example, radius 16 px and alpha
            // 0.7 give 5.6 px.
            val r = radius / 2 * alpha
            // Indices below count / 2 share the left spot and those above share the right. With
            // count 3, the balls sit at -innerGap, 0 and +innerGap.
            val circleX = when {
                i < count / 2 -> centerX - innerGap
                i == count / 2 -> centerX
                else -> centerX + innerGap
            }
            canvas.drawCircle(
                color,
                radius = r,
                center = Offset(circleX, centerY),
                alpha = alpha
            )
        }
    }
}
