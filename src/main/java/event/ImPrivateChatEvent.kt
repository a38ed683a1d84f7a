package event

import com.transsion.tecnospot.bean.ImPrivateChatBean

/** Asks the message screens to open a private chat with the given user. */
class ImPrivateChatEvent(val bean: ImPrivateChatBean)
