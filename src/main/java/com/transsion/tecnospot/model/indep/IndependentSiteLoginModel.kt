/*
 * Keeps the login state for one independent site and stores it under the site's uppercased code.
 * On first use the state is loaded once from the saved account configs into a private account-info
 * record and an observable state. After that, each change is saved back to the configs and sent on
 * loginFlow. login runs under a mutex and tries the current login, then a silent login with a
 * cached TecnoIdLoginModel token or a saved name and password, and finally an interactive step.
 * logout and setLoginExpired clear the current login under the same mutex and save the result.
 */
package com.transsion.tecnospot.model.indep

import android.content.Context

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.Prefs.Companion.InDependentSiteAccountInfo
import com.transsion.tecnospot.model.Prefs.Companion.IndependentSiteAccountLoginInfo
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.indep.user.InDepLoginRegisterPage

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class IndependentSiteLoginModel(
    private val context: Context,
    private val siteModel: IndependentSiteModel,
) {

    /**
     * Uppercased once so reads in initLoggedInInfo and writes in saveAccountInfo use the same map
     * key.
     */
    private val siteCode = siteModel.siteItem.siteCode().uppercase()

    /**
     * Holds the stored credentials and the current login together; it is always replaced as a
     * whole, and it is what saveAccountInfo writes.
     */
    private var _accountInfo = InDependentSiteAccountInfo(null, null)

    private val loggedInState = UpdatableState<LoggedInInfo?>(null)

    /**
     * With no replay, a new collector does not get the current value and must read loggedInInfo.
     * Two buffer slots with DROP_OLDEST mean tryEmit never fails, but a slow collector can miss
     * older events.
     */
    private val _loginFlow = MutableSharedFlow<LoggedInInfo?>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val loginFlow = _loginFlow.asSharedFlow()

    val loggedInInfo: LoggedInInfo? get() = loggedInState.state.value

    /**
     * Every caller in this class reaches this while holding mutex, which is what keeps the
     * unsynchronized initialized flag consistent. It emits the loaded value even when it is null.
     */
    private suspend fun initLoggedInInfo() {
        if (initialized) {
            return
        }
        // first() takes only the current snapshot of the configs, not later updates.
        val accountConfigs = context.applicationContext.accountConfigs.data.first()
        accountConfigs.inDependentSiteAccountInfos[siteCode]?.let {
            _accountInfo = it
        }
        setLoggedInInfo(_accountInfo.loggedInInfo)
        _loginFlow.tryEmit(loggedInInfo)
        initialized = true
    }

    /**
     * Set only after loading finishes, so if reading the configs throws, the next call tries
     * again.
     */
    private var initialized = false

    private val mutex = Mutex()

    @Throws(CanceledLoginException::class)
    suspend fun login(
        canUseCachedLoginInfo: Boolean = true,
        canRequireAccountBind: Boolean = true,
        canRequireUserOperate: Boolean = true,
    ): LoggedInInfo {
        val precondition = LoginInfoFilter(
            canUseCachedLoginInfo,
            canRequireAccountBind
        )
        // Lock-free fast path; the same check is repeated inside the lock because another caller
        // may have logged in while this one waited.
        precondition.invoke(loggedInInfo)?.let {
            return it
        }
        return mutex.withLock {
            initLoggedInInfo()
            precondition.invoke(loggedInInfo)?.let {
                return it
            }
            // Drops the current login but keeps the stored password so the silent attempt below
            // can still use it; emits null if a login was active.
            setLoginExpiredInner(clearLoginInfo = false)
            val loinInResult = loginWithCachedAccountInfo(
                canRequireAccountBind,
                canRequireUserOperate
            )
            loinInResult?.let {
                _accountInfo = InDependentSiteAccountInfo(
                    accountLoginInfo = _accountInfo.accountLoginInfo,
                    loggedInInfo = it,
                )
                setLoggedInInfo(loggedInInfo = it)
                _loginFlow.tryEmit(it)
                saveAccountInfo()
                return it
            }
            // The silent attempt failed and the user may not be asked, so the call ends here.
            if (!canRequireUserOperate) throw CanceledLoginException()
            if (canRequireAccountBind) {
                val tecnoIdLoginModel = TecnoIdLoginModel.instance
                if (!tecnoIdLoginModel.logIn()) {
                    throw CanceledLoginException()
                }
                // Retried with user operation allowed, so the bind page can be shown now that an
                // interactive TecnoIdLoginModel login has succeeded.
                val boundResult = loginWithCachedAccountInfo(canRequireAccountBind, true)
                    ?: throw CanceledLoginException()
                _accountInfo = InDependentSiteAccountInfo(
                    accountLoginInfo = _accountInfo.accountLoginInfo,
                    loggedInInfo = boundResult,
                )
                setLoggedInInfo(loggedInInfo = boundResult)
                _loginFlow.tryEmit(boundResult)
                saveAccountInfo()
                return boundResult
            }
            // Let the user log in on the site's own login page.
            val loginPageResult = CompletableDeferred<InDependentSiteAccountInfo?>()
            // The page's pop result completes the deferred; a null result is treated as a cancel
            // below.
            val started = ComposeActivity.startSafe(
                context,
                onPop = { result -> loginPageResult.complete(result as InDependentSiteAccountInfo?) }
            ) {
                InDepLoginRegisterPage(siteModel)
            }
            if (!started) {
                throw RuntimeException("Unexpected: Log in page start timeout.")
            }
            val accountInfo = loginPageResult.await() ?: throw CanceledLoginException()
            _accountInfo = accountInfo
            setLoggedInInfo(accountInfo.loggedInInfo)
            _loginFlow.tryEmit(loggedInInfo)
            saveAccountInfo()
            // Assumes the page returns an account info whose loggedInInfo is set; a null there
            // throws.
            accountInfo.loggedInInfo!!
        }
    }

    /**
     * With no token triple, accountInfo must hold a name and password and is sent as is. Otherwise
     * the triple is token, ID and the stored site account.
     */
    suspend fun loginWithAccountInfo(
        accountInfo: Pair<String, String>?,
        tecnoIdAccountInfo: Triple<String?, String?, IndependentSiteAccountLoginInfo?>?,
        requireAccountBind: Boolean,
    ): LoggedInInfo? {
        if (tecnoIdAccountInfo == null) {
            return siteModel.remoteApi.loginData(accountInfo!!)
        }
        val bindPageResult = CompletableDeferred<Boolean?>()
        val (assistToken, tecnoGlobalIn, accountLoginInfo) = tecnoIdAccountInfo
        // Ask the user whether to bind the site account, if it is not linked to a TECNO ID yet.
        val bindAccount: Boolean? = when {
            accountLoginInfo == null -> false
            accountLoginInfo.linkedTecnoId != null -> false
            !requireAccountBind -> false
            else -> {
                val started = ComposeActivity.startSafe(
                    context,
                    onPop = { result -> bindPageResult.complete(result as Boolean?) }
                ) {
                    AccountBindPage(this@IndependentSiteLoginModel, accountLoginInfo)
                }
                if (started) bindPageResult.await() else null
            }
        }
        if (bindAccount == null) {
            throw CanceledLoginException()
        }
        return siteModel.remoteApi.loginWithTecnoIdData(
            tecnoIdAccessToken = assistToken!!,
            userId = if (bindAccount) {
                accountLoginInfo?.userId
            } else null,
            tecnoId = tecnoGlobalIn!!
        )
    }

    /**
     * canRequireUserOperate is passed on as loginWithAccountInfo's requireAccountBind, so the bind
     * page appears only when the user may be asked.
     */
    suspend fun loginWithCachedAccountInfo(
        requireAccountBind: Boolean,
        canRequireUserOperate: Boolean,
    ): LoggedInInfo? {
        val tecnoIdLoginModel = TecnoIdLoginModel.instance
        val autoLoginResult = tecnoIdLoginModel.login(true, false)
        // A null result from the TecnoIdLoginModel login leaves this null, and the token path then
        // returns null without a request.
        val cachedTecnoIdAccessToken = autoLoginResult?.let {
            Pair(it.palmIdToken, it.tecnoOpenId)
        }
        // Only a saved name with a non-null password counts, so after clearLoginInfo has dropped
        // the password this is null.
        val autoLoginCredential = _accountInfo.accountLoginInfo?.nameAndPw?.let {
            it.second?.let { second ->
                Pair(it.first, second)
            }
        }
        val tryLoginWithTecnoId: suspend () -> LoggedInInfo? = tryLogin@{
            val accessToken = cachedTecnoIdAccessToken ?: return@tryLogin null
            try {
                loginWithAccountInfo(
                    null,
                    Triple(accessToken.first, accessToken.second, _accountInfo.accountLoginInfo),
                    canRequireUserOperate
                )
            } catch (e: InvalidTecnoIdTokenException) {
                // An invalid token marks the TecnoIdLoginModel login expired, and the result is
                // null so the caller can fall back.
                TecnoIdLoginModel.instance.setLoginExpired(null)
                null
            }
        }
        // When binding is required, the name-and-password fallback is never tried.
        if (requireAccountBind) {
            return tryLoginWithTecnoId()
        }
        tryLoginWithTecnoId()?.let {
            return it
        }
        if (autoLoginCredential == null) {
            return null
        }
        return try {
            loginWithAccountInfo(
                autoLoginCredential,
                null,
                canRequireUserOperate
            )
        } catch (e: InDepRemoteApiException) {
            // A failed password login drops the stored password so it is not retried on the next
            // call.
            setLoginExpiredInner(clearLoginInfo = true)
            null
        }
    }

    suspend fun logout() {
        mutex.withLock {
            setLoginExpiredInner(clearLoginInfo = true)
            saveAccountInfo()
        }
    }

    /**
     * Adding the pair to the map replaces any earlier entry for this site and leaves other sites'
     * entries as they are.
     */
    private suspend fun saveAccountInfo() {
        context.applicationContext.accountConfigs.update {
            copy(inDependentSiteAccountInfos = inDependentSiteAccountInfos + (siteCode to _accountInfo))
        }
    }

    /**
     * Writes both fields of the state; loggedInInfo reads state.value.
     */
    private fun setLoggedInInfo(loggedInInfo: LoggedInInfo?) {
        this.loggedInState.value = loggedInInfo
        this.loggedInState.state.value = loggedInInfo
    }

    /**
     * Keeps the stored credentials, unlike logout, so a later login can still sign in silently.
     */
    suspend fun setLoginExpired(reason: Any?) {
        mutex.withLock {
            setLoginExpiredInner()
            saveAccountInfo()
        }
    }

    /**
     * Emits null only when a login was active, so calling this twice, or logging out twice,
     * notifies collectors once.
     */
    private suspend fun setLoginExpiredInner(clearLoginInfo: Boolean = false) {
        initLoggedInInfo()
        var loginTokenExpired = false
        if (loggedInInfo != null) {
            loginTokenExpired = true
        }
        setLoggedInInfo(loggedInInfo = null)
        _accountInfo = InDependentSiteAccountInfo(
            accountLoginInfo = if (clearLoginInfo) {
                // Keep the account name but drop the stored password.
                _accountInfo.accountLoginInfo?.let {
                    IndependentSiteAccountLoginInfo(it.nameAndPw.copy(second = null), it.userId, it.linkedTecnoId)
                }
            } else _accountInfo.accountLoginInfo,
            loggedInInfo = null
        )
        if (loginTokenExpired) {
            _loginFlow.tryEmit(null)
        }
    }
}
