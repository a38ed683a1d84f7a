package event

import com.transsion.tecnospot.bean.ImPrivateChatBean

/** Asks the home screen to open the private chat with the user that the bean names. */
open class PrivateChatEvent(private val chatBean: ImPrivateChatBean) {
    fun getChatBean(): ImPrivateChatBean = chatBean
}
