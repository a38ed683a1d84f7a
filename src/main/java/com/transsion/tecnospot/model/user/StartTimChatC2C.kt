/*
 * Opens a one-to-one chat through model.openPrivateChat, passing on the header URL, user name and
 * share URL.
 */
package com.transsion.tecnospot.model.user

import android.content.Context
import com.transsion.tecnospot.mvvm.ui.im.MessageActivity

fun UserLoginModel.startTimChatC2C(chatId: String?, context: Context, model: UserLoginModel, headerUrl: String?, userName: String?, shareUrl: String?) {
    if(chatId == null) {
        // without a chat id, open the message list
        context.startActivity(MessageActivity.newIntent(context))
    } else {
        // The model parameter does this work, not the receiver, and all three optional strings are
        // passed on even when null.
        model.openPrivateChat(chatId, headerUrl, userName, shareUrl)
    }
}
