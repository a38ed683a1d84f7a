package com.transsion.tecnospot.model

import android.content.Context

/** Opens one of the app's own scheme's links where the app's link handling takes it. */
object UrlRouter {
    @JvmStatic
    fun openUrl(context: Context, url: String) = SpecialUtil.handleLink(context, url)
}
