/*
 * Builds a Compose shape whose four corners each have their own radius and smoothness percent,
 * fixed to top-left, top-right, bottom-right and bottom-left. createOutline picks one of three
 * outlines: a plain rectangle when the pixel radii add up to zero, a RoundRect when the smoothness
 * values add up to zero, and otherwise a Path built from one DalvaVio per corner. In that path
 * each corner is traced clockwise as a cubic curve, an arc and a second cubic curve over the same
 * points in reverse. The points are reflected, swapped or offset by the width and height to reach
 * each corner. equals, hashCode and toString cover all eight constructor values.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.util.LinkedHashMap

/**
 * The radii go to CornerBasedShape, which resolves them to pixels for createOutline; the
 * smoothness values are kept only here, read by createOutline and passed on unchanged by copy.
 */
class AbsoluteDalvaVioShape(
    val cornerRadiusTL: Dp = 0.dp,
    val smoothnessAsPercentTL: Int = 60,
    val cornerRadiusTR: Dp = 0.dp,
    val smoothnessAsPercentTR: Int = 60,
    val cornerRadiusBR: Dp = 0.dp,
    val smoothnessAsPercentBR: Int = 60,
    val cornerRadiusBL: Dp = 0.dp,
    val smoothnessAsPercentBL: Int = 60,
) : CornerBasedShape(
    topStart = CornerSize(cornerRadiusTL),
    topEnd = CornerSize(cornerRadiusTR),
    bottomEnd = CornerSize(cornerRadiusBR),
    bottomStart = CornerSize(cornerRadiusBL),
) {

    // The sizes are read back in Dp: at density 1 a Dp size resolves to its own value. A percent
    // size has no shape size to resolve against here, so it gives 0.
    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize
    ) = AbsoluteDalvaVioShape(
        topStart.toPx(Size.Zero, Density(1f)).dp, smoothnessAsPercentTL,
        topEnd.toPx(Size.Zero, Density(1f)).dp, smoothnessAsPercentTR,
        bottomEnd.toPx(Size.Zero, Density(1f)).dp, smoothnessAsPercentBR,
        bottomStart.toPx(Size.Zero, Density(1f)).dp, smoothnessAsPercentBL
    )

    /**
     * Gets each corner already in pixels; layoutDirection is not read, so topStart is drawn at the
     * top-left and topEnd at the top-right in either direction.
     */
    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection
    ): Outline {
        // If all the corners are just round rectangles we use RRect to create the rounded outline.
        val noSmoothCorners = topStart + topEnd + bottomEnd + bottomStart == 0f
        // A sum of 0, as when all four smoothness values are 0, takes the RoundRect branch even
        // when the radii differ per corner.
        val allRound = (
            smoothnessAsPercentTL + smoothnessAsPercentTR +
            smoothnessAsPercentBR + smoothnessAsPercentBL
        ) == 0
        // The radius check comes first, so a shape whose radii are all 0 is a plain rectangle
        // whatever its smoothness.
        return if (noSmoothCorners) {
            Outline.Rectangle(size.toRect())
        } else if (allRound) {
            // Each corner gets a circular radius equal on both axes; for example, topStart 16 px
            // gives CornerRadius(16, 16).
            Outline.Rounded(
                RoundRect(
                    rect = size.toRect(),
                    topLeft = CornerRadius(topStart, topStart),
                    topRight = CornerRadius(topEnd, topEnd),
                    bottomRight = CornerRadius(bottomEnd, bottomEnd),
                    bottomLeft = CornerRadius(bottomStart, bottomStart),
                )
            )
        } else {
            // Half the shorter side, shared by all four corners; for example, a 200 x 100 size
            // gives 50.
            val shapeRatio = minOf(size.width, size.height) / 2
            val corners = LinkedHashMap<String, DalvaVio>()

            // Each DalvaVio is built from its pixel radius, the shared shapeRatio and that
            // corner's own smoothness.
            val topStartHalfDalvaVio = corners["${topStart} - ${smoothnessAsPercentTL}"]
                ?: DalvaVio(topStart, shapeRatio, smoothnessAsPercentTL)

            val topEndHalfDalvaVio = corners["${topEnd} - ${smoothnessAsPercentTR}"]
                ?: DalvaVio(topEnd, shapeRatio, smoothnessAsPercentTR)

            val bottomEndHalfDalvaVio = corners["${bottomEnd} - ${smoothnessAsPercentBR}"]
                ?: DalvaVio(bottomEnd, shapeRatio, smoothnessAsPercentBR)

            val bottomStartHalfDalvaVio = corners["${bottomStart} - ${smoothnessAsPercentBL}"]
                ?: DalvaVio(bottomStart, shapeRatio, smoothnessAsPercentBL)

            // The path runs clockwise from the top-left corner; each run block draws one corner,
            // and the lineTo that opens the next block draws the straight edge between them.
            Outline.Generic(Path().apply {
                // Top Start Clockwise
                run {
                    // arc supplies the radius and the start and sweep angles in radians, which
                    // radianToDegree turns into the degrees arcTo expects.
                    val arc = topStartHalfDalvaVio.arc
                    val vt1 = topStartHalfDalvaVio.vertex1
                    val vt2 = topStartHalfDalvaVio.vertex2
                    val vt3 = topStartHalfDalvaVio.vertex3
                    val vt4 = topStartHalfDalvaVio.vertex4
                    // The first half of this corner uses the DalvaVio points with x and y swapped,
                    // a reflection across the diagonal y = x, so it mirrors the second half drawn
                    // by the cubicTo after the arc.
                    moveTo(
                        x = vt1.y,
                        y = vt1.x,
                    )
                    // Curves from vt1 through control points vt2 and vt3 to vt4, where the arc
                    // then begins.
                    cubicTo(
                        x1 = vt2.y,
                        y1 = vt2.x,
                        x2 = vt3.y,
                        y2 = vt3.x,
                        x3 = vt4.y,
                        y3 = vt4.x,
                    )
                    // Compose measures arc angles in degrees, clockwise from the positive x axis.
                    // The 180° offset starts this corner from the left direction, and the later
                    // corners use 270°, 0° and 90°, each a quarter turn further on. The rect is
                    // the square of side 2 × arcRadius set into this corner.
                    arcTo(
                        rect = Rect(0f, 0f, arc.arcRadius * 2, arc.arcRadius * 2),
                        startAngleDegrees = (Math.toRadians(180.0) + arc.arcStartAngle).toFloat().radianToDegree(),
                        sweepAngleDegrees = arc.arcSweepAngle.radianToDegree(),
                        forceMoveTo = false,
                    )
                    // Returns over the same control points in reverse order and unswapped, ending
                    // at vt1 so that the next corner's lineTo starts from there.
                    cubicTo(
                        x1 = vt3.x,
                        y1 = vt3.y,
                        x2 = vt2.x,
                        y2 = vt2.y,
                        x3 = vt1.x,
                        y3 = vt1.y,
                    )
                }

                // Top End Clockwise
                run {
                    val arc = topEndHalfDalvaVio.arc
                    val vt1 = topEndHalfDalvaVio.vertex1
                    val vt2 = topEndHalfDalvaVio.vertex2
                    val vt3 = topEndHalfDalvaVio.vertex3
                    val vt4 = topEndHalfDalvaVio.vertex4
                    // Straight top edge from the previous corner to this one; x is measured back
                    // from the right side, so vt1.x 30 in a 200 wide shape gives 170.
                    lineTo(
                        x = size.width - vt1.x,
                        y = vt1.y,
                    )
                    // This horizontal mirror of the top-left corner takes the unswapped points
                    // first and the swapped ones after the arc, so the corner is still traced
                    // clockwise.
                    cubicTo(
                        x1 = size.width - vt2.x,
                        y1 = vt2.y,
                        x2 = size.width - vt3.x,
                        y2 = vt3.y,
                        x3 = size.width - vt4.x,
                        y3 = vt4.y,
                    )
                    // The rect sits in the top-right corner, and the 270° offset starts the arc
                    // from the up direction.
                    arcTo(
                        rect = Rect(size.width - arc.arcRadius * 2, 0f, size.width, arc.arcRadius * 2),
                        startAngleDegrees = (arc.arcStartAngle + Math.toRadians(270.0)).toFloat().radianToDegree(),
                        sweepAngleDegrees = arc.arcSweepAngle.radianToDegree(),
                        forceMoveTo = false,
                    )
                    cubicTo(
                        x1 = size.width - vt3.y,
                        y1 = vt3.x,
                        x2 = size.width - vt2.y,
                        y2 = vt2.x,
                        x3 = size.width - vt1.y,
                        y3 = vt1.x,
                    )
                }

                // Bottom End Clockwise
                run {
                    val arc = bottomEndHalfDalvaVio.arc
                    val vt1 = bottomEndHalfDalvaVio.vertex1
                    val vt2 = bottomEndHalfDalvaVio.vertex2
                    val vt3 = bottomEndHalfDalvaVio.vertex3
                    val vt4 = bottomEndHalfDalvaVio.vertex4
                    // Right edge down to this corner; both coordinates are measured from the far
                    // sides with x and y swapped, a half-turn of the top-left pattern.
                    lineTo(
                        x = size.width - vt1.y,
                        y = size.height - vt1.x
                    )
                    cubicTo(
                        x1 = size.width - vt2.y,
                        y1 = size.height - vt2.x,
                        x2 = size.width - vt3.y,
                        y2 = size.height - vt3.x,
                        x3 = size.width - vt4.y,
                        y3 = size.height - vt4.x
                    )
                    // The rect sits in the bottom-right corner, and the 0° offset starts the arc
                    // from the right.
                    arcTo(
                        rect = Rect(
                            size.width - arc.arcRadius * 2,
                            size.height - arc.arcRadius * 2,
                            size.width,
                            size.height
                        ),
                        startAngleDegrees = (Math.toRadians(0.0) + arc.arcStartAngle).toFloat().radianToDegree(),
                        sweepAngleDegrees = arc.arcSweepAngle.radianToDegree(),
                        forceMoveTo = false,
                    )
                    cubicTo(
                        x1 = size.width - vt3.x,
                        y1 = size.height - vt3.y,
                        x2 = size.width - vt2.x,
                        y2 = size.height - vt2.y,
                        x3 = size.width - vt1.x,
                        y3 = size.height - vt1.y,
                    )
                }

                // Bottom Start Clockwise
                run {
                    val arc = bottomStartHalfDalvaVio.arc
                    val vt1 = bottomStartHalfDalvaVio.vertex1
                    val vt2 = bottomStartHalfDalvaVio.vertex2
                    val vt3 = bottomStartHalfDalvaVio.vertex3
                    val vt4 = bottomStartHalfDalvaVio.vertex4
                    // Bottom edge back toward the left; only y is measured from the bottom, a
                    // vertical mirror of the top-left corner, so the order of unswapped and
                    // swapped points matches the top-right corner.
                    lineTo(
                        x = vt1.x,
                        y = size.height - vt1.y
                    )
                    cubicTo(
                        x1 = vt2.x,
                        y1 = size.height - vt2.y,
                        x2 = vt3.x,
                        y2 = size.height - vt3.y,
                        x3 = vt4.x,
                        y3 = size.height - vt4.y
                    )
                    // The rect sits in the bottom-left corner, and the 90° offset starts the arc
                    // from the down direction.
                    arcTo(
                        rect = Rect(0f, size.height - arc.arcRadius * 2, arc.arcRadius * 2, size.height),
                        startAngleDegrees = (Math.toRadians(90.0) + arc.arcStartAngle).toFloat().radianToDegree(),
                        sweepAngleDegrees = arc.arcSweepAngle.radianToDegree(),
                        forceMoveTo = false,
                    )
                    cubicTo(
                        x1 = vt3.y,
                        y1 = size.height - vt3.x,
                        x2 = vt2.y,
                        y2 = size.height - vt2.x,
                        x3 = vt1.y,
                        y3 = size.height - vt1.x,
                    )
                }

                // Draws the left edge from the end of the bottom-left corner back to the moveTo
                // point, closing the outline.
                close()
            }
            )
        }
    }

    /**
     * Compares all eight constructor values, so a new instance built with the same values compares
     * equal to an existing one.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AbsoluteDalvaVioShape -> false
        cornerRadiusTL != other.cornerRadiusTL -> false
        smoothnessAsPercentTL != other.smoothnessAsPercentTL -> false
        cornerRadiusTR != other.cornerRadiusTR -> false
        smoothnessAsPercentTR != other.smoothnessAsPercentTR -> false
        cornerRadiusBR != other.cornerRadiusBR -> false
        smoothnessAsPercentBR != other.smoothnessAsPercentBR -> false
        cornerRadiusBL != other.cornerRadiusBL -> false
        smoothnessAsPercentBL != other.smoothnessAsPercentBL -> false
        else -> true
    }

    /**
     * Folds the same eight values as equals with the usual multiply-by-31 step, so shapes that are
     * equal always share a hash.
     */
    override fun hashCode(): Int {
        var result = cornerRadiusTL.hashCode()
        result = 31 * result + smoothnessAsPercentTL
        result = 31 * result + cornerRadiusTR.hashCode()
        result = 31 * result + smoothnessAsPercentTR
        result = 31 * result + cornerRadiusBR.hashCode()
        result = 31 * result + smoothnessAsPercentBR
        result = 31 * result + cornerRadiusBL.hashCode()
        result = 31 * result + smoothnessAsPercentBL
        return result
    }

    /**
     * Lists all eight values in constructor order.
     */
    override fun toString():String = "AbsoluteDalvaVioShape(" +
            "cornerRadiusTL=$cornerRadiusTL, smoothnessAsPercentTL=$smoothnessAsPercentTL, " +
            "cornerRadiusTR=$cornerRadiusTR, smoothnessAsPercentTR=$smoothnessAsPercentTR, " +
            "cornerRadiusBR=$cornerRadiusBR, smoothnessAsPercentBR=$smoothnessAsPercentBR, " +
            "cornerRadiusBL=$cornerRadiusBL, smoothnessAsPercentBL=$smoothnessAsPercentBL" +
            ")"
}

// Converts an angle in radians to degrees.
private fun Float.radianToDegree(): Float = this * 57.29578f
