/*
 * Builds a Compose shape whose outline is a rounded-rectangle body with a circular bump rising
 * from the middle of its top edge. The body's top edge sits at y equal to bumpWidth in pixels,
 * which leaves a band above it for the bump and also serves as the circle's radius. When
 * smoothness is above zero, a left cubic curve, a circular arc and a mirrored right cubic are
 * joined along that top edge, and bumpOffset pushes the curves' feet further out. The four corners
 * are then added clockwise through addCurvedCorner, and the path is closed into a generic outline.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Curved bump shape with figma smooth logic
 * Using cubic-bezier path operations
 */
class FigmaSmoothBumpShape(
    val bumpWidth: Dp,
    val smoothness: Float,
    val bumpOffset: Dp,
    val cornerRadius: Dp
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val mWidth = size.width
        val mHeight = size.height

        val mBumpRadius = with(density) { bumpWidth.toPx() }
        // Smoothness is clamped to 0..1 and scaled by the radius, so it is the height the circle
        // rises above the body's top edge: 0.5 with a 20 px radius gives 10 px.
        val mSmoothness = smoothness.coerceIn(0f, 1f) * mBumpRadius
        // Despite the name, this value is only used horizontally, where it extends the bump's feet
        // outward past the circle's sides.
        val bumpY = with(density) { bumpOffset.toPx() }

        val path = Path()

        // The body starts below the bump, so the corner radius is limited by half the body height and half the width
        val centerX = mWidth / 2f
        // For example, a 100 px tall shape with a 20 px radius allows a corner of at most 40 px.
        val mCorner = with(density) { cornerRadius.toPx() }.coerceAtMost((mHeight - mBumpRadius) / 2f).coerceAtMost(centerX)

        // Start on the body's top edge just after the top-left corner; the bump segments and then
        // the corners continue from here.
        path.moveTo(mCorner, mBumpRadius)

        if (mSmoothness > 0f) {
            // The circle centre is 2r - s down, so the circle's top (targetYAtEdges, r - s) sits s
            // above the body edge at y = r.
            val centerY = mBumpRadius - mSmoothness + mBumpRadius
            val targetYAtEdges = centerY - mBumpRadius
            val sinAlpha = (targetYAtEdges / mBumpRadius).coerceIn(-1f, 1f)
            // The starting angle, measured from straight up, is acos((r - s)/r): s = r gives 90°
            // and s = r/2 gives 60°; refinement begins at 85% of it.
            val alphaDegR0 = Math.toDegrees(acos(sinAlpha.toDouble())).toFloat()
            var alphaDeg = alphaDegR0 * 0.85f

            // Refine the angle where the side curves meet the circle
            repeat(3) {
                val rad = Math.toRadians(alphaDeg.toDouble()).toFloat()
                val curveYAtEdge = centerY - cos(rad) * mBumpRadius
                val curveXAtEdge = sin(rad) * mBumpRadius + centerX
                val rightXEnd = centerX + mBumpRadius + bumpY
                val posNorm = 0.68f
                // Each of the three passes moves the angle by a term that combines the horizontal
                // run left to the foot with how far the circle point sits below the body top,
                // scaled by 45/r.
                alphaDeg -= ((rightXEnd - curveXAtEdge) * posNorm * sin(rad) + curveYAtEdge - mBumpRadius) / mBumpRadius * 45f
            }

            val maxAlphaDeg = if (alphaDegR0 > 85f) 85f else alphaDegR0
            // The angle is kept between 20° (or the maximum, if that is smaller) and the lesser of
            // 85° and the starting angle, so s = r/2 ends within 20°..60°.
            alphaDeg = alphaDeg.coerceIn(minOf(20f, maxAlphaDeg), maxAlphaDeg)
            val rad = Math.toRadians(alphaDeg.toDouble()).toFloat()
            val xEdge = sin(rad) * mBumpRadius + centerX
            val yEdge = centerY - cos(rad) * mBumpRadius
            val cosA = cos(rad)
            val sinA = sin(rad)
            val bumpRightX = centerX + mBumpRadius
            val rightEndX = bumpRightX + bumpY
            val leftEndX = centerX - (rightEndX - centerX)
            val bumpNaturalLength = rightEndX - xEdge
            val rightEdgeControlLength = bumpNaturalLength * 0.68f
            // For a positive run, 0.68 of it always exceeds half, so the control length ends up as
            // half the run.
            val rightEdgeControlLengthNormal = if (rightEdgeControlLength > bumpNaturalLength * 0.5f) bumpNaturalLength * 0.5f else rightEdgeControlLength
            // The control point lies along (cos α, sin α), the circle's clockwise tangent at the
            // arc's right end, so the curve and the arc meet without a kink.
            val rcX = xEdge + rightEdgeControlLengthNormal * cosA
            val rcY = yEdge + rightEdgeControlLengthNormal * sinA
            // This control point is on the body's top edge, so the curve lands on that edge
            // horizontally.
            val apexOutlineX = rightEndX - rightEdgeControlLengthNormal * 0.55f
            // The left-side points mirror the right ones about centerX.
            val lcX = centerX - (xEdge - centerX)
            val lcY = yEdge
            val lecX = centerX - (rcX - centerX)
            val leX = centerX - (apexOutlineX - centerX)
            path.lineTo(leftEndX, mBumpRadius)
            path.cubicTo(leX, mBumpRadius, lecX, rcY, lcX, lcY)
            // Compose measures arc angles clockwise from +x, so 270° points straight up and the
            // sweep spans α on either side; forceMoveTo false joins the arc to the left curve's
            // end.
            val startAngle = 270f - alphaDeg
            val sweep = alphaDeg * 2f
            path.arcTo(
                Rect(centerX - mBumpRadius, targetYAtEdges, bumpRightX, centerY + mBumpRadius),
                startAngle,
                sweep,
                false
            )
            path.cubicTo(rcX, rcY, apexOutlineX, mBumpRadius, rightEndX, mBumpRadius)
        }

        // The corners go clockwise from top-right, and each call passes three points with the
        // rectangle's actual corner in the middle.
        val curveEndX = mBumpRadius + mCorner
        addCurvedCorner(path, mWidth - mCorner, mBumpRadius, mWidth, mBumpRadius, mWidth, curveEndX)
        val bottomCornerStart = mHeight - mCorner
        addCurvedCorner(path, mWidth, bottomCornerStart, mWidth, mHeight, mWidth - mCorner, mHeight)
        addCurvedCorner(path, mCorner, mHeight, 0f, mHeight, 0f, bottomCornerStart)
        val topCornerEnd = mBumpRadius + mCorner
        addCurvedCorner(path, 0f, topCornerEnd, 0f, mBumpRadius, mCorner, mBumpRadius)
        path.close()
        return Outline.Generic(path)
    }
}
