/*
 * Puts nine single-argument callbacks behind one function type, chosen by arity. Each takes its
 * context from the captured value and its input from the argument. Some branches fill an analytics
 * Bundle with an item id, a module name or a status code mapped from loading state: 0 for success,
 * -100 for loading or initial, -1 for error. Other branches forward to a captured callback, pop
 * navigation, or emit reservation rows into a LazyListScope through ProductPageLambda arity 1. The
 * final branch filters a store list model's cached stores by keywords, rebuilds the shared store
 * list in place and publishes it again. Every branch returns Unit.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PendingValue
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.product_mall.ProductSeriesPageModel
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen

// Several single-argument lambda bodies, chosen by [arity].
class ProductMallLambda(
    val captured: Any?,
    val arity: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val captured = captured as (String) -> Unit
                val value = p1 as String
                captured(value)
                return Unit
            }

            1 -> {
                val captured = captured as NavigatorController
                val isTopScreen = p1 as Boolean
                // This pops only when the argument says the screen is not on top; true does
                // nothing.
                if (!isTopScreen) {
                    captured.popSync()
                }
                return Unit
            }

            2 -> {
                val captured = captured as Screen
                val event = p1 as Pair<*, *>
                captured.pop(event)
                return Unit
            }

            3 -> {
                val captured = captured as ProductCategoryMin
                val logMap = p1 as Bundle
                // The id is logged through toString, so an id of 42 is stored as the string "42".
                logMap.putString("item_id", captured.id.toString())
                logMap.putString("item_module", "productmall")
                return Unit
            }

            4 -> {
                val captured = captured as ContentType.ProductCategory
                val params = p1 as Bundle
                // Initial is grouped with Loading, so a category that has not started loading
                // still reports -100.
                params.putInt("status", when (captured.seriesState.loadingState) {
                    is LoadingState.Ok -> 0
                    is LoadingState.Loading, LoadingState.Initial -> -100
                    is LoadingState.Err -> -1
                })
                return Unit
            }

            5 -> {
                val captured = captured as UpdatableState
                val scope = p1 as LazyListScope
                // The row count is read once here. Each row then indexes the same observable list
                // again, so that list must not shrink before the rows compose.
                val items = captured.observableState.value as List<*>
                scope.items(
                    count = items.size,
                    itemContent = ProductPageLambda(captured, 1)
                )
                return Unit
            }

            6 -> {
                val captured = captured as ProductSeriesPageModel
                val logMap = p1 as Bundle
                logMap.putInt("status", when(captured.seriesList.value){
                    is PendingValue.Success -> 0
                    is PendingValue.Loading -> -100
                    is PendingValue.Failure -> -1
                })
                return Unit
            }

            7 -> {
                val captured = captured as () -> Unit
                captured()
                return Unit
            }

            else -> {
                val captured = captured as StoreListPageModel
                val keyWords = p1 as String
                // Selection is cleared first so no stale index points into the list that is about
                // to be rebuilt.
                captured.selectedIndex.value = null
                val cached = captured.cachedStores
                val stores = cached.updatable.value
                val state = captured.storeState
                val realStores = state.value as List<Store>
                // An empty keyword string restores the full cached list. Any other string filters
                // it.
                if (keyWords.isEmpty()) {
                    (state.value as MutableList<Store>).apply {
                        clear()
                    }.addAll(stores)
                    // The rebuilt list is written back to observableState so observers of that
                    // state receive it.
                    state.observableState.value = state.value
                    if (realStores.isNotEmpty()) {
                        captured.selectedIndex.value = 0
                    }

                } else {
                    // Loading is switched on only when it is not already on.
                    if (!captured.isLoading()) {
                        captured.loading.value = true
                    }
                    (state.value as MutableList<Store>).clear()
                    // The keywords are lowercased and split on single spaces. For example, "Mall
                    // East" yields ["mall", "", "east"], with an empty token between the two
                    // spaces.
                    val key = keyWords.lowercase().split(" ")
                    // ScreenContentLambda arity 8 acts as the matcher. A store is kept when it
                    // returns true for either its shop name or its address against the token list.
                    val matchKey = ScreenContentLambda(0, 8)
                    stores.forEach { store ->
                        if (matchKey(store.shopName,key) == true || matchKey(store.address,key) == true) {
                            (state.value as MutableList<Store>).add(store)
                        }
                    }
                    state.observableState.value = state.value
                    if (realStores.isNotEmpty()) {
                        captured.selectedIndex.value = 0
                    }
                }
                return Unit
            }
        }
    }
}
