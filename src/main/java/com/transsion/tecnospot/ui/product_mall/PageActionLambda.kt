/*
 * Maps an integer kind to one click or state action used by the product mall pages, with the
 * untyped receiver and payload cast to whatever that kind expects. Kinds 0 to 7 start a page
 * action inside the coroutine scope passed as receiver. The remaining kinds act at once: they
 * navigate, open a picker or map app, flip state, or compute a value. A receiver or payload of the
 * wrong type for its kind fails with a ClassCastException when invoked.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.BookProductPageModel
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.model.product_mall.ProductReservationListPageModel
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.launch

/** Click and state actions of the product mall pages; [kind] selects the action. */
class PageActionLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : () -> Any? {

    /**
     * Most kinds return Unit, since they only cause effects. Kind 15 returns a Boolean and kind 17
     * returns a location or null, so callers of those kinds read the result.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind) {
        // Kinds 0 to 7 share one shape: the receiver must be a CoroutineScope, and the call
        // returns before the launched action runs.
        0 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { storeViewAction(payload as BookProductPageModel) }
            Unit
        }
        1 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { citySelectorAction(payload as (Any?) -> Any?) }
            Unit
        }
        2 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { hotSaleListAction(payload as ContentType.HotSales) }
            Unit
        }
        3 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { productCategoryPage2RawAction(payload as ProductCategoryPage2Model) }
            Unit
        }
        4 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { productSeriesListAction(payload as ContentType.ProductCategory) }
            Unit
        }
        5 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { reservationListAction(payload as ProductReservationListPageModel) }
            Unit
        }
        6 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { storeListPage2AutoCityAction4(payload as StoreListPage2Model) }
            Unit
        }
        7 -> {
            (receiver as kotlinx.coroutines.CoroutineScope).launch { storeListPageAutoCityAction4(payload as StoreListPageModel) }
            Unit
        }
        // Pops the current screen before pushing the confirm dialog, so the dialog takes that
        // screen's place. The callback is told false in between.
        8 -> {
            val navigator = receiver as NavigatorController
            val sync = payload as (Any?) -> Any?
            navigator.popSync()
            sync.invoke(false)
            navigator.push(screen = `ComposableSingletons$BookProductConfirmDialogKt`.a)
            Unit
        }
        9 -> {
            val context = receiver as android.content.Context
            val model = payload as BookProductPageModel
            // The picker's range starts 10000 ms before now: if now is 1,000,000 ms, the earliest
            // choice is 990,000 ms, so the current moment stays selectable.
            DialogUtil.showDateTimePicker(
                context,
                true,
                model.bookInfo.dateTime,
                DateTimeSelectorState.defaultTimeRange().copy(first = System.currentTimeMillis() - 10000L),
                BookInfoUpdater(model, 2),
            )
            Unit
        }
        10 -> {
            val model = receiver as ProductDetailPageModel
            // Flips the flag, for example false to true, and marks the detail model as loading.
            val state = payload as MutableState<Boolean>
            state.value = !state.value
            model.loading = true
            Unit
        }
        11 -> {
            (receiver as (Any?) -> Any?).invoke(payload as ProductEdition)
            Unit
        }
        12 -> {
            val navigator = receiver as NavigatorController
            val product = payload as ProductReservation
            // Opens the screen for this reservation, with a selector callback attached to the
            // push.
            navigator.push(
                screen = composableLambdaInstance(-1900752585, true, ProductMallPageLambda(product, 4)),
                selector = SelectorCallback(5),
            )
            Unit
        }
        13 -> {
            // A null location makes the let block skip, so nothing opens.
            val loc = receiver as Pair<Any?, Any?>?
            val context = payload as android.content.Context
            // Opens Google Maps navigation to the given coordinates; failures are ignored.
            runCatching {
                loc?.let {
                    val uri = Uri.parse("google.navigation:q=${it.first},${it.second}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    context.startActivity(mapIntent)
                }
            }
            Unit
        }
        14 -> {
            val navigator = receiver as NavigatorController
            val item = payload as Store
            navigator.push(screen = composableLambdaInstance(931641404, true, StoreInfoContent(item, 0)))
            Unit
        }
        // True only when the iterator is exhausted and the store lists more than two contacts.
        // With two contacts, this is always false.
        15 -> !(receiver as Iterator<*>).hasNext() && (payload as Store).contacts.size > 2
        16 -> {
            (receiver as ((Any?) -> Any?)?)?.invoke(payload as Store?)
            Unit
        }
        17 -> {
            // A null index means no store is selected, and the result is null. Otherwise the index
            // is used directly on the current list, so it must lie within that list.
            val index = (receiver as MutableState<Int?>).value
            val stores = payload as State<List<Store>>
            index?.let { stores.value[it].location }
        }
        18 -> {
            (receiver as (Any?) -> Any?).invoke(payload as String)
            Unit
        }
        else -> {
            val onBack = receiver as (() -> Any?)?
            val navigator = payload as NavigatorController
            // A given back handler replaces the default pop, so the navigator is left untouched in
            // that case.
            if (onBack != null) {
                onBack.invoke()
            } else {
                navigator.popSync()
            }
            Unit
        }
    }
}
