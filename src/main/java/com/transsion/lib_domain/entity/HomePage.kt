package com.transsion.lib_domain.entity

import com.transsion.tecnospot.bean.ImPrivateChatBean

/**
 * Posted on the event bus to switch the main screen to a page (6, 7 ...); a chat to open there
 * may come with it.
 */
class HomePage(val page: Int, val chatBean: ImPrivateChatBean? = null)
