/*
 * Models one coupon and its claim flow. Expiry checks compare expiredTime against a clock
 * estimated from serverTime plus the monotonic time elapsed since construction, so changes to the
 * device clock don't shift them. request moves requestState through loading, then value or error.
 * Along the way it logs in, asks RemoteApi for the coupon, retries once after a lost session, and
 * then lowers the stored benefit count.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.math.max
import kotlin.time.TimeSource

data class Coupon(
    val id: String,
    val name: String,
    val type: CouponType,
    val fromIndependentSite: Boolean,
    val code: String?,
    val img: String?,
    val describe: String?,
    val status: CouponStatus,
    val serverTime: Long,
    val mark: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow(),
    val requestState: LoadableValue<ReceivedCouponId> = LoadableValue(),
) {
    // The independent site's page of the products this coupon is good for, after the site's address.
    val claimUrl: String get() = "/h5/member/member/couponEligible?crm_batch_no=$id"

    // Current time estimated from the server time and the time elapsed since creation.
    val timeProvider: () -> Long = { serverTime + mark.elapsedNow().inWholeMilliseconds }

    val canReceive: Boolean
        get() {
            return status.let {
                if (it is CouponStatus.Received) {
                    return@let it.usedTime == null &&
                            timeProvider().toULong() > it.expiredTime.toULong()
                } else {
                    return@let false
                }
            }
        }

    /**
     * True only for a Received status whose usedTime is set.
     */
    val isReceived: Boolean
        get() = status.let {
            it is CouponStatus.Received &&
                    it.usedTime != null
        }

    /**
     * Both times are compared as unsigned, so a negative expiredTime such as -1 becomes the
     * largest value and the coupon stays pending until it is used.
     */
    val isPending: Boolean
        get() = status.let {
            it !is CouponStatus.Received ||
                    (it.usedTime == null &&
                            timeProvider().toULong() <= it.expiredTime.toULong())
        }

    suspend fun request(
        appIdentifier: String,
        imeiOrAndroidId: String,
        flavour: String,
    ): Result<ReceivedCouponId> {
        // Set before any work, so observers see loading even if login is then cancelled.
        requestState.setLoading()
        return runCatching {
            // A null login result means the user gave up, and the Result fails with
            // CanceledLoginException.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

            // Marks when this attempt started; it is passed as validDate to the relogin below.
            val requestTime = TimeSource.Monotonic.markNow()
            val couponId = try {
                RemoteApi.getInstance().requestCoupon(
                    this,
                    appIdentifier,
                    imeiOrAndroidId,
                    flavour,
                ).also { requestState.setValue(it) }
            } catch (e: Throwable) {
                // Only a lost session triggers the single retry; a second NotLoginException or any
                // other error propagates to runCatching.
                if (e is NotLoginException) {
                    // Session is no longer valid: log in again and retry once.
                    TecnoIdLoginModel.getInstance().login(
                        false,
                        validDate = requestTime
                    ) ?: throw e
                    RemoteApi.getInstance().requestCoupon(
                        this,
                        appIdentifier,
                        imeiOrAndroidId,
                        flavour,
                    ).also { requestState.setValue(it) }
                } else {
                    throw e
                }
            }

            val tecnoId = TecnoIdLoginModel.getInstance()
            val info = tecnoId.loggedInInfo
            if (info != null) {
                // Decrements the cached benefit count with a floor of zero, so 1 becomes 0 and 0
                // stays 0.
                info.benefitsAvailable = max(
                    0,
                    info.benefitsAvailable - 1
                )
            }
            tecnoId.setLoggedInInfo(info)
            // Saves the updated count so it outlives this session.
            tecnoId.persistLoginState()

            return@runCatching couponId
        }.onFailure {
            // Every failure, including a cancelled login, leaves requestState in error and is
            // returned as a failed Result.
            it.printStackTrace()
            requestState.setError(it)
        }
    }

}
