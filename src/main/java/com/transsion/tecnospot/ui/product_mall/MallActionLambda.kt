/*
 * Runs one of several product mall actions when invoked, chosen by `kind`, so a single function
 * type can serve as a click or result handler for many screens. The three `Any?` slots hold
 * different objects for each kind and are cast back inside the matching branch. A caller must
 * therefore fill the slots in the order that branch expects, or the cast throws
 * `ClassCastException` at invocation rather than at construction. Any `kind` outside 0 to 5 falls
 * through to the branch that opens the mall page.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Slot meaning depends on `kind`. For example, kind 4 expects `thirdArg` to be a controller,
 * `firstArg` a product and `secondArg` a series.
 */
class MallActionLambda(
    val thirdArg: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Unit {

    /**
     * Stores the scope in `thirdArg` and uses kind 6, which no branch matches, so invoking runs
     * the `else` branch that pushes `ProductMallPage`.
     */
    constructor(controller: NavigatorController, viewModel: StoreListPage2Model, scope: CoroutineScope) :
        this(scope, 6, controller, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Nothing is read or cast until invocation, so a wrongly filled slot only fails here.
        when (kind) {
            0 -> {
                val scope = thirdArg as CoroutineScope
                val viewModel = firstArg as ProductDetailPageModel
                val productId = secondArg as String
                scope.launch { viewModel.loadDetail(productId) }
            }
            1 -> {
        val loadable = thirdArg as LoadableValue
        val controller = firstArg as NavigatorController
        val onResult = secondArg as (Boolean) -> Unit
        // `Loading` does nothing, so a tap during loading leaves the screen open. `Ok` pops and
        // reports `false`, while `Err` and `Initial` both pop and report `true`.
        when (loadable.state) {
            is LoadingState.Ok -> {
                controller.popSync()
                onResult.invoke(false)
            }

            is LoadingState.Err,
            LoadingState.Initial -> {
                controller.popSync()
                onResult.invoke(true)
            }

            is LoadingState.Loading -> {}
        }
            }
            2 -> {
        // The callback may be null; the clearing below still happens and only the notification is
        // skipped.
        val onSelected = thirdArg as ((Pair<Any?, Any?>) -> Unit)?
        val storeState = firstArg as MutableState<Store?>
        val districtState = secondArg as MutableState<String?>
        // Both selections are cleared before listeners hear of it, so the callback sees the reset
        // state as the pair `(null, null)`.
        storeState.value = null
        districtState.value = null
        onSelected?.invoke(Pair(null, null))
            }
            3 -> {
        val controller = thirdArg as NavigatorController
        val series = firstArg as ProductCategory
        val category = secondArg as ProductCategoryMin
        controller.push {
            SeriesProductPage(series, category)
        }
            }
            4 -> {
        val controller = thirdArg as NavigatorController
        val product = firstArg as Product
        val series = secondArg as ProductCategory
        // Logs the click with a bundle whose third argument is 1 before pushing the detail page.
        trackClick("productsmall", "product_click", ProductAnalyticsBundle(product, series, 1))
        controller.push {
            ProductDetailPage(product)
        }
            }
            5 -> {
        val viewModel = thirdArg as StoreListPage2Model
        val store = firstArg as Store
        val screen = secondArg as Screen
        // Records the choice in the shared view model first, then pops the screen with the same
        // store as its result.
        viewModel.selectedStore.value = store
        screen.dispatchPop(store)
            }
            else -> {
        val controller = firstArg as NavigatorController
        val viewModel = secondArg as StoreListPage2Model
        val scope = thirdArg as CoroutineScope
        val animation: TransAnimation = TimedSlideTransition
        // The `tag` callback ignores both of its arguments and launches a coroutine in the given
        // scope that hides the page loading indicator of the view model.
        controller.push(
            animation = animation,
            tag = { _, _ ->
                scope.launch { viewModel.setPageLoadingVisible(false) }
            }
        ) { screen ->
            ProductMallPage(viewModel, screen)
        }
            }
        }
    }
}
