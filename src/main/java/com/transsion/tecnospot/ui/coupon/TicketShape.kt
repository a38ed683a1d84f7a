/*
 * Builds a ticket outline: a rectangle whose top and bottom edges each have a semicircular bite of
 * the given radius. The bite's centre is measured from the left edge in left-to-right layouts and
 * from the right edge otherwise.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rectangle with a semicircular notch of [radius] cut into its top and bottom edges,
 * centred [width] from the start edge.
 */
class TicketShape(private val width: Float, private val radius: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()
        // In right-to-left layouts the offset counts from the right edge: with size.width 300 and
        // width 80, the notch centre sits at 220.
        val actualWidth = if (layoutDirection == LayoutDirection.Ltr) width else size.width - width
        val left = actualWidth - radius
        val right = actualWidth + radius
        path.moveTo(0.0f, 0.0f) // top-left
        path.lineTo(left, 0.0f)
        // From 180° (left end) a sweep of -180° passes through 90°, the lower half of a circle
        // centred on the top edge, so the bite goes into the shape.
        path.arcTo(Rect(left, -radius, right, radius), 180.0f, -180.0f, false)
        path.lineTo(size.width, 0.0f) // top-right
        path.lineTo(size.width, size.height) // bottom-right
        path.lineTo(right, size.height)
        // From 0° (right end) a sweep of -180° passes through 270°, the upper half of the bottom
        // circle, so this bite also cuts inward while the outline runs right to left.
        path.arcTo(Rect(left, size.height - radius, right, size.height + radius), 0.0f, -180.0f, false)
        path.lineTo(0.0f, size.height) // bottom-left
        path.close()
        return Outline.Generic(path)
    }
}
