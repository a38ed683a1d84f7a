/*
 * Keeps two paged lists, point-change records and redemption orders, each in a CachedLoadableValue
 * that observers read. loadRecords and loadOrders take the same path: optionally make sure the
 * user is logged in, fetch a page of 20 from RemoteApi, retry once after a silent re-login if the
 * server reports no login, then replace or extend the cached list and publish it as an Ok state. A
 * private counter per list tracks the appended pages, and a refresh resets it.
 */
package com.transsion.tecnospot.model.point_mall

import kotlin.time.TimeSource
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.PointChangeEvent
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel

class RecordsAndOrdersPageModel {
    val records = CachedLoadableValue(mutableListOf<PointChangeEvent>())
    val orders = CachedLoadableValue(mutableListOf<RedemptionOrder>())

    /**
     * Counts pages appended after the first page; every refresh resets it to 0.
     */
    private var recordsPage = 0
    private var ordersPage = 0

    private fun markRecordsList(list: MutableList<PointChangeEvent>) {
    }
    private fun markOrdersList(list: MutableList<RedemptionOrder>) {
    }

    /**
     * The list is edited in place, so it is pushed to observers again and the outer state becomes
     * Ok with the same updatable, ending a refresh's loading state.
     */
    private fun publishRecords() {
        val updatable = records.updatable
        markRecordsList(updatable.value)
        updatable.observableState.value = updatable.value
        records.state.value = LoadingState.Ok(updatable)
    }
    private fun publishOrders() {
        val updatable = orders.updatable
        markOrdersList(updatable.value)
        updatable.observableState.value = updatable.value
        orders.state.value = LoadingState.Ok(updatable)
    }

    suspend fun loadRecords(loadMore: Boolean = false, loginFirst: Boolean = true) {
        // Only a refresh shows the loading state; a load-more keeps the current list visible.
        if (!loadMore) {
            records.setLoading()
        }
        runCatching {
            if (loginFirst) {
                // A null result from login(true) is taken as a canceled login, and the thrown
                // CanceledLoginException ends up in onFailure.
                if (TecnoIdLoginModel.getInstance().login(true) == null) {
                    throw CanceledLoginException()
                }
            }

            // Taken before the request, so the mark given to login or setLoginExpired after a
            // NotLoginException comes from before that failure.
            val now = TimeSource.Monotonic.markNow()
            // A refresh asks for page 1 and starts the count again; with recordsPage 0 a load-more
            // asks for page 2. Only a load-more that returns items advances the counter.
            val page = if (loadMore) recordsPage + 2 else 1
            val newData = try {
                RemoteApi.getInstance().fetchUserPointChangeList(page, 20)
            } catch (e: NotLoginException) {
                // With loginFirst there is one silent login(false) and one retry, and a second
                // NotLoginException from that retry goes to onFailure; without it the login is
                // marked expired and the call fails.
                if (loginFirst) {
                    if (TecnoIdLoginModel.getInstance().login(false, validDate = now) == null)
                        throw e
                    RemoteApi.getInstance().fetchUserPointChangeList(page, 20)
                } else {
                    TecnoIdLoginModel.getInstance().setLoginExpired(now)
                    throw e
                }
            }

            // The list is published even when changing it fails or nothing was added.
            try {
                if (loadMore) {
                    if (newData.isEmpty()) {
                        // This returns from loadRecords itself: the finally block still publishes,
                        // recordsPage stays put and onFailure is not run.
                        return
                    }
                    ++recordsPage
                    records.updatable.value.addAll(newData)
                } else {
                    recordsPage = 0
                    records.updatable.value.clear()
                    records.updatable.value.addAll(newData)
                }
            } finally {
                publishRecords()
            }
        }.onFailure {
            // A failed load-more is only printed and leaves the shown list and its state as they
            // were.
            it.printStackTrace()
            if (!loadMore) {
                records.setError(it)
            }
        }
    }

    suspend fun loadOrders(loadMore: Boolean = false, loginFirst: Boolean = true) {
        if (!loadMore) {
            orders.setLoading()
        }
        runCatching {
            if (loginFirst) {
                if (TecnoIdLoginModel.getInstance().login(true) == null) {
                    throw CanceledLoginException()
                }
            }

            val now = TimeSource.Monotonic.markNow()
            val page = if (loadMore) ordersPage + 2 else 1
            val newData = try {
                RemoteApi.getInstance().fetchRedemptionOrderList(page, 20)
            } catch (e: NotLoginException) {
                if (loginFirst) {
                    if (TecnoIdLoginModel.getInstance().login(false, validDate = now) == null)
                        throw e
                    RemoteApi.getInstance().fetchRedemptionOrderList(page, 20)
                } else {
                    TecnoIdLoginModel.getInstance().setLoginExpired(now)
                    throw e
                }
            }

            // The list is published even when changing it fails or nothing was added.
            try {
                if (loadMore) {
                    if (newData.isEmpty()) {
                        return
                    }
                    // Example: after a refresh ordersPage is 0, a load-more asks for page 2 and,
                    // if it gets items, sets ordersPage to 1, so the next load-more asks for page
                    // 3.
                    ++ordersPage
                    orders.updatable.value.addAll(newData)
                } else {
                    ordersPage = 0
                    orders.updatable.value.clear()
                    orders.updatable.value.addAll(newData)
                }
            } finally {
                publishOrders()
            }
        }.onFailure {
            it.printStackTrace()
            // Errors are recorded only for a refresh, so a failed load-more never replaces the
            // loaded orders with an error.
            if (!loadMore) {
                orders.setError(it)
            }
        }
    }
}
