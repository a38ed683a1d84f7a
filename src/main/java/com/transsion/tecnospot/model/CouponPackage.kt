/*
 * Claims a gift coupon package for the user and tracks progress in requestState. request() needs a
 * package type and a login, calls the remote API and, if the session expired, logs in again and
 * retries once. It then lowers the stored benefit count and persists login state. Any failure is
 * printed, stored as an error and returned as a failed Result.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

data class CouponPackage(
    val type: CouponPackageType?,
    val coupons: MutableList<Coupon>,
    val requestState: LoadableValue<Unit> = LoadableValue()
) {

    suspend fun request() : Result<Unit> {
        return try {
            // A null type fails before requestState is set to loading.
            if (type == null) throw java.lang.Exception("非礼包类型的券包. 这种券包只能调用领券接口")
            requestState.setLoading()
            TecnoIdLoginModel.instance.login(true) ?: throw CanceledLoginException()
            // Marked before sending, so a re-login can be checked against the moment this request
            // started.
            val instantRequestTime = TimeSource.Monotonic.markNow()
            try{
                RemoteApi.instance.requestCouponPackage(type)
                requestState.setValue(Unit)
            } catch (notLoginException: NotLoginException) {
                // The session expired after the request was sent: log in again and retry once
                TecnoIdLoginModel.instance.login(false, validDate = instantRequestTime)
                    ?: throw notLoginException
                RemoteApi.instance.requestCouponPackage(type)
                requestState.setValue(Unit)
            }

            val loginModel = TecnoIdLoginModel.instance
            val loggedInInfo = loginModel.getLoggedInInfo()
            loggedInInfo?.let{
                // Clamped at zero: a count of 0 stays 0 instead of becoming -1.
                it.benefitsAvailable =maxOf(0,it.benefitsAvailable-1)
            }
            loginModel.setLoggedInInfo(loggedInInfo)
            loginModel.persistLoginState()
            Result.success(Unit)
        } catch (e: Throwable) {
            e.printStackTrace()
            requestState.setError(e)
            Result.failure(e)
        }
    }
}
