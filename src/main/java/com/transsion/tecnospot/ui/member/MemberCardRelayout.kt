/*
 * Measures the single child with the incoming constraints and logs a debug line. It then reports
 * placeable.a and placeable.b_3 minus the value y0 gives for overlap, passing placement to
 * material3's internal b with that value.
 */
package com.transsion.tecnospot.ui.member

import co.touchlab.kermit.Severity

class MemberCardRelayout(private val overlap: Float) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val measureScope = p1 as androidx.compose.ui.layout.p0_2

        val measurable = p2 as androidx.compose.ui.layout.m0_2

        val constraints = p3 as h3.a_2

        val placeable = measurable.t(constraints.a)

        val logger = z8.i_2.d
        val severity = Severity.Debug
        // The log call runs only when the logger's configured severity compares at or below Debug.
        if ((logger.b_3 as z8.d_2).a.compareTo(severity) <= 0) {
            logger.H(severity, "", "!!MemberCard(): Relayout2", null)
        }

        val overlapPx = measureScope.y0(overlap)

        // Example: b_3 = 100 and overlapPx = 16 report 84. If overlapPx exceeds b_3, the reported
        // value is negative.
        return androidx.compose.ui.layout.p0_2.A0(
            measureScope,
            placeable.a,
            placeable.b_3 - overlapPx,
            androidx.compose.material3.internal.b(overlapPx, 2, placeable)
        )
    }
}
