/*
 * Keeps the TecnoId (PalmID) session and the forum tokens derived from it as one observable
 * LoggedInInfo, loaded from and written back to the account prefs. The public entry points login,
 * logout and setLoginExpired take one Mutex, call init, then run the private Inner steps, so those
 * steps never overlap each other. A login refreshes or re-authorizes the PalmID token, trades it
 * for two server tokens, fetches member info and its class, then stores, persists and announces
 * the result on loginEvents. lastRefreshTime lets callers pass a time mark, so a refresh already
 * done after that mark is reused instead of repeated. The companion also holds activity callbacks
 * that feed foreground and background events into appLifecycleEvents.
 */
package com.transsion.tecnospot.model.user

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import co.touchlab.kermit.Logger
import com.transsion.palmsdk.AuthorizeCallback
import com.transsion.palmsdk.LogoutCallback
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.RefreshCallback
import com.transsion.palmsdk.Scope
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.AppOnceInit
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.Prefs.Companion.accountConfigs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model._LazyResetImpl
import com.transsion.tecnospot.utils.UserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect


class TecnoIdLoginModel(context: MyApp) {
    companion object {
        /**
         * The factory dereferences MyApp.instance with !!, so the first access throws if the
         * application instance is not set yet.
         */
        internal val lazyInstance = _LazyResetImpl { TecnoIdLoginModel(MyApp.instance!!) }
        fun getInstance() = lazyInstance.value

        val instance: TecnoIdLoginModel
            @JvmName("instance") get() = lazyInstance.value


        // app 前后台切换事件：true 表示前台，false 表示后台
        val appLifecycleEvents = MutableSharedFlow<Boolean>(
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        private val activityLifecycleCallbacks =  object : Application.ActivityLifecycleCallbacks {
            // Names are compared as exact strings, so a subclass of either activity counts as
            // another activity and runs the once-init.
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // By name: the launcher and the main activity compile with the start path
                if (activity.javaClass.name != "com.transsion.tecnospot.newactivity.StartPageActivity"
                    && activity.javaClass.name != "com.transsion.tecnospot.MainActivity")
                {
                    AppOnceInit.initOnce()
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // com.transsion.xuanniao 包下的页面不派发前后台切换事件
                if (!activity.javaClass.name.startsWith("com.transsion.xuanniao")
                    && !appLifecycleEvents.tryEmit(true)
                ) {
                    throw RuntimeException("appLifecycleEvent channel overflow.")
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // com.transsion.xuanniao 包下的页面不派发前后台切换事件
                if (!activity.javaClass.name.startsWith("com.transsion.xuanniao")
                    && !appLifecycleEvents.tryEmit(false)
                ) {
                    throw RuntimeException("appLifecycleEvent channel overflow.")
                }
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // A class name starting with this prefix sends a foreground event (true) when that
                // activity is destroyed, not a background one.
                if (activity.javaClass.name.startsWith("com.transsion.tecnospot.activity.MainActivity")) {
                    if (!appLifecycleEvents.tryEmit(true)) {
                        throw RuntimeException("appLifecycleEvent channel overflow.")
                    }
                }
            }
        }

    }

    /**
     * Only the four constructor values take part in the generated equals, hashCode and copy. The
     * three body properties are left out, so two infos with different member data compare equal.
     */
    @Serializable
    data class LoggedInInfo(
        val palmIdToken: String,
        val tecnoOpenId: String?,
        val tspotToken: String,
        // 旧版 AccessToken
        val oldTspotToken: String,
    ) {
        /**
         * Reading this on an instance where it was never assigned throws
         * UninitializedPropertyAccessException; logInInner assigns it before it publishes the
         * info.
         */
        lateinit var userInfo: MemberInfo
        var memberClass: MemberClass2? = null
        /**
         * updateUserInfoNoCatching writes the third value of its fetch here, which that fetch
         * always sets to 0.
         */
        var benefitsAvailable: Int = 0
    }

    private val context: Context = context

    // Every set is a change: an edit of the account's info (updateLoginInfo) sets the same info,
    // which equals the old one, and its readers must still see it.
    private val loginState = mutableStateOf<LoggedInInfo?>(null, neverEqualPolicy())
    fun getLoggedInInfo(): LoggedInInfo? = loginState.value
    val loggedInInfo: LoggedInInfo?
        @JvmName("loggedInInfo") get() = loginState.value

    /** Changes the current account's info: the block gets it (null when logged out) and hands back the info to keep. */
    fun updateLoginInfo(block: (LoggedInInfo?) -> LoggedInInfo?) {
        // The result goes into loginState only: it is neither persisted nor sent on loginEvents.
        // Call persistLoginState afterwards when the change must survive a restart.
        setLoggedInInfo(block(getLoggedInInfo()))
    }

    /**
     * With replay 0, a collector sees only events sent after it subscribes. With two extra slots
     * and DROP_OLDEST, tryEmit never suspends, and a slow collector loses the oldest events first.
     */
    val loginEvents = MutableSharedFlow<LoggedInInfo?>(
        replay = 0,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val loginFlow: SharedFlow<LoggedInInfo?> = loginEvents.asSharedFlow()

    // 最近一次刷新登录状态的时间，初始值比当前时间早 1 毫秒
    private var lastRefreshTime: TimeSource.Monotonic.ValueTimeMark = try {
        // A mark taken 1 ms in the past is earlier than any mark a caller takes later. So before
        // the first refresh, lastRefreshTime - validDate is negative and every validDate check
        // fails.
        TimeSource.Monotonic.markNow() - 1.milliseconds
    } catch (e: Throwable) {
        e.printStackTrace()
        TimeSource.Monotonic.markNow()
    }
    /**
     * Set only at the end of init. If init throws earlier, it stays false, and the next locked
     * call runs the whole init again.
     */
    private var initialized: Boolean = false

    /**
     * The kotlinx Mutex is not reentrant. Code already holding it (init and the Inner functions)
     * must not call login, logout or setLoginExpired, or it waits on itself.
     */
    private val mutex = Mutex()

    suspend fun init() {
        if (initialized) return
        // 从本地配置加载登录信息
        suspend fun loadUserInfo() {
            // A read or decode error of the prefs becomes null, so a broken store starts the app
            // logged out instead of throwing.
            val accountInfo = MyApp.instance!!.accountConfigs.data
                .map { it.mainAccountInfo }
                .catch { emit(null) }
                .first()
            // The loaded value is announced even when it is null.
            setLoggedInInfo(accountInfo)

            // 通知登录事件
            loginEvents.tryEmit(getLoggedInInfo())
        }

        loadUserInfo()

        // 初始化PalmId
        val palmAuthParam = PalmAuthParam.Builder()
            .setAppid("hiaccount")
            .setRedirectUri("")
            .setScopes(arrayOf(Scope.INFO_PROFILE))
            .setServerMode(4)
            .requestToken()
            .build()
        // The locked paths call init first, so they reach PalmID.instance only after this line.
        PalmID.createInstance(context, palmAuthParam)

        // The callback object lives in the companion, so unregistering first keeps it from being
        // added twice if init runs again.
        MyApp.instance!!.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // 注册ActivityLifecycleCallbacks
        MyApp.instance!!.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        initialized = true
    }


    suspend fun logIn(ignoreCache: Boolean = false): Boolean {
        // ignoreCache fills login's first parameter, so logIn(false) forces a fresh login even
        // with cached info. forceRefresh is always true here, and no validDate is passed.
        return login(ignoreCache, true, null) != null
    }

    /**
     * The parameter is passed to tecnoIdAuthorize2 as checkTecnoUser. It decides whether an
     * exception during token refresh falls back to a full authorize.
     */
    private suspend fun logInInner(ignoreCache: Boolean): LoggedInInfo? {
        // 先清理当前登录状态
        setLoginExpiredInner()

        // 获取token
        val (palmToken, tecnoOpenId) = tecnoIdAuthorize2(context, ignoreCache) ?: return null

        // The region flag and the PalmID access token go to the server, which answers with the new
        // and the old forum token.
        val specialEnabled = SpecialModel.getInstance().isIndia
        val remoteApi = RemoteApi.getInstance()

        val tecnoResponse = remoteApi.fetchTspotLoginToken(specialEnabled, palmToken)

        var tspotToken = tecnoResponse.token
        var oldTspotToken = tecnoResponse.oldToken

        // Both tokens are required. If either is empty the login fails with an error code, and the
        // state stays logged out because it was cleared above.
        if (oldTspotToken.isEmpty() || tspotToken.isEmpty()) {
            throw ExceptionWithErrCode(-662310, "Login token is invalid")
        }

        // 获取会员信息
        val tokens = Triple(palmToken, tspotToken, oldTspotToken)
        // The two requests run one after the other, both with the new token. The member class is
        // the one whose id equals the member's curLevel, or null if none matches.
        val infos = coroutineScope {
            val memberInfo = RemoteApi.getInstance().fetchMemberInfoRaw(tokens.second)

            val memberClass = RemoteApi.getInstance().fetchMemberClasses(tokens.second)

            Pair(memberInfo, memberClass.firstOrNull { it.id == memberInfo.curLevel })
        }

        // The member fields are set before the info is published, so readers of loginState never
        // see an unset userInfo.
        val result = LoggedInInfo(palmToken, tecnoOpenId, tspotToken, oldTspotToken).apply {
            userInfo = infos.first
            memberClass = infos.second
        }

        // The order is state, then prefs, then the legacy store, then the event last, so a
        // collector finds the info already persisted.
        setLoggedInInfo(result)
        persistLoginState()
        // The older View screens find the member by the user info that they keep.
        UserUtils.saveUserInfo(context, UserInfo().apply {
            uid = result.userInfo.uid.toString()
            username = result.userInfo.userName
            avatarstatus = result.userInfo.avatarImg
        }, result.userInfo.email, false)
        loginEvents.tryEmit(result)

        return result
    }

    private suspend fun logOutInner() {
        // With no current account it returns at once, so neither the server nor PalmID hears of
        // the logout.
        if (getLoggedInInfo() == null) return

        // 向服务器记录登出事件
        try {
            // A failed logout report is printed and ignored, and the local sign-out goes on.
            RemoteApi.getInstance().submitLogoutEvent(uid = getLoggedInInfo()?.let { it.userInfo.uid.toString() } ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 登出 PalmID
        suspendCancellableCoroutine<Unit> { cont ->
            val palmId = PalmID.instance(context)

            palmId.logout(object : LogoutCallback {
                // Both callbacks resume with Unit, so a failed PalmID logout still leads to the
                // local clearing below.
                override fun onLogout() {
                    cont.resume(Unit)
                }

                override fun onLogoutFailed(error: Error?) {
                    cont.resume(Unit)
                }
            })
        }

        // 清理当前账号信息和登录状态
        setLoginExpiredInner()
        UserUtils.clearUser(context)
    }

    // SAFE INTERFACE
    suspend fun login(
        ignoreCache: Boolean = true, // 已登录时直接返回当前登录信息
        forceRefresh: Boolean = true, // 刷新token失败时是否重新授权
        validDate: TimeSource.Monotonic.ValueTimeMark? = null, // 上次刷新不早于这个时间时，直接返回当前登录信息
    ): LoggedInInfo? {
        // There are three cases. With ignoreCache set and cached info, that info is returned. With
        // cached info and a validDate no later than lastRefreshTime, it is returned too. Otherwise
        // a fresh login runs. Example: a caller marks t0 and a request fails; meanwhile another
        // coroutine refreshed at t1 ≥ t0. Then lastRefreshTime - t0 ≥ 0, and the refreshed info
        // comes back without a second login.
        mutex.withLock {
            init()

            val userInfo = getLoggedInInfo()

            if (ignoreCache && userInfo != null) {
                return userInfo
            }

            if (userInfo != null && validDate != null && lastRefreshTime - validDate >= Duration.ZERO) {
                return userInfo
            }

            // The finally block stamps the time even when the login throws or returns null, so a
            // failed attempt also counts as a refresh for later validDate checks.
            try {
                // forceRefresh, not ignoreCache, is what reaches logInInner.
                return logInInner(forceRefresh)
            } finally {
                // 设置登录状态刷新时间戳
                lastRefreshTime = TimeSource.Monotonic.markNow()
            }
        }
    }

    // 登出
    suspend fun logout() {
        mutex.withLock {
            init()
            logOutInner()
        }
    }

    // 设置当前账号信息和登录状态
    internal fun setLoggedInInfo(userInfo: LoggedInInfo?) {
        // Only the observable state changes here, with no persistence and no event.
        loginState.value = userInfo
    }

    // 清理当前账号信息和登录状态（类似于登出，会清理）
    suspend fun setLoginExpired(validDate: TimeSource.Monotonic.ValueTimeMark?) {
        mutex.withLock {
            init()

            // A refresh at or after validDate means the session was renewed after the caller's
            // failing request began, so the state is kept.
            if (validDate != null && lastRefreshTime - validDate >= Duration.ZERO) {
                return
            }

            setLoginExpiredInner()
        }
    }

    private suspend fun setLoginExpiredInner() {
        // null is sent only when an account was present, so repeated expiry produces one event,
        // yet the prefs are written every time.
        val isLoggedIn = getLoggedInInfo() != null

        setLoggedInInfo(null)
        persistLoginState()
        if (isLoggedIn) {
            // 通知登录状态变化
            loginEvents.tryEmit(null)
        }
    }

    /**
     * Any existing PalmID session is signed out first, with errors printed and ignored. Then the
     * interactive authorize runs, and a failed authorize gives null.
     */
    suspend fun tecnoIdAuthorize(context: Context): PalmAuthResult? {
        println("!!tecnoIdAuthorize2(): try log in")

        if (PalmID.instance(context).isLoggedIn) {
            println("!!tecnoIdAuthorize2(): try logout")

            // 跟PalmId登出
            try {
                suspendCancellableCoroutine<Unit> { c ->
                    PalmID.instance(context).logout(true, object : LogoutCallback {
                        override fun onLogout() { c.resume(Unit) }
                        override fun onLogoutFailed(error: Error?) { c.resume(Unit) }
                    })
                }
            } catch (e: Exception) {
                println("!!tecnoIdAuthorize2(): logout err($e)")
                e.printStackTrace()
            }
        }

        // 重新授权登录
        return coroutineScope {
            suspendCancellableCoroutine<PalmAuthResult?> { c ->
                PalmID.instance(context).authorize(object : AuthorizeCallback {
                    override fun onSuccess(result: PalmAuthResult?) { c.resume(result) }
                    override fun onFailed(error: Error?) { c.resume(null) }
                })
            }
        }
    }

    /**
     * The token refresh runs first, and its onFailed gives null straight away. The full authorize
     * is tried only when the refresh throws and checkTecnoUser is true.
     */
    suspend fun tecnoIdAuthorize2(
        context: Context,
        checkTecnoUser: Boolean
    ): Pair<String, String?>? {
        // 先刷新token；刷新出错时，按需重新授权登录
        try {
            println("!!tecnoIdAuthorize2(): try refresh token")

            // 刷新 PalmId 返回的Token
            return suspendCancellableCoroutine<Pair<String, String?>?> { c ->
                PalmID.instance(context).refreshToken(object : RefreshCallback {
                    override fun onSuccess(result: PalmAuthResult?) {
                        c.resume(result?.let { Pair(it.accessToken, it.openid) })
                    }
                    override fun onFailed(error: Error?) { c.resume(null) }
                })
            }
        } catch (e: Exception) {
            println("!!tecnoIdAuthorize2(): refresh token err($e)")
            e.printStackTrace()

            if (checkTecnoUser) {
                // 重新授权登录
                tecnoIdAuthorize(context)?.let {
                    return Pair(it.accessToken, it.openid)
                }
            }

            return null
        }
    }

    /**
     * Any Throwable from the update is logged and dropped, so callers never see a failure.
     */
    suspend fun updateUserInfo(executeNow: Boolean) {
        try {
            updateUserInfoNoCatching(executeNow)
        } catch (e: Throwable) {
            Logger.d("", e) { "!!updateUserInfo()" }
        }
    }

    private suspend fun updateUserInfoNoCatching(executeNow: Boolean) {
        // 请求平台接口，获取最新的用户信息
        suspend fun fetchUserInfo(): Triple<MemberInfo, MemberClass2?, Int> {
            // Both requests pass a null token, and the third value is fixed at 0.
            val memberInfo = RemoteApi.getInstance().fetchMemberInfoRaw(null)

            val memberClass = RemoteApi.getInstance().fetchMemberClasses(null)

            val r = memberClass.firstOrNull { it.id == memberInfo.curLevel }
            return Triple(memberInfo, r, 0)
        }

        runCatching {
            // Without executeNow, no login is started. A NotLoginException ends the session,
            // unless a refresh happened after the fetch began, and is then rethrown.
            if (!executeNow) {
                val startTime = TimeSource.Monotonic.markNow()
                try {
                    fetchUserInfo()
                } catch (e: NotLoginException) {
                    getInstance().setLoginExpired(startTime)
                    throw e
                }
            } else {
                // With executeNow, a cached session is used as it is, or else a login runs; a null
                // result becomes CanceledLoginException.
                getInstance().login(ignoreCache = true) ?: throw CanceledLoginException()
                val startTime = TimeSource.Monotonic.markNow()
                try {
                    fetchUserInfo()
                } catch (e: NotLoginException) {
                    // 登录失效时重新登录后再试一次
                    getInstance().login(ignoreCache = false, validDate = startTime) ?: throw e
                    // Passing validDate as startTime reuses a session that was refreshed during
                    // the first fetch. If login gives null, the original exception is rethrown. A
                    // failure of this second fetch is not retried.
                    fetchUserInfo()
                }
            }
        }.onSuccess { triple ->
            withContext(Dispatchers.Main) {
                // 更新登录状态
                getLoggedInInfo()?.let {
                    // The current info is changed in place on the main thread and then set again;
                    // neverEqualPolicy makes the same instance count as a change. If the user
                    // logged out meanwhile, the fetched data is dropped.
                    it.userInfo = triple.first
                    it.memberClass = triple.second
                    it.benefitsAvailable = triple.third
                    setLoggedInInfo(it)
                    persistLoginState()
                }
            }
        }.onFailure {
            // The failure is printed and rethrown unchanged.
            it.printStackTrace()
            throw it
        }
    }

    /**
     * Writes whatever loginState holds when the update block runs.
     */
    internal suspend fun persistLoginState() {
        // 在持久化配置文件中添加/更新/删除用户信息
        MyApp.instance!!.accountConfigs.update {
            // A null user removes the main account entry.
            copy(mainAccountInfo = getLoggedInInfo())
        }
    }
}

/**
 * Collection is tied to the composition and restarts when the instance key changes. Because replay
 * is 0, events sent before the effect starts are missed.
 */
@Composable
fun LoginEventEffect(
    onEvent: suspend TecnoIdLoginModel.LoggedInInfo?.() -> Unit,
) {
    val m=TecnoIdLoginModel.instance
    LaunchedEffect(m) {
        m.loginFlow.collect {
            onEvent(it)
        }
    }
}
