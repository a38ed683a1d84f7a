/*
 * Holds the reservation list for the product reservation page and loads it from the remote API ten
 * items per page, either replacing the list or appending the next page. A CompositionLocal gives
 * the model to the page's composables, and its default value comes from a product mall provider
 * factory. The list lives in a CachedLoadableValue. A reset load first marks it loading, every
 * fetch that returns writes the updated list into its updatable state and marks it Ok, and a
 * failed reset marks it as an error. When login is forced it is checked before fetching, and an
 * expired login is either renewed once or recorded.
 */
package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

/** The page's model for its parts; provider kind 3 (none is set outside the page). */
@Suppress("UNCHECKED_CAST")
val productReservationListPageState: ProvidableCompositionLocal<ProductReservationListPageModel> =
    staticCompositionLocalOf(ProductMallProvider(3) as () -> ProductReservationListPageModel)

class ProductReservationListPageModel {

    // Must be assigned before loadReservations is called. This class only mutates the list inside
    // its updatable and never replaces it.
    lateinit var reservationState: CachedLoadableValue<ArrayList<ProductReservation>>

    // Counts the pages appended by load-more since the last reset. Page 1 from a reset is not
    // counted, so the next load-more fetches loadedPages + 2.
    var loadedPages = 0

    // Only a reset shows the loading state and reports errors, while a failed load-more leaves the
    // current list and state as they were. The three fetch blocks below differ only in how a
    // NotLoginException is handled.
    suspend fun loadReservations(loadMore: Boolean = false, forceLogin: Boolean = true) {
        if (!loadMore) {
            reservationState.setLoading()
        }
        // A load without load-more is a reset and restarts paging from the first page
        val reset = !loadMore
        runCatching {
            if (forceLogin) {
                // A null result from login(true) is treated as a cancelled login, which ends the
                // load through runCatching.
                if (TecnoIdLoginModel.getInstance().login(true) == null) {
                    throw CanceledLoginException()
                }
                // Marked before the request and passed to the login model if the server reports
                // the user as not logged in.
                val mark = TimeSource.Monotonic.markNow()
                try {
                    // Example: after a reset and two successful load-mores, loadedPages is 2, so
                    // the next load-more asks for page 4 with size 10.
                    val page = if (reset) 1 else if (loadMore) loadedPages + 2 else loadedPages + 1
                    val list = RemoteApi.getInstance().fetchProductReservationList(page, 10)
                    try {
                        if (reset) {
                            loadedPages = 0
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        } else if (loadMore) {
                            // Nothing more to load: publish the unchanged list and stop
                            if (list.isEmpty()) return
                            // Counted only when the page had items, so an empty page is requested
                            // again on the next load-more.
                            loadedPages++
                            reservationState.updatable.value.addAll(list)
                        } else {
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        }
                    } finally {
                        // Runs after every fetch that returned, including the early return on an
                        // empty page, so the list state is published and set to Ok even when
                        // nothing was added.
                        val updatable = reservationState.updatable
                        updatable.state.value = updatable.value
                        reservationState.state.value = LoadingState.Ok(updatable)
                    }
                } catch (e: NotLoginException) {
                    // Log in again and retry once
                    if (TecnoIdLoginModel.getInstance().login(false, validDate = mark) == null) {
                        // If this second login is cancelled, the load fails with the original
                        // NotLoginException.
                        throw e
                    }
                    val page = if (reset) 1 else if (loadMore) loadedPages + 2 else loadedPages + 1
                    // The retry is not wrapped again, so a second NotLoginException goes straight
                    // to onFailure.
                    val list = RemoteApi.getInstance().fetchProductReservationList(page, 10)
                    try {
                        if (reset) {
                            loadedPages = 0
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        } else if (loadMore) {
                            if (list.isEmpty()) return
                            loadedPages++
                            reservationState.updatable.value.addAll(list)
                        } else {
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        }
                    } finally {
                        val updatable = reservationState.updatable
                        updatable.state.value = updatable.value
                        reservationState.state.value = LoadingState.Ok(updatable)
                    }
                }
            } else {
                val mark = TimeSource.Monotonic.markNow()
                try {
                    val page = if (reset) 1 else if (loadMore) loadedPages + 2 else loadedPages + 1
                    val list = RemoteApi.getInstance().fetchProductReservationList(page, 10)
                    try {
                        if (reset) {
                            loadedPages = 0
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        } else if (loadMore) {
                            if (list.isEmpty()) return
                            loadedPages++
                            reservationState.updatable.value.addAll(list)
                        } else {
                            reservationState.updatable.value.clear()
                            reservationState.updatable.value.addAll(list)
                        }
                    } finally {
                        val updatable = reservationState.updatable
                        updatable.state.value = updatable.value
                        reservationState.state.value = LoadingState.Ok(updatable)
                    }
                } catch (e: NotLoginException) {
                    // Without forced login, the expiry is only recorded against the mark and the
                    // error is passed on.
                    TecnoIdLoginModel.getInstance().setLoginExpired(mark)
                    throw e
                }
            }
        }.onFailure { e ->
            e.printStackTrace()
            // Errors from a load-more are only printed, so the list already shown is kept.
            if (!loadMore) {
                reservationState.setError(e)
            }
        }
    }

}
