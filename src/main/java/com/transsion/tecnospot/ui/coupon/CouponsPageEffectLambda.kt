/*
 * Holds four callbacks, picked by `switch`, that carry two captured objects (`first` and `second`)
 * and take one argument. Cases 0 and 1 start a coroutine in the captured scope to run a model
 * load. Case 2 clears a text-field error once a store has been picked. Any other value adds coupon
 * rows to a lazy list, with one row per element of the state's list. It also adds a loading row at
 * the end while the pager reports that it is loading.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponHomePageModel
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponsPageEffectLambda(
    val switch: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (switch) {
            0 -> {
                val scope = first as CoroutineScope
                val model = second as CouponHomePageModel
                val coupon = p1 as Coupon?
                if (coupon != null && coupon.requestState.value is LoadingState.Ok) {
                    // Each call starts its own coroutine, so invoking this twice runs two separate
                    // loads.
                    scope.launch {
                        model.loadCouponPackageDetails()
                    }
                }
                return Unit
            }
            1 -> {
                val scope = first as CoroutineScope
                val model = second as CouponsPage2Model
                // The AutoLoadMoreState received here is passed straight to `loadNextPage`.
                val state = p1 as AutoLoadMoreState
                scope.launch {
                    model.loadNextPage(state)
                }
                return Unit
            }
            2 -> {
                val model = first as StoreListPage2Model
                val validator = second as OsTextFieldValidator
                // A null `selectedStore` leaves any existing error in place; the error is only
                // ever cleared here, never set.
                if (model.selectedStore != null) {
                    validator.setError(null)
                }
                return Unit
            }
            else -> {
                val model = first as CouponsPage2Model
                val state = second as UpdatableState
                val listScope = p1 as androidx.compose.foundation.lazy.l_2
                // The row count is read from the current value of the state's list at the time
                // this runs, so an empty list adds no coupon rows.
                val size = ((state.data as l2_2).value as List<*>).size
                // Every row shares the same model and state, and each one builds its coupon from
                // that state's list.
                val itemContent = CouponItemLambda(model, state)
                androidx.compose.foundation.lazy.l_2.s(
                    listScope, size, null, null,
                    androidx.compose.runtime.internal.a_2(-290642405, itemContent, true), 6
                )
                // Trailing loading item while more coupons are being fetched
                if (model.pager.isLoading.value as Boolean) {
                    androidx.compose.foundation.lazy.l_2.r(listScope, `ComposableSingletons$CouponsPage2Kt`.g, 3)
                }
                return Unit
            }
        }
    }
}
