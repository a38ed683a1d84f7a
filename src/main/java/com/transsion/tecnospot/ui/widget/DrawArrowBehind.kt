/*
 * Fills a triangle behind content that points toward a horizontal anchor. Each call reads the
 * three states afresh. The start offset supplies the anchor, and the bounds supply the reference
 * edge and a vertical offset. The alignment picks which side of that offset the base lies on. The
 * base is clamped inside the drawing width, and the tip is placed on the line from the anchor to
 * the base midpoint.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

class DrawArrowBehind(
    val inset: Float,
    val color: Long,
    val boundsState: MutableState<*>,
    val reversed: Boolean,
    val startState: MutableState<*>,
    val alignmentState: MutableState<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val drawBehindScope = p1 as k2.e_2
        val topAlignment = androidx.compose.ui.b.a
        val ownBounds = boundsState.value as j2.b
        // Packed offsets and sizes hold x (width) in the high and y (height) in the low 32 bits
        val anchorX: Float
        val edgeX: Float
        // distanceFromEdge is the start x minus ownBounds.a, or ownBounds.c minus the start x when
        // reversed: with a=100, c=500 and start 180 it is 80, or 320 when reversed.
        if (!reversed) {
            anchorX = Float.fromBits(((startState.value as j2.a_2).a shr 32).toInt())
            edgeX = ownBounds.a
        } else {
            val right = ownBounds.c
            val left = ownBounds.a
            anchorX = right - left
            edgeX = Float.fromBits(((startState.value as j2.a_2).a shr 32).toInt()) - left
        }
        val distanceFromEdge = anchorX - edgeX

        val otherTopAlignment = androidx.compose.ui.b.c
        // Alignments other than the two compared here take the low 32 bits of ownBounds.f() as the
        // offset; those two use 0.
        val verticalOffset = if (alignmentState.value != otherTopAlignment && alignmentState.value != topAlignment) {
            Float.fromBits((ownBounds.f() and 0xFFFFFFFFL).toInt())
        } else {
            0.0F
        }

        val isOtherTopAlignment = alignmentState.value == otherTopAlignment
        // The base lies 40 plus inset from the offset, at smaller y for other alignments and at
        // larger y for the two compared ones.
        val arrowStartY = if (!isOtherTopAlignment && alignmentState.value != topAlignment) {
            verticalOffset - 40.0F - inset
        } else {
            verticalOffset + 40.0F + inset
        }
        val minArrowStartX = 40.0F + inset
        val maxArrowStartX = Float.fromBits((drawBehindScope.i() shr 32).toInt()) - 40.0F - 40.0F - inset
        val halfArrowWidth = 40.0F / 2
        // The 40-wide base centres on the anchor but is clamped: with inset 8, a width of 400 from
        // the high bits of drawBehindScope.i() and anchor 10, start is max(min(-10, 312), 48) = 48
        // and end is max(min(30, 352), 88) = 88.
        val arrowStartX = Math.max(Math.min(distanceFromEdge - halfArrowWidth, maxArrowStartX), minArrowStartX)
        val maxArrowEndX = Float.fromBits((drawBehindScope.i() shr 32).toInt()) - 40.0F - inset
        val arrowEndX = Math.max(Math.min(distanceFromEdge + halfArrowWidth, maxArrowEndX), 80.0F + inset)

        val arrowTipY = if (alignmentState.value != otherTopAlignment && alignmentState.value != topAlignment) {
            verticalOffset - inset
        } else {
            verticalOffset + inset
        }

        val midX = (arrowEndX - arrowStartX) * 0.5F + arrowStartX
        // The tip lies at arrowTipY on the line from (distanceFromEdge, verticalOffset) through
        // the base midpoint, and a vertical line yields the anchor x. In the example, midX is 68
        // and the slope 48/58, so the tip x is about 19.7.
        val slope = if (distanceFromEdge == midX) {
            Float.POSITIVE_INFINITY
        } else {
            (arrowStartY - verticalOffset) / (midX - distanceFromEdge)
        }
        val arrowTipX = if (slope.isInfinite()) {
            distanceFromEdge
        } else {
            (arrowTipY - verticalOffset) / slope + distanceFromEdge
        }
        val tip = j2.a_2.a(arrowTipX, arrowTipY)

        val path = androidx.compose.ui.graphics.n_2.a()
        path.i(
            Float.fromBits((tip shr 32).toInt()),
            Float.fromBits((tip and 0xFFFFFFFFL).toInt()),
        )
        path.h(arrowStartX, arrowStartY)
        path.h(arrowEndX, arrowStartY)
        path.e()
        k2.e_2.k0(drawBehindScope, path, androidx.compose.ui.graphics.y0_2(color), 0.0F, k2.h.a, 52)
        return Unit
    }

}
