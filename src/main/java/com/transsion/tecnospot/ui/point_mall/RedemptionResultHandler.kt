/*
 * Runs when the redemption job finishes. A cancelled or failed job (non-null cause) does nothing.
 * Otherwise the Result it holds either shows a toast, pops the given screen and opens the new
 * order's detail page, or shows an error message. In both cases the click is logged with the
 * result.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class RedemptionResultHandler(
    val scope: Deferred<Result<RedemptionOrder>>,
    val context: Context,
    val screen: Screen,
    val navigator: NavigatorController,
    val detail: RedemptionItemDetail,
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        if (cause != null) return
        // A null cause means the job finished normally, so getCompleted returns its value without
        // throwing.
        val value = scope.getCompleted()
        value.onSuccess { order ->
            Toast.makeText(context, context.getString(R.string.tip_successful_redemption), Toast.LENGTH_SHORT).show()
            screen.pop(null)
            navigator.push { RedemptionOrderDetailPage(order.orderId) }
        }
        // exceptionOrNull is null on success, so this block runs only for a failed result.
        value.exceptionOrNull()?.let { error ->
            error.printStackTrace()
            // A cancelled login shows no message; any other error gets a localized message, which
            // is shown only when one is found.
            val message = if (error !is CanceledLoginException) I18nUtil.getRedemptionErrorMessage(context, error) else null
            if (message != null) {
                SpecialUtil.showMessage(context, message, null)
            }
        }
        trackClick("pointsdetail", "exchange_click", RedemptionResultBundleLogger(detail, value, 0))
    }
}
