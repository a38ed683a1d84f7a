/*
 * Runs when the order-warning dialog is confirmed: it closes that dialog's screen, starts
 * RedeemWithDialog in the given scope with the navigator, detail and contact triple, and passes
 * the finished job to RedemptionResultHandler.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ExchangeClickAction(
    val screen: Screen,
    val scope: CoroutineScope,
    val navigator: NavigatorController,
    val detail: RedemptionItemDetail,
    val phone: Triple<String, Pair<String, String>, String>?,
    val context: Context,
    val detailPage: Screen,
) : () -> Unit {
    override fun invoke() {
        screen.pop(null)
        val redeem = RedeemWithDialog(navigator, detail, phone)
        // Using async rather than launch keeps the outcome in a Deferred, so the handler can read
        // it with getCompleted once the job finishes.
        val job = scope.async { with(redeem) { invoke() } }
        // RedemptionResultHandler is registered on completion. It receives the job itself plus the
        // context, detail page, navigator and detail.
        job.invokeOnCompletion(RedemptionResultHandler(job, context, detailPage, navigator, detail))
    }
}
