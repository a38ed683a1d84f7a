/*
 * Places the indicator placeable horizontally under the selected tab at y 0; an index outside
 * tabPositions or an entry not of type q3_2 throws.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.material3.q3_2
import kotlin.Unit
import kotlin.jvm.functions.Function1

class TabIndicatorLayout(
    val tabPositions: List<*>,
    val selectedIndex: Int,
    val scrollable: Boolean,
    val placeable: androidx.compose.ui.layout.g1_2,
    val indicatorOffset: Float
) : Function1<androidx.compose.ui.layout.f1_2, Unit> {

    override fun invoke(layout: androidx.compose.ui.layout.f1_2): Unit {

        // Get the position of the selected tab
        val selected = tabPositions[selectedIndex] as q3_2

        val left = layout.y0(selected.c)

        val width = layout.y0(selected.b)

        // Only scrollable layouts shift; left 40 and width 121 give (121 - 40) / 2 = 40 after
        // integer truncation.
        val alignCenter = if (scrollable) (width - left) / 2 else 0

        // Calculate final x-position of indicator
        val xPosition = layout.y0(indicatorOffset) - alignCenter

        androidx.compose.ui.layout.f1_2.h(layout, placeable, xPosition, 0)

        return Unit.INSTANCE
    }
}
