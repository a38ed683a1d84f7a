/*
 * Loads one redemption order into an observable holder, first requiring a login, and retries once
 * after a fresh login if the server rejects the session; every failure ends in the error state.
 */
package com.transsion.tecnospot.model.point_mall

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class RedemptionOrderDetailPageModel {
    val orderDetail = LoadableValue<RedemptionOrder>()

    suspend fun loadDetail(id: Long) {
        orderDetail.setLoading()
        try {
            // A null result means the login was canceled, which the outer catch records as an
            // error.
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            // Taken before the fetch so the re-login gets the request's start time as validDate.
            val start = TimeSource.Monotonic.markNow()
            try {
                orderDetail.setValue(RemoteApi.getInstance().fetchRedemptionOrderDetail(id))
            } catch (e: NotLoginException) {
                // Session no longer valid: log in again and retry once
                TecnoIdLoginModel.getInstance().login(false, validDate = start)
                    ?: throw e
                // A second NotLoginException from this retry is not caught here, so it becomes an
                // error.
                orderDetail.setValue(RemoteApi.getInstance().fetchRedemptionOrderDetail(id))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            orderDetail.setError(t)
        }
    }
}
