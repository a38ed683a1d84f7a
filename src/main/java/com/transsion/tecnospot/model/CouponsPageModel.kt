/*
 * Loads the user's received coupons after login and keeps the full list and a filtered, sorted
 * view of it as observable state, plus the coupons that are no longer pending. filterCoupons does
 * nothing until loadCoupons has put allCoupons in the Ok state. Loading and error states are set
 * only on filteredCoupons.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class CouponsPageModel {
    val filteredCoupons = CachedLoadableValue(mutableListOf<Coupon>())
    val allCoupons = CachedLoadableValue(mutableListOf<Coupon>())

    /**
     * The null entry stands for all types and is the initial selection.
     */
    val couponTypes = listOf(
        null,
        CouponType.Discount,
        CouponType.Rebate,
        CouponType.GoodVoucher,
        CouponType.RedemptionCoupon
    )
    val selectedCouponType = mutableStateOf(couponTypes.first())

    val sortType = mutableStateOf<SortType>(SortType.DateTimeDesc.INSTANCE)

    /** The coupons that can no longer be used (used or expired); null until they are loaded. */
    val invalidCoupons = mutableStateOf<List<Coupon>?>(null)

    fun filterCoupons() {
        (allCoupons.getLoadingState() as? LoadingState.Ok<*>)?.let {
            val couponType = selectedCouponType.value
            @Suppress("UNCHECKED_CAST")
            val coupons = (it.data as UpdatableState<MutableList<Coupon>>).value.let { coupons ->
                if (couponType != null) {
                    coupons.filter { coupon -> coupon.type == couponType }
                } else {
                    coupons
                }
            }.sortedWith(sortType.value.couponComparator())

            // The existing list is cleared and refilled in place, then assigned to
            // observableState.
            filteredCoupons.updatable.value.apply {
                clear()
                addAll(coupons)
            }.let { updated -> filteredCoupons.updatable.observableState.value = updated }
            filteredCoupons.state.value = LoadingState.Ok(filteredCoupons.updatable)
        }
    }

    suspend fun loadCoupons() {
        filteredCoupons.setLoading()
        try {
            // A null login result aborts with CanceledLoginException, which ends in the error
            // state.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            val loginStart = TimeSource.Monotonic.markNow()
            val coupons = try {
                RemoteApi.getInstance().fetchReceivedCoupons()
            } catch (e: NotLoginException) {
                // Session expired: log in again and retry once
                TecnoIdLoginModel.getInstance().login(false, validDate = loginStart) ?: throw e
                RemoteApi.getInstance().fetchReceivedCoupons()
            }

            allCoupons.updatable.value.apply {
                clear()
                addAll(coupons)
            }.let { updated -> allCoupons.updatable.observableState.value = updated }
            allCoupons.state.value = LoadingState.Ok(allCoupons.updatable)

            // Taken from the unfiltered list, so the type filter never affects it.
            invalidCoupons.value = coupons.filter { !it.isPending }
            filterCoupons()
        } catch (e: Throwable) {
            e.printStackTrace()
            filteredCoupons.setError(e)
        }
    }
}

/** The order of the coupons for a sort type: by the time each was received. */
private fun SortType.couponComparator(): Comparator<Coupon> {
    // Coupons that are not Received get a null key, which compareBy orders first, so they lead
    // ascending lists and trail descending ones.
    val byReceivedTime = compareBy<Coupon> { (it.status as? CouponStatus.Received)?.receivedTime }
    return if (this is SortType.DateTimeAsc) byReceivedTime else byReceivedTime.reversed()
}
