/*
 * As the key lambda that ProductMallContentLambda2 passes to items, branch 0 maps an index to the
 * goodsCategoryId at that position. Any other branch fills the given LazyListScope with one item
 * per element, drawn by ListItemContentLambda.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.lazy.LazyListScope
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.ui.others.ListItemContentLambda

/** Branch 0 yields the key of a series item, the other branch fills a LazyColumn. */
class ProductSeriesListLambda(val items: List<*>, val branch: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val row = p1 as Int
                // The index must be within items, and that element must be a ProductSeries.
                return (this.items[row] as ProductSeries).goodsCategoryId
            }

            else -> {
                val row = p1 as LazyListScope
                // The list size is passed both as the item count and to ListItemContentLambda.
                val size = this.items.size
                val result = ListItemContentLambda(this.items, size)
                row.items(
                    size,
                    itemContent = androidx.compose.runtime.internal.a_2(-1696385068, result, true)
                )
                return Unit
            }
        }
    }
}
