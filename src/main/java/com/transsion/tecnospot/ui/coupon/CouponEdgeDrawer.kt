package com.transsion.tecnospot.ui.coupon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.transsion.tecnospot.model.Coupon

/**
 * Fills the bounds, then draws the coupon outline (rounded top-left corner, a two-part curved
 * step starting at 65% of the width, rounded top-right corner) with [ThreeCurvedClipBrush],
 * then the content.
 *
 * @param notchRadius The radius of the rounded top-left corner.
 * @param cornerRadius The horizontal length of each half of the curved step.
 * @param notchY The vertical rise of each half of the curved step.
 * @param cornerSize The radius of the rounded top-right corner.
 */
class CouponEdgeDrawer(
    private val notchRadius: Float,
    private val cornerRadius: Float,
    private val notchY: Float,
    private val cornerSize: Float,
    private val coupons: List<Coupon>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Painted first so the area outside the outline stays black.
        drawScope.drawRect(SolidColor(Color.Black))
        val path = Path()
        val width = drawScope.size.width
        val height = drawScope.size.height
        path.moveTo(0f, height)
        path.lineTo(0f, notchRadius)
        // Both control points sit on the left edge, so this rounds the corner and ends at
        // (notchRadius, 0).
        path.relativeCubicTo(0f, 0f, 0f, -notchRadius, notchRadius, -notchRadius)
        path.lineTo(width * 0.65f, 0f)
        // Each half advances cornerRadius across and notchY down. With width 400, cornerRadius 20
        // and notchY 10, the step runs from (260, 0) to (300, 20).
        path.relativeCubicTo(0f, 0f, cornerRadius * 0.8f, 0f, cornerRadius, notchY)
        path.relativeCubicTo(0f, 0f, cornerRadius * 0.2f, notchY, cornerRadius, notchY)
        // The line keeps the step's end height of 2 × notchY.
        path.lineTo(width - cornerSize, notchY + notchY)
        path.relativeCubicTo(0f, 0f, cornerSize, 0f, cornerSize, cornerSize)
        path.lineTo(width, height)
        path.close()
        drawScope.drawPath(
            path,
            ThreeCurvedClipBrush(notchY, coupons)
        )
        // Drawn after the outline so the content sits on top of it.
        drawScope.drawContent()
    }
}
