/*
 * Lays out home configuration entries in a grid of four per row, taking them in list order from
 * beanListState and filling the unused cells of a short last row with weighted spacers. The class
 * is invoked as a composable inside a column, together with the number of rows to draw. Each
 * filled cell gets an icon-and-label item whose click action carries the bean and its index in the
 * full list. Only the first row's size changes are passed on, through pageState.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.HomeConfigureBean

internal class HomeConfigureRowContent(
    private val pageState: MutableState<Int>,
    private val beanListState: MutableState<List<HomeConfigureBean>>,
    private val onBeanClick: (HomeConfigureBean, Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, rowCount: Int) {
        // Fixed cell count per row, so row r covers list indices r*4 through r*4+3.
        val itemCount = 4
        for (row in 0 until rowCount) {
            // Only the first row reports its layout position.
            val itemModifier = Modifier
                .fillMaxWidth()
                .let {
                    @Suppress("UNCHECKED_CAST")
                    if (row == 0) it.onSizeChanged(remember { MemberStateLambda(pageState as MutableState<Any?>, 3) }) else it
                }
            Row(
                modifier = itemModifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slice ends at the row start plus at most four, so with 10 beans row 2 takes
                // indices 8 and 9, and columns 2 and 3 become spacers.
                val half = beanListState.value.subList(row * itemCount, row * itemCount + itemCount.coerceAtMost(beanListState.value.size - row * itemCount))
                for (column in 0 until itemCount) {
                    val bean = half.getOrNull(column)
                    if (bean == null) {
                        Spacer(Modifier.weight(1f, true))
                    } else {
                        // Keyed on the callback, bean and list position, so the click action is rebuilt only
                        // when one of them changes.
                        val position = row * itemCount + column
                        val onClick = remember(onBeanClick, bean, position) {
                            HomeConfigureClickAction(onBeanClick, bean, position)
                        }
                        MineIconTextItem(
                            Modifier.weight(1f, true),
                            bean.iconUncheckedOrEmpty,
                            bean.moduleLocalName,
                            onClick
                        )
                    }
                }
            }
        }
    }
}
