/*
 * Passes true, not false as the community functions do, with MyOrdersNavigateAction(3, nav,
 * h5BaseUrl) to loginThen.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun myOrdersLogin(nav: NavigatorController, h5BaseUrl: String) =
    loginThen(nav, true, MyOrdersNavigateAction(3, nav, h5BaseUrl))
