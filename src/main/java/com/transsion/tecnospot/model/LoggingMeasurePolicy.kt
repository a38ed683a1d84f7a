/*
 * Lays out the fragment's root content. It logs the incoming maximum height and sizes itself to
 * the maximum width and height of its constraints. It then measures only the first child with
 * those constraints and places that child at the top-left corner.
 */
package com.transsion.tecnospot.model

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object LoggingMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        println("!!ComposeFragment height: ${constraints.maxHeight}")
        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeFirst(measurables, constraints)
        }
    }

    // Measures the first child and places it at offset (0, 0).
    private fun Placeable.PlacementScope.placeFirst(
        measurables: List<Measurable>,
        constraints: Constraints,
    ) {
        // The copy keeps maxHeight unchanged, so the child gets the parent's constraints as they
        // are; children after the first are never measured or placed.
        measurables[0].measure(constraints.copy(maxHeight = constraints.maxHeight)).place(0, 0)
    }
}
