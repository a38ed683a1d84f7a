package widgets

import AutoColumn
import FillColumn
import TableColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The mark of a store whose distance can't be told (no location known). */
val noLocationIcon: ImageVector get() = Icons.Filled.LocationOn

/**
 * Lays [content]'s children out in rows of [columns].size cells: an [AutoColumn] is as wide as its
 * widest cell, the [FillColumn]s share what is left; each row is as tall as its tallest cell.
 */
@Composable
fun TableLayout(
    columns: List<TableColumn>,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    Layout(content, modifier) { measurables, constraints ->
        val hGap = horizontalSpacing.roundToPx()
        val vGap = verticalSpacing.roundToPx()
        val count = columns.size
        val widths = IntArray(count)
        measurables.forEachIndexed { i, m ->
            if (columns[i % count] is AutoColumn) widths[i % count] = maxOf(widths[i % count], m.maxIntrinsicWidth(Constraints.Infinity))
        }
        val fills = columns.filterIsInstance<FillColumn>()
        val left = (constraints.maxWidth - widths.sum() - hGap * (count - 1)).coerceAtLeast(0)
        columns.forEachIndexed { i, c ->
            if (c is FillColumn) widths[i] = if (constraints.hasBoundedWidth) (left * c.weight / fills.sumOf { it.weight.toDouble() }).toInt() else 0
        }
        val placeables = measurables.mapIndexed { i, m -> m.measure(Constraints(maxWidth = widths[i % count].coerceAtLeast(0))) }
        val rows = placeables.chunked(count)
        val heights = rows.map { row -> row.maxOf { it.height } }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else widths.sum() + hGap * (count - 1)
        layout(width, heights.sum() + vGap * (rows.size - 1).coerceAtLeast(0)) {
            var y = 0
            rows.forEachIndexed { r, row ->
                var x = 0
                row.forEachIndexed { i, p ->
                    p.placeRelative(x, y)
                    x += widths[i] + hGap
                }
                y += heights[r] + vGap
            }
        }
    }
}
