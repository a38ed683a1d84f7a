/*
 * Submits a redemption order for one item once the user is logged in. If the server reports
 * not-logged-in, it logs in again and retries the order once. After a successful order it deducts
 * the item's points from the cached login info.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.time.TimeSource

// 真正执行兑换的 suspend lambda
internal class RedeemAction(
    val item: RedemptionItemDetail,
    val customInfo: Triple<String, Pair<String, String>, String>?,
) {
    suspend operator fun invoke(): RedemptionOrder {
        val detail = item
        val customInfo = customInfo
        val model = TecnoIdLoginModel.instance
        // A null login result means the user gave up logging in, so nothing is submitted.
        model.login(true)
            ?: throw CanceledLoginException()
        // 记录首次请求前的时间点，登录失效重新登录时传入
        val mark = TimeSource.Monotonic.markNow()
        val order = runCatching {
            RemoteApi.instance.submitRedemptionOrder(detail.productId, customInfo)
        }.getOrElse { throwable ->
            (throwable as? NotLoginException)?.also {
                model.login(false, validDate = mark) ?: throw throwable
            } ?: throw throwable
            // The second submit is not wrapped, so its failure propagates to the caller.
            RemoteApi.instance.submitRedemptionOrder(detail.productId, customInfo)
        }
        model.updateLoginInfo { info ->
            info?.also { it.userInfo.tPoints -= detail.points }
        }
        return order
    }
}
