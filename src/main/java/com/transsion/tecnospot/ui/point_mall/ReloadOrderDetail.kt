/*
 * Re-runs model.loadDetail for a stored item id; RedemptionOrderPageContent launches it from its
 * reload handler in a coroutine.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import kotlinx.coroutines.CoroutineScope

internal class ReloadOrderDetail(
    private val model: RedemptionOrderDetailPageModel,
    private val itemId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.loadDetail(itemId)
    }
}
