package grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import unnamed.GridAlignModifier
import unnamed.GridColumn
import unnamed.GridScope

private object VerticalGridScope : GridScope

/**
 * Lays its cells out row by row, one a column, as many rows as the cells need; a row is as tall as
 * its tallest cell, and each cell sits in its slot by its align modifier (top start without one).
 */
@Composable
fun VerticalGrid(
    columns: List<GridColumn>,
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    content: @Composable GridScope.() -> Unit,
) {
    Layout(content = { VerticalGridScope.content() }, modifier = modifier) { measurables, constraints ->
        val totalWeight = columns.sumOf { it.weight.toDouble() }.toFloat()
        val widths = columns.map { (constraints.maxWidth * it.weight / totalWeight).toInt() }
        val placeables = measurables.mapIndexed { index, measurable ->
            measurable.measure(constraints.copy(minWidth = 0, maxWidth = widths[index % columns.size], minHeight = 0))
        }
        val rows = placeables.chunked(columns.size)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        val spacing = verticalSpacing.roundToPx()
        val height = rowHeights.sum() + spacing * (rows.size - 1).coerceAtLeast(0)
        layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { rowIndex, row ->
                var x = 0
                row.forEachIndexed { column, placeable ->
                    val alignment = (measurables[rowIndex * columns.size + column].parentData as? GridAlignModifier)?.alignment
                        ?: Alignment.TopStart
                    val offset = alignment.align(
                        IntSize(placeable.width, placeable.height),
                        IntSize(widths[column], rowHeights[rowIndex]),
                        LayoutDirection.Ltr,
                    )
                    // placeRelative mirrors the whole row for right-to-left.
                    placeable.placeRelative(x + offset.x, y + offset.y)
                    x += widths[column]
                }
                y += rowHeights[rowIndex] + spacing
            }
        }
    }
}
