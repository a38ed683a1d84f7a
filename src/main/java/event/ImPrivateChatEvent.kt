package event

import com.transsion.tecnospot.bean.ImPrivateChatBean

/** Asks the home screen to open a private chat with the given user: a PrivateChatEvent, which the home subscribes to. */
class ImPrivateChatEvent(val bean: ImPrivateChatBean) : PrivateChatEvent(bean)
