/*
 * Forwards type and sl unchanged into an OpenOrdersPageAction, then passes it with true to
 * loginThen.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun openOrdersPageLogin(
    nav: NavigatorController,
    h5BaseUrl: String,
    type: Int,
    sl: Int
) = loginThen(nav, true, OpenOrdersPageAction(nav, h5BaseUrl, type, sl))
