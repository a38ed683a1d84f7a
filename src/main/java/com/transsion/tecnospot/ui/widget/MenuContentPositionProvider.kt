package com.transsion.tecnospot.ui.widget

import androidx.compose.ui.Alignment

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class MenuContentPositionProvider(
    val density: Density,
    val alignment: Alignment.Horizontal,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val leftBoundX = anchorBounds.left
        val rightBoundX = anchorBounds.right
        val menuWidth = popupContentSize.width
        val xOffsetFromRight = rightBoundX - menuWidth
        val availableMenuWidth = windowSize.width - menuWidth

        // A position fits only when the whole menu lies within 0..windowSize.width.
        fun Int.fitsToWindow() = this >= 0 && this + menuWidth <= windowSize.width

        // Candidates are tried in order and the first that fits wins. If none fits, the menu is
        // end-aligned with the anchor even if it overflows. Example: anchor 100..300, menu 150,
        // window 400: start 100 fits because 100 + 150 <= 400.
        val nx = when (alignment) {
            Alignment.Start -> sequenceOf(
                // 1. try to position the menu aligned with the start of the anchor
                leftBoundX,
                // 2. try to position the menu aligned with the end of the anchor
                xOffsetFromRight,
                // 3. pin to the start of the window if the anchor starts off-screen, else to its end
                if (leftBoundX < 0) 0 else availableMenuWidth
            )

            Alignment.End -> sequenceOf(
                // 1. try to position the menu aligned with the end of the anchor
                xOffsetFromRight,
                // 2. try to position the menu aligned with the start of the anchor
                leftBoundX,
                // 3. pin to the start of the window if the anchor ends inside it, else to its end
                if (rightBoundX <= windowSize.width) 0 else availableMenuWidth
            )

            // center the menu on the anchor
            else -> sequenceOf((rightBoundX - leftBoundX - menuWidth) / 2 + leftBoundX)
        }.firstOrNull { it.fitsToWindow() }
            ?: xOffsetFromRight

        val topBoundY = anchorBounds.top
        val menuHeight = popupContentSize.height
        val availableMenuHeight = windowSize.height - menuHeight
        val yOffsetFromTop = topBoundY - menuHeight

        // The first candidate with 0 <= y <= windowSize.height - menuHeight wins. If none fits,
        // the menu goes above the anchor and may start off-screen.
        val ny = listOf(
            // 1. try to position the menu strictly under anchor
            maxOf(anchorBounds.bottom, 0),
            // 2. try to fit above the anchor
            yOffsetFromTop,
            // 3. try to allow for occlusion (of anchor) and center the menu on the anchor's top
            topBoundY - menuHeight / 2,
            // 4. fit to the end of the window
            availableMenuHeight,
        ).firstOrNull { it >= 0 && it <= availableMenuHeight }
            ?: yOffsetFromTop

        return IntOffset(nx, ny)
    }

    /**
     * Equality uses only density and alignment, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MenuContentPositionProvider) return false

        if (density != other.density) return false
        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + alignment.hashCode()
        return result
    }

    override fun toString(): String {
        return "MenuContentPositionProvider(density=$density, alignment=$alignment)"
    }
}
