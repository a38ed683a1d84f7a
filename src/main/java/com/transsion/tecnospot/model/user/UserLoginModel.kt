package com.transsion.tecnospot.model.user

import android.content.Intent
import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model._LazyResetImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The login model of the View screens and the IM entry points. It keeps no login of its own: the
 * account is TecnoIdLoginModel's, and its changes reach the listeners added here.
 */
class UserLoginModel private constructor(private val account: TecnoIdLoginModel) {
    companion object {
        internal val lazyInstance = _LazyResetImpl { UserLoginModel(TecnoIdLoginModel.instance) }

        @JvmStatic
        fun getInstance() = lazyInstance.value
    }

    private val scope = MainScope()
    private val loginListeners = ArrayList<(Boolean) -> Unit>()

    init {
        // Each login or logout of the account tells every listener whether someone is logged in.
        scope.launch {
            account.loginFlow.collect { info ->
                loginListeners.toList().forEach { it(info != null) }
            }
        }
    }

    /** The current login, or null when nobody is logged in. */
    fun checkLogin(): TecnoIdLoginModel.LoggedInInfo? = account.loggedInInfo

    /** Logs in (using the current login when there is one); true once someone is logged in. */
    suspend fun ensureLogin(): Boolean = account.login() != null

    /** Renews the token of the current login without asking the user again. */
    suspend fun refreshLoginState() {
        if (account.loggedInInfo != null) account.login(ignoreCache = false, forceRefresh = false)
    }

    /** Renews the token as [refreshLoginState] does, then runs [onDone] whatever the outcome. */
    fun refreshLoginToken(onDone: () -> Unit) {
        scope.launch {
            runCatching { refreshLoginState() }
            onDone()
        }
    }

    /** Logs out (the independent site, then the account ID) and hands [onResult] the failure, or null once nobody is logged in. */
    fun logout(onResult: (Exception?) -> Unit) {
        scope.launch {
            onResult(try { MainLoginModel.logout(); null } catch (e: Exception) { e })
        }
    }

    fun addLoginListener(listener: (Boolean) -> Unit) {
        loginListeners.add(listener)
    }

    fun removeLoginListener(listener: (Boolean) -> Unit) {
        loginListeners.remove(listener)
    }

    /** Runs the action once the user is logged in; nothing happens when the login fails or is cancelled. */
    fun ensureImLogin(action: () -> Unit) {
        scope.launch {
            if (runCatching { ensureLogin() }.getOrDefault(false)) action()
        }
    }

    /**
     * Enters the AV chat room [groupId] (a module's address): joins its group through the IM SDK,
     * then opens the chat screen for it under [name]. A refused join opens nothing.
     */
    fun enterChatRoom(groupId: String?, name: String?) {
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                openPrivateChat(groupId, null, name, null)
            }

            override fun onError(code: Int, desc: String?) {
                Log.w("UserLoginModel", "enterChatRoom($groupId): $code $desc")
            }
        })
    }

    /** Opens the private chat with the member whose chat account is [imAccount]. */
    fun openPrivateChat(imAccount: String?, avatar: String?, userName: String?, shareUrl: String?) {
        val context = MyApp.getInstance().appContext
        context.startActivity(
            Intent(context, NewPrivateMessageActivity::class.java)
                .putExtra("uid", imAccount)
                .putExtra("name", userName)
                .putExtra("avatar", avatar)
                .putExtra("shareUrl", shareUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
