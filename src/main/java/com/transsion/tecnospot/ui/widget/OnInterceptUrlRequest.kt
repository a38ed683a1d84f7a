package com.transsion.tecnospot.ui.widget

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import lk.b

/**
 * Passes the request's a field to SpecialUtil.handleLink with this navigator and context.
 */
suspend fun onInterceptUrlRequest(request: b, nav: NavigatorController, context: Context) {
    SpecialUtil.handleLink(context, request.a, null, nav)
}
