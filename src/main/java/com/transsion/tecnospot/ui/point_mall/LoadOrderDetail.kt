/*
 * Binds an order-detail model to one item id, so that invoking the object suspends while
 * model.loadDetail loads that item.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import kotlinx.coroutines.CoroutineScope

private class LoadOrderDetail(
    private val model: RedemptionOrderDetailPageModel,
    private val itemId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.loadDetail(itemId)
    }
}
