package com.transsion.tecnospot.model.user

import android.content.Intent
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in member as the View screens see it: the TECNO ID login (TecnoIdLoginModel), the
 * listeners that follow it, and the private chats on top of it. The chat (IM) service is not
 * here: its session counts as open while the member is signed in.
 */
@OptIn(DelicateCoroutinesApi::class)
class UserLoginModel private constructor() {

    private val loginListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    init {
        GlobalScope.launch(Dispatchers.Main) {
            TecnoIdLoginModel.getInstance().loginFlow.collect { info ->
                loginListeners.forEach { it(info != null) }
            }
        }
    }

    /** [listener] hears true on each sign-in and false on each sign-out. */
    fun addLoginListener(listener: (Boolean) -> Unit) {
        loginListeners.add(listener)
    }

    fun removeLoginListener(listener: (Boolean) -> Unit) {
        loginListeners.remove(listener)
    }

    fun getLoginInfo(): TecnoIdLoginModel.LoggedInInfo? = TecnoIdLoginModel.getInstance().getLoggedInInfo()

    /** Runs [block] once the chat session is open, that is, while the member is signed in. */
    fun ensureImLogin(block: () -> Unit) {
        if (getLoginInfo() != null) block()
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

    companion object {
        @get:JvmName("instanceValue")
        val instance: UserLoginModel by lazy { UserLoginModel() }

        @JvmStatic
        fun getInstance(): UserLoginModel = instance
    }
}
