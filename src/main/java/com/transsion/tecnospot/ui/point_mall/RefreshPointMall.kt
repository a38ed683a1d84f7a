/*
 * Refreshes the mall after a pull: starts a user-info update without waiting for it, awaits the
 * item reload, then animates the pull indicator back to zero.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.refreshPointMall(
    model: PointMallHomePageModel,
    pullToRefreshState: PullToRefreshState
) {
    // A child coroutine of the receiver, so the indicator may close before the user info has
    // finished updating.
    launch {
        TecnoIdLoginModel.instance.updateUserInfo2(false)
    }
    model.loadRedemptionItems()
    // Runs only if loadRedemptionItems returns normally; if it throws, the indicator stays where
    // it is.
    pullToRefreshState.animateToZero(250)
}
