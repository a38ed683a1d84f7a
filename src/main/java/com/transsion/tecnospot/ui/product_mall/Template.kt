/*
 * Composables for a categorized grid page: TemplatePage puts TemplateList inside ScaffoldTemplate,
 * and TemplateList shows the pending list through AnimatedVisibilityContent as a two-column grid
 * in which each category gets a full-width StickyHeader followed by its items. Each item is drawn
 * by TemplateItemView around caller-supplied content. indexOfCategoryId computes grid positions
 * that match this header-plus-items order, so both must change together.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.model.ICategory
import com.transsion.tecnospot.model.PendingValueState
import com.transsion.tecnospot.ui.AnimatedVisibilityContent
import icons.trailingArrowIcon

/**
 * Header row whose title is clickable only when click is given; the trailing arrow and its end
 * spacer appear only then, and click receives the title.
 */
@Composable
fun StickyHeader(title: String, click: ((String) -> Unit)?) {
    val alignment = Alignment.CenterVertically
    val modifier_1 = Modifier.fillMaxWidth().height(headerHeight.dp).background(Color(0xFFF6F6F6))

    Row(
        if (click != null) {
            modifier_1.clickable { click.invoke(title) }
        } else {
            modifier_1
        },
        Arrangement.Start,
        alignment
    ) {
        Spacer(Modifier.width(width = 10.dp))
        // Weight 1 lets the title take all free width, pushing the arrow to the end of the row.
        Text(title, Modifier.weight(1.0f), style = TextStyle(Color(0xFF222222), 16.sp, FontWeight.Bold))

        if (click != null) {
            Icon(
                trailingArrowIcon(), null, Modifier.size(24.dp),
                Color(0xFF666666)
            )
            Spacer(Modifier.width(width = 10.dp))
        }
    }
}

/**
 * Header height in dp, applied through .dp in StickyHeader.
 */
val headerHeight: Float = 56.0f

/**
 * Wraps caller content in a full-width white box clipped to 8dp corners; content runs with the box
 * as receiver and gets the category and the item.
 */
@Composable
fun <T, C : ICategory<T>> TemplateItemView(
    modifier: Modifier = Modifier,
    cat: C,
    item: T,
    content: (@Composable BoxScope.(C, T) -> Unit),
) {
    Box(
        modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
    ) {
        content.invoke(this, cat, item)
    }
}

@Composable
fun <T, C : ICategory<T>> TemplateList(
    state: PendingValueState<List<C>>,
    gridState: LazyGridState = rememberLazyGridState(),
    content: @Composable BoxScope.(C, T) -> Unit,
    onItemClick: ((C) -> Unit)?
) {
    // The grid is built from the categories list that AnimatedVisibilityContent hands to this
    // lambda.
    AnimatedVisibilityContent(Modifier.fillMaxSize(), state) { categories ->
        // One full-width header per category, followed by its items
        LazyVerticalGrid(GridCells.Fixed(2), state = gridState) {
            categories.forEach { category ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The header's title argument is ignored: a click reports the whole category,
                    // and a null onItemClick gives a non-clickable header.
                    StickyHeader(category.name, onItemClick?.let { click -> { _: String -> click(category) } })
                }
                // Each item fills one of the two columns, so a category with an odd item count
                // leaves one empty cell before the next full-width header.
                items(category.items) { item ->
                    TemplateItemView(cat = category, item = item, content = content)
                }
            }
        }
    }
}

/**
 * Places the category grid under a scaffold showing title; onItemClick defaults to null, which
 * makes every header non-clickable.
 */
@Composable
fun <T, C : ICategory<T>> TemplatePage(
    title: String,
    state: PendingValueState<List<C>>,
    modifier: Modifier = Modifier,
    gridState: LazyGridState = rememberLazyGridState(),
    onItemClick: ((C) -> Unit)? = null,
    content: (@Composable BoxScope.(C, T) -> Unit),
) = ScaffoldTemplate(
    title,
    modifier,
) {
    TemplateList(state, gridState, content, onItemClick)
}

// Grid position of the category's first item, counting one header per category; null for the first category
fun indexOfCategoryId(list: List<ICategory<*>>, id: Long) = list.withIndex().find { (_, p) -> p.id == id }?.let { (index, _) ->
    if (index == 0) {
        // An id that matches no category also yields null, through the safe call on find.
        null
    } else {
        var ii = 0
        // Each earlier category adds one header plus its items; e.g. sizes [3, 2] and the third
        // category's id give 4 + 3 = 7.
        for (i in 0 until index) {
            ii++
            ii += list[i].items.size
        }
        // Steps past the target's own header: 7 becomes 8, the first item after the header at
        // position 7.
        ++ii
    }
}
