/*
 * Loads one coupon's detail into couponValue, which moves from loading to either the fetched
 * coupon or the error that stopped it. A login must succeed before any request, and a request
 * rejected as not logged in gets one retry after a fresh login.
 */
package com.transsion.tecnospot.ui.coupon

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class GetCouponPageModel {
    val couponValue = LoadableValue<Coupon>()

    suspend fun loadDetail(id: String) {
        couponValue.setLoading()
        try {
            val loginModel = TecnoIdLoginModel.getInstance()
            // A null result from login means no login took place; it becomes a
            // CanceledLoginException, which the outer catch reports through setError like any
            // other failure.
            loginModel.login(true) ?: throw CanceledLoginException()
            // Taken before the first request and passed as validDate to the re-login below.
            val requestMark = TimeSource.Monotonic.markNow()
            val detail = try {
                RemoteApi.getInstance().fetchNotReceivedCouponDetail(id)
            } catch (e: NotLoginException) {
                // The session was rejected: log in again and retry the request once
                TecnoIdLoginModel.getInstance().login(false, validDate = requestMark) ?: throw e
                RemoteApi.getInstance().fetchNotReceivedCouponDetail(id)
            }
            // Reached only after the first or the retried fetch succeeds; a NotLoginException from
            // the retry is not caught by the inner block, so it ends in setError.
            couponValue.setValue(detail)
        } catch (t: Throwable) {
            t.printStackTrace()
            couponValue.setError(t)
        }
    }
}
