package com.transsion.tecnospot.model.indep

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model._LazyResetImpl
import co.touchlab.kermit.Logger
import timing.ClockMark
import app.time.MonotonicClock

class IndependentSiteModel(
    val context: Context,
    val siteItem: SiteItem
) {

    private val remoteApiLazy = _LazyResetImpl { IndependentSiteRemoteApi(this) }

    fun getRemoteApi(): IndependentSiteRemoteApi {
        return remoteApiLazy.value
    }

    private val loginModelLazy = _LazyResetImpl { IndependentSiteLoginModel(this) }

    fun getLoginModel(): IndependentSiteLoginModel {
        return loginModelLazy.value
    }

    /**
     * Each state stays null until its first successful update, and a failed update leaves the
     * previous value in place.
     */
    private val siteInfoState = mutableStateOf<SiteInfo?>(null)
    private val currencyInfoState = mutableStateOf<StoreCurrencyInfo?>(null)
    private val userCartInfoState = mutableStateOf<UserCartInfo?>(null)
    private val memberInfoState = mutableStateOf<MemberInfo?>(null)


    fun getCurrencyInfo() = currencyInfoState.value

    /**
     * Logs the failure, then rethrows it to the caller.
     */
    suspend fun updateCurrencyInfoNoCatching() =
        kotlin.runCatching {
            getRemoteApi().getCurrencyInfo().also {
                currencyInfoState.value = it
            }
        }.onFailure {
            val logger = Logger
            // The check skips the logger call entirely when Info is below the configured minimum
            // severity.
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateCurrencyInfo(): Failed to update.")
            }
        }.getOrThrow()

    /**
     * Returns null on any failure; the login expiry and the log entry still happen inside the
     * rethrowing variant.
     */
    suspend fun updateMemberInfo() =
        kotlin.runCatching {
            updateMemberInfoNoCatching()
        }.getOrNull()

    suspend fun updateMemberInfoNoCatching() =
        kotlin.runCatching {
            val loginModel = getLoginModel()
            // The mark is taken before the remote call, so the expiry handed to the login model
            // dates from when the request started, not from when the failure came back.
            val markNow = MonotonicClock.markNow()
            try {
                getRemoteApi().getMemberInfo().also {
                    memberInfoState.value = it
                }
            } catch (e: NotLoginException) {
                // Hand the request start mark to the login model before rethrowing.
                loginModel.setLoginExpired(ClockMark(markNow))
                throw e
            }
        }.onFailure {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateMemberInfo(): Failed to update.")
            }
        }.getOrThrow()

    suspend fun updateSiteInfoNoCatching() =
        kotlin.runCatching {
            getRemoteApi().getSiteInfo().also {
                siteInfoState.value = it
            }
        }.onFailure {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateSiteInfoNoCatching(): Failed to update.")
            }
        }.getOrThrow()

    suspend fun updateUserCartInfo() =
        kotlin.runCatching {
            updateUserCartInfoNoCatching()
        }.getOrNull()

    /**
     * Same contract as updateMemberInfoNoCatching: on NotLoginException the login model is marked
     * expired before the failure is logged and rethrown.
     */
    suspend fun updateUserCartInfoNoCatching() =
        kotlin.runCatching {
            val loginModel = getLoginModel()
            val markNow = MonotonicClock.markNow()
            try {
                getRemoteApi().getUserCartInfo().also {
                    userCartInfoState.value = it
                }
            } catch (e: NotLoginException) {
                // Hand the request start mark to the login model before rethrowing.
                loginModel.setLoginExpired(ClockMark(markNow))
                throw e
            }
        }.onFailure {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateUserCartInfo(): Failed to update.")
            }
        }.getOrThrow()

}
