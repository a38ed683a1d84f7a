/*
 * Wraps one detail load as a suspend operator that callers invoke with a coroutine scope as
 * receiver.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.RedemptionItemDetail
import kotlinx.coroutines.CoroutineScope

// 按 id 拉取商品详情
private class DetailLoader(val id: Long, val item: LoadableValue<RedemptionItemDetail>) {
    suspend operator fun CoroutineScope.invoke() {
        // Hands over the holder first and the id second.
        loadDetail(item, id)
    }
}
