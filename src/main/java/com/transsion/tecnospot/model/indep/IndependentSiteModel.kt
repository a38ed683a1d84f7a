package com.transsion.tecnospot.model.indep

import android.content.Context
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Prefs.Companion.InDependentSiteAccountInfo
import com.transsion.tecnospot.model.Prefs.Companion.IndependentSiteAccountLoginInfo
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model._LazyResetImpl
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import co.touchlab.kermit.Logger
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import kotlin.time.TimeSource

/** The independent site's model that a page sees; by default the chosen site's, null without one. */
val siteModelState = compositionLocalOf { SpecialModel.getInstance().independentSiteModel }

class IndependentSiteModel(
    val context: Context,
    val siteItem: SiteItem
) {

    private val remoteApiLazy = _LazyResetImpl(IndependentSiteFactory<IndependentSiteRemoteApi>(this, 0))

    val remoteApi: IndependentSiteRemoteApi
        get() = remoteApiLazy.value

    private val loginModelLazy = _LazyResetImpl(IndependentSiteFactory<IndependentSiteLoginModel>(this, 1))

    val loginModel: IndependentSiteLoginModel
        get() = loginModelLazy.value

    /**
     * The login/register page's calls. A login hands back the account info that the page pops to
     * the login model, which keeps it and tells of the login.
     */
    suspend fun login(username: String, password: String): InDependentSiteAccountInfo {
        val loggedInInfo = loginModel.loginWithAccountInfo(username to password, null, true)!!
        val loginInfo = IndependentSiteAccountLoginInfo(username to password, loggedInInfo.userInfo.id, loggedInInfo.linkedTecnoId)
        return InDependentSiteAccountInfo(loginInfo, loggedInInfo)
    }

    /** The store keeps the account's email and password; the country code and phone are not sent. */
    suspend fun register(username: String, password: String, countryCode: String, phone: String) =
        remoteApi.registerAccount(username, password)

    /** Logs in with the main account (TECNO ID), linked to the site account as the login model links it. */
    suspend fun loginWithTecnoId(): InDependentSiteAccountInfo {
        if (!TecnoIdLoginModel.instance.logIn()) throw CanceledLoginException()
        return InDependentSiteAccountInfo(null, loginModel.loginWithCachedAccountInfo(true, true) ?: throw CanceledLoginException())
    }

    /** Adds the logged-in account's token (its head, such as Bearer, then the token) to a request. */
    fun HeadersBuilder.auth() {
        loginModel.loggedInInfo?.let { append(HttpHeaders.Authorization, "${it.tokenHead} ${it.token}") }
    }

    /**
     * Each state stays null until its first successful update, and a failed update leaves the
     * previous value in place.
     */
    private val siteInfoState = mutableStateOf<SiteInfo?>(null)
    private val currencyInfoState = mutableStateOf<StoreCurrencyInfo?>(null)
    // Read by the cart button and set by the store pages' cart updates.
    val userCartInfoState = mutableStateOf<UserCartInfo?>(null)
    private val memberInfoState = mutableStateOf<MemberInfo?>(null)

    /** The site's info and the member's info as last loaded, for the pages that show them. */
    val siteInfo: State<SiteInfo?> get() = siteInfoState
    val memberInfo: State<MemberInfo?> get() = memberInfoState


    fun getCurrencyInfo() = currencyInfoState.value

    /**
     * Logs the failure, then rethrows it to the caller.
     */
    suspend fun updateCurrencyInfoNoCatching() =
        kotlin.runCatching {
            remoteApi.fetchStoreCurrencyInfo().also {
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
                        // The mark is taken before the remote call, so the expiry handed to the login model
            // dates from when the request started, not from when the failure came back.
            val markNow = TimeSource.Monotonic.markNow()
            try {
                remoteApi.fetchMemberInfo().also {
                    memberInfoState.value = it
                }
            } catch (e: NotLoginException) {
                // Hand the request start mark to the login model before rethrowing.
                loginModel.setLoginExpired(markNow)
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
            remoteApi.fetchSiteInfo().also {
                siteInfoState.value = it
            }
        }.onFailure {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateSiteInfoNoCatching(): Failed to update.")
            }
        }.getOrThrow()

    /** The store pages' pull refresh: the site's settings and the cart count, a failure of either kept to itself. */
    suspend fun refresh() {
        runCatching { updateSiteInfoNoCatching() }
        updateUserCartInfo()
    }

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
                        val markNow = TimeSource.Monotonic.markNow()
            try {
                remoteApi.fetchUserCartInfo().also {
                    userCartInfoState.value = it
                }
            } catch (e: NotLoginException) {
                // Hand the request start mark to the login model before rethrowing.
                loginModel.setLoginExpired(markNow)
                throw e
            }
        }.onFailure {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Info) {
                logger.processLog(Severity.Info, "", it, "updateUserCartInfo(): Failed to update.")
            }
        }.getOrThrow()

}
