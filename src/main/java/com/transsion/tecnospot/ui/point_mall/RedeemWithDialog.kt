/*
 * Runs RedeemAction behind a DialogUtil loading dialog and returns its outcome as a Result instead
 * of throwing.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

// 通过 DialogUtil 执行兑换动作，结果包成 Result 向外传
internal class RedeemWithDialog(
    val navigator: NavigatorController,
    val item: RedemptionItemDetail,
    val customInfo: Triple<String, Pair<String, String>, String>?,
) {
    suspend operator fun CoroutineScope.invoke(): Result<RedemptionOrder> {
        return try {
            Result.success(
                DialogUtil.showLoadingDialogAutoDismissNoCatching(
                    navigator,
                    task = { RedeemAction(item, customInfo)() },
                ),
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
