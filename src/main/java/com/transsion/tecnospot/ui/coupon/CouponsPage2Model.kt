/*
 * Loads the user's received coupons for a coupon page and keeps them in a cached loadable list. A
 * single fetch source logs in, fetches, filters by filterType and sorts by receivedTime, newest
 * first. The paging merger calls that source, and cachedSource makes every later page empty until
 * a reset. loadCoupons drives the flow: it optionally sets the loading state, resets the merger
 * and source when asked, then appends or replaces the list with the next page, and it turns
 * failures into the error state unless loading silently.
 */
package com.transsion.tecnospot.ui.coupon

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.model.MultiSourcePagingMerger
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

class CouponsPage2Model(
    val siteModel: IndependentSiteModel?,
    val filterType: Int?,
) {
    val cachedCoupons = CachedLoadableValue<ArrayList<Coupon>>(ArrayList())
    private val fetchTsCoupons: suspend () -> List<Coupon> = suspend {
        val model = TecnoIdLoginModel.getInstance()
        // A null result from login(true) means the login was not completed, so the fetch stops
        // with CanceledLoginException.
        if (model.login(true) == null) {
            throw CanceledLoginException()
        }
        val startTime = TimeSource.Monotonic.markNow()
        val result = try {
            RemoteApi.getInstance().fetchReceivedCoupons()
        } catch (e: NotLoginException) {
            // Retry once after a silent re-login that is no older than this request
            if ((model.login(
                    false,
                    validDate = startTime
                )) == null
            ) {
                throw e
            }
            RemoteApi.getInstance().fetchReceivedCoupons()
        }.let {
            // A filterType of 1, 2 or 3 keeps pending, received or receivable coupons; any other
            // non-null value keeps none, and null keeps all.
            filterType?.let { ft ->
                it.filter {
                    when (ft) {
                        1 -> it.isPending
                        2 -> it.isReceived
                        3 -> it.canReceive
                        else -> false
                    }
                }
            } ?: it
        }.toMutableList().apply {
            if (size > 1) {
                sortByDescending { (it.status as CouponStatus.Received).receivedTime }
            }
        }
        result
    }
    private var cachedSource: List<Coupon>? = null

    // The single source delivers every coupon at once, then nothing until reset
    val pagingMerger = MultiSourcePagingMerger(
        mutableListOf<suspend (Int, Int) -> List<Coupon>>({ _, _ ->
            cachedSource?.let { emptyList() } ?: fetchTsCoupons().also { cachedSource = it }
        }),
        { coupon: Coupon -> (coupon.status as CouponStatus.Received).receivedTime.toLong() }
    )

    suspend fun loadCoupons(silentLoading: Boolean, resetPage: Boolean, showLoadingFirst: Boolean) {
        try {
            // The loading state appears only for visible loads that ask for it up front.
            if (!silentLoading && showLoadingFirst) cachedCoupons.setLoading()
            if (resetPage) {
                pagingMerger.reset()
                // Cleared together with the merger so the source fetches again instead of
                // returning an empty page.
                cachedSource = null
            }
            // When appending, the receivedTime of the first cached coupon becomes the merger's
            // cursor; a reset passes null instead.
            val earliestTime =
                if (!resetPage) cachedCoupons.updatable.value.firstOrNull()
                    ?.let { (it.status as CouponStatus.Received).receivedTime }
                else null
            val result = pagingMerger.next(earliestTime?.toLong())
            cachedCoupons.update {
                if (resetPage) it.clear()
                it.addAll(result)
            }
        } catch (t: Throwable) {
            // Silent loads drop the error, so the list keeps what it already shows.
            if (!silentLoading) cachedCoupons.setError(t)
        }
    }
}
