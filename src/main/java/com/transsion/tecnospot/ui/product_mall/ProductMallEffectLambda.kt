/*
 * Holds two captured values and a branch number, and invoke runs the body the branch selects.
 * Branches 0 to 2 launch coroutines in the captured scope to refresh a category page, move a
 * banner pager to page p1, or load more reservations. Branch 3 applies a province and city filter
 * to the store list, resets the search field and starts a store refresh. Branches 4 to 7 write
 * product id, type, cost and status keys into the Bundle passed as p1. The last branch adds one
 * list item per store image.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.RemoteApiException
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.model.product_mall.ProductReservationListPageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SourceObservableTextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import textinput.clearText

/** Lambda group; [branch] selects which captured body runs. */
class ProductMallEffectLambda(val branch: Int, val primary: Any?, val secondary: Any?) : (Any?) -> Any? {

    /**
     * This constructor puts the scope first and the model second under branch 3, which matches the
     * casts in that branch.
     */
    constructor(model: StoreListPage2Model, scope: CoroutineScope) : this(3, scope, model)

    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val scope = primary as CoroutineScope
                val productCategoryPage2Model = secondary as ProductCategoryPage2Model
                val refreshLayout = p1 as RefreshLayoutState
                // The coroutine body gets the page model and the refresh layout state, so it can
                // work with that layout when the refresh runs.
                scope.launch(block = ProductCategoryPage2RawRefresh(productCategoryPage2Model, refreshLayout, null))
            }

            1 -> {
                val scope = primary as CoroutineScope
                val pagerState = secondary as androidx.compose.foundation.pager.c_2
                // p1 is the page index handed to the banner coroutine along with the pager state.
                val i = p1 as Int
                scope.launch(
                    block = ProductDetailPageBannerPage(
                        pagerState,
                        i,
                        null
                    )
                )
            }

            2 -> {
                val scope = primary as CoroutineScope
                val productReservationListPageModel = secondary as ProductReservationListPageModel
                val refreshLayout = p1 as RefreshLayoutState
                scope.launch(block = ProductReservationLoadMore(productReservationListPageModel, refreshLayout, null))
            }

            3 -> {
                val pair = secondary as StoreListPage2Model
                val scope = primary as CoroutineScope
                // A null pair means no selection, and the branch returns before touching the
                // filter or the search field.
                val pair2 = p1 as Pair<*, *>?
                if (pair2 == null) {
                    return Unit
                }
                val first = pair2.first as ProvinceOfStore?
                val second = pair2.second as CityOfStore?
                pair.searchFilter.value = if (first != null) Pair(first, second) else null
                val textField: SourceObservableTextFieldState = pair.searchField
                val textState = textField.textState
                val revision = textField.revision
                // The text is cleared first, then revision goes up by one (for example 4 to 5), so
                // anything watching revision sees the reset.
                clearText(textState)
                revision.value = revision.value + 1L
                // The refresh is launched only after the filter and search state are set, so it
                // starts from the new values.
                scope.launch(block = StoreListPage2RefreshStores(pair, null))
                return Unit
            }

            4 -> {
                val p_id = primary as String
                val bundle = p1 as Bundle
                bundle.putString("p_id", p_id)
                val value = secondary as Result<*>
                // The default status is 1 on success and -100 on failure.
                var status = if (value.exceptionOrNull() == null) 1 else -100
                val exception = value.exceptionOrNull()
                // A RemoteApiException with a non-null code replaces the default, so a failure
                // with code 500 gives 500; a null code keeps -100.
                status = if (exception is RemoteApiException) exception.code
                    ?: status else status
                bundle.putInt("status", status)
            }

            5 -> {
                val product = primary as Product
                val productCategoryMin = secondary as ProductCategoryMin
                val bundle = p1 as Bundle
                bundle.putString("p_id", product.productCode)
                bundle.putString("p_type", productCategoryMin.name)
                // Cost is written only when a promotion price exists, and converting it to Long
                // drops any fraction.
                product.promotionPriceValue?.let { bundle.putLong("cost", it.toLong()) }
                return Unit
            }

            6 -> {
                val data = primary as ProductDetailPageModel
                val product = data.detail
                val mutableState = secondary as MutableState<out ProductEdition?>
                val bundle = p1 as Bundle
                // The selected edition's code wins over the detail's product code; the detail must
                // already be loaded, or the !! throws.
                bundle.putString("p_id", (mutableState.value as ProductEdition?)?.code ?: (product.getValueOrNull()!!.productCode))
                bundle.putString("p_type", product.getValueOrNull()!!.categoryName)
                // The price follows the same order, edition effectivePrice first and then the
                // detail's lowestPrice; if both are null, no cost key is written.
                val number = (mutableState.value as ProductEdition?)?.effectivePrice
                    ?: product.getValueOrNull()!!.lowestPrice
                number?.let { bundle.putLong("cost", it.toLong()) }
                val json = SpecialUtil.json
                val detail2 = product.getValueOrNull()!!
                // The whole loaded detail is stored as JSON under p_info, using the shared
                // SpecialUtil.json instance.
                bundle.putString("p_info", json.encodeToString(ProductDetail2.serializer(), detail2))
            }

            7 -> {
                val id = primary as String
                val model = secondary as ProductDetailPageModel
                val bundle = p1 as Bundle
                bundle.putString("p_id", id)
                val nullable = model.detail.getValueOrNull()
                // When the detail is not loaded, only p_id and status -1 are written; the loaded
                // case adds type, cost, is_viewed_all and status 0.
                if (nullable != null) {
                    bundle.putString("p_type", nullable.categoryName)
                    nullable.lowestPrice?.let { bundle.putLong("cost", it.toLong()) }
                    // is_viewed_all copies the model's current isLoading flag.
                    bundle.putBoolean("is_viewed_all", model.isLoading)
                    bundle.putInt("status", 0)
                } else {
                    bundle.putInt("status", -1)
                }
                return Unit
            }

            else -> {
                val store = primary as Store
                val navigatorController = secondary as NavigatorController
                val row = p1 as LazyListScope
                // One item is added per store image, so a store with no images adds none.
                val size = store.images.size
                // The leading 0 picks the ProductMallListContent body; it receives the store and
                // the navigator for each image item.
                val result = ProductMallListContent(0, store, navigatorController)
                row.items(
                    size,
                    itemContent = androidx.compose.runtime.internal.a_2(-1466891191, result, true)
                )
                return Unit
            }
        }
        return Unit
    }
}
