/*
 * Places tabWidth in the placement scope at x = viewportSize minus an offset and y = 0, using the
 * item at index. While scrolling, the offset is half of y0(item.b) minus y0(item.c) in integer
 * division, so 120 and 40 give 40 and an x of viewportSize - 40; otherwise the offset is 0.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.material3.q3_2
import androidx.compose.ui.layout.f1_2
import androidx.compose.ui.layout.g1_2

class CenteredItemPlacer(
    val tabItemsWidthStartToEnd: List<q3_2>,
    val index: Int,
    val isScrolling: Boolean,
    val tabWidth: g1_2,
    val viewportSize: Int
) : (f1_2) -> Unit {
    override operator fun invoke(placementScope: f1_2) {
        with(placementScope) {
            val item = tabItemsWidthStartToEnd[index]
            val itemsLeftUntilCurrentPositionWidth = y0(item.c)
            val currentItemWidth = y0(item.b)
            val centeredScrollOffsetForItem =
                if (isScrolling) (currentItemWidth - itemsLeftUntilCurrentPositionWidth) / 2 else 0

            f1_2.h(
                this,
                tabWidth,
                viewportSize - centeredScrollOffsetForItem,
                0
            )
        }
    }
}
