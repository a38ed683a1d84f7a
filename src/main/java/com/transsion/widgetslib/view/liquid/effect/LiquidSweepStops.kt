/*
 * Value holder for sweep-gradient stops that compares array contents rather than references.
 */
package com.transsion.widgetslib.view.liquid.effect

import java.util.Arrays

class LiquidSweepStops(val positions: FloatArray, val colors: IntArray, val rotationDegrees: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiquidSweepStops) return false
        // Float.compareTo makes NaN equal to NaN but 0.0 and -0.0 unequal, and hashCode follows
        // the same rule.
        return positions.contentEquals(other.positions) &&
                colors.contentEquals(other.colors) &&
                rotationDegrees.compareTo(other.rotationDegrees) == 0
    }

    override fun hashCode(): Int {
        // Content hashes keep hashCode consistent with equals for arrays of equal content.
        var result = positions.contentHashCode()
        result = 31 * result + colors.contentHashCode()
        result = 31 * result + rotationDegrees.hashCode()
        return result
    }

    override fun toString(): String =
        "OSLiquidSuperfluidSweepStops(positions=${Arrays.toString(positions)}, colors=${Arrays.toString(colors)}, rotationDegrees=$rotationDegrees)"
}
