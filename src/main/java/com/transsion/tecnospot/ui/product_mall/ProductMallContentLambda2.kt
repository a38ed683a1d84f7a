/*
 * Packs four captured values and a branch number into one function object, and invoke casts them
 * back to concrete types for the chosen branch. Branch 0 records a click on the product details
 * map and then pushes a page onto the navigator. The other branches take the argument as a
 * LazyListScope and add one item per list element, with the item content built by
 * ProductMallItemContent. Each cast must match the order in which the constructor received the
 * values, or invoke throws ClassCastException when called.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.lazy.LazyListScope
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.BookProductPageModel
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

/** Lambda group; [branch] selects which captured body runs. */
class ProductMallContentLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val branch: Int
) : (Any?) -> Any? {

    /**
     * Branch 0 ignores p1, and every other branch requires it to be a LazyListScope; each branch
     * returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val navigator = first as NavigatorController
                val data = second as ProductEdition
                val model = third as ProductDetail2
                val product = fourth as BookProductPageModel
                // The click is tracked before the push, and the bundle writer receives selector 1,
                // the product detail and the chosen edition.
                trackClick("productsdetail", "map_click", ProductClickBundleWriter(1, model, data))
                // The pushed page content wraps the captured page model through
                // ProductMallPageLambda with selector 1.
                navigator.push(
                    content = androidx.compose.runtime.internal.a_2(912170644, ProductMallPageLambda(product, 1), true)
                )
            }

            1 -> {
                val subCategories = first as List<*>
                val initSelectedId = second as ContentType.ProductCategory
                val scope = third as CoroutineScope
                val listState = fourth as androidx.compose.foundation.lazy.d0
                val row = p1 as LazyListScope
                // The item count comes from subCategories, so an empty list adds no rows.
                val size = subCategories.size
                val result = ProductMallItemContent(subCategories, initSelectedId, scope, listState)
                row.items(
                    size,
                    itemContent = androidx.compose.runtime.internal.a_2(-66991646, result, true)
                )
            }

            2 -> {
                val subCategories = first as List<*>
                val cornerShape = second as AbsoluteDalvaVioShape
                val initSelectedId = third as ContentType.ProductCategory
                val productListFilteredState = fourth as DynamiteExposureFilteredStateV2<*>
                val column = p1 as LazyListScope
                val size = subCategories.size
                // Here the key lambda turns an index into that element's goodsCategoryId, so every
                // subCategories element must be a ProductSeries or key lookup fails.
                val key = ProductSeriesListLambda(subCategories, 0)
                // The trailing 0 picks which ProductMallItemContent body renders each item.
                val result = ProductMallItemContent(subCategories, cornerShape, initSelectedId, productListFilteredState, 0)
                column.items(
                    size,
                    key = key,
                    itemContent = androidx.compose.runtime.internal.a_2(-316991272, result, true)
                )
            }

            else -> {
                val updatableState = first as UpdatableState<*>
                val primaryAction = second as Function0<*>
                val secondaryAction = third as Function0<*>
                val itemAction = fourth as Function1<*, *>
                val column = p1 as LazyListScope
                // The count is read from the state's current value, which must be a List at call
                // time; later changes need another invoke to change the count.
                val invoke = (updatableState.observableState.value as List<*>).size
                val result = ProductMallItemContent(primaryAction, secondaryAction, itemAction, updatableState, 2)
                column.items(
                    invoke,
                    itemContent = androidx.compose.runtime.internal.a_2(871746543, result, true)
                )
            }
        }
        return Unit
    }
}
