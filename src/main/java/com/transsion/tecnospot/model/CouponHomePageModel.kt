/*
 * Loads coupon packages from the remote API into a cached loadable value, marking it loading first
 * only when asked. Any failure becomes the cache's error state; a not-logged-in failure first
 * marks login expired with the time mark taken before the request.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class CouponHomePageModel {
    val couponCache = CachedLoadableValue<ArrayList<CouponPackage>>(ArrayList())

    suspend fun loadCouponPackages(showLoading: Boolean) {
        if (showLoading) couponCache.setLoading()
        try {
            val startTimeNanos = TimeSource.Monotonic.markNow()
            val couponPackages = try {
                RemoteApi.getInstance().fetchCouponPackages()
            } catch (e: NotLoginException) {
                TecnoIdLoginModel.getInstance().setLoginExpired(startTimeNanos)
                throw e
            }

            val couponsUpdatable = couponCache.updatable
            couponsUpdatable.value.clear()
            couponsUpdatable.value.addAll(couponPackages)
            // Re-publish the same list so observers of the updatable state see the change
            couponsUpdatable.state.value = couponsUpdatable.value
            // Ok is set only after the shared list has been cleared and refilled, so it never
            // carries a partly filled list.
            couponCache.state.value = LoadingState.Ok(couponsUpdatable)
        } catch (e: Throwable) {
            couponCache.setError(e)
        }
    }

}
