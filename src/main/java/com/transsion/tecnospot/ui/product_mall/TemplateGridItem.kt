/*
 * Adds one lazy grid cell per template and pads each cell by its column, 12dp at the outer edges
 * and 4dp on each inner side, so adjacent cells sit 8dp apart.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.ICategory

private fun LazyGridScope.TemplateGridItem(
    category: ICategory,
    templates: List<Template>,
    itemAction: (ICategory, ITemplate, Int, Int, Int) -> Unit,
    columnCount: Int,
) = items(count = templates.size) { index ->
    val template = templates[index]
    // Outer columns get a wider edge padding than inner ones.
    val pad = when (index % columnCount) {
        0 -> Modifier.padding(start = 12.dp, end = 4.dp, bottom = 8.dp)
        // The branches are checked in order. With columnCount 1, every index matches 0 first, so
        // the single column gets start 12dp and end 4dp. A columnCount of 0 makes the modulo
        // throw.
        columnCount - 1 -> Modifier.padding(start = 4.dp, end = 12.dp, bottom = 8.dp)
        else -> Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp)
    }
    TemplateItemView(pad, category, template, itemAction)

}
