/*
 * Turns a fraction and two pixel offsets into a horizontal IntOffset, and can be passed wherever a
 * (Density) -> IntOffset lambda is expected; density is ignored and y is always 0.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.ceil
import kotlin.math.floor

class OffsetCalculator(@JvmField val fraction: Float, @JvmField val offsetStart: Int, @JvmField val offsetEnd: Int, @JvmField val kind: Int) : (Density) -> IntOffset {
    /**
     * kind picks rounding of fraction before scaling by offsetStart + offsetEnd: floor for 0, 4, 6
     * and unknown kinds, ceil for 1, 3, 5, none for 2 and 7. Fraction 1.5 with offsets 10 and 20
     * gives x 30, 60 or 45.
     */
    override fun invoke(density: Density): IntOffset = when (kind) {
        0 -> IntOffset(((offsetStart + offsetEnd) * floor(fraction)).toInt(), 0)
        1 -> IntOffset(((offsetStart + offsetEnd) * ceil(fraction)).toInt(), 0)
        2 -> IntOffset((fraction * (offsetStart + offsetEnd)).toInt(), 0)
        3 -> IntOffset((ceil(fraction) * (offsetStart + offsetEnd)).toInt(), 0)
        4 -> IntOffset((floor(fraction) * (offsetStart + offsetEnd)).toInt(), 0)
        5 -> IntOffset((ceil(fraction) * (offsetStart + offsetEnd)).toInt(), 0)
        6 -> IntOffset((floor(fraction) * (offsetStart + offsetEnd)).toInt(), 0)
        7 -> IntOffset((fraction * (offsetStart + offsetEnd)).toInt(), 0)
        else -> IntOffset((floor(fraction) * (offsetStart + offsetEnd)).toInt(), 0)


    }
}
