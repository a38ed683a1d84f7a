/*
 * Fetches one redemption item's detail by id into a loadable value, marking it loading, then
 * setting either the result or the error.
 */
package com.transsion.tecnospot.model.point_mall

import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RemoteApi

class RedemptionItemDetailPageModel {
    /**
     * Must be assigned before loadDetail runs, or the lateinit access throws.
     */
    lateinit var detail: LoadableValue<RedemptionItemDetail>
    suspend fun loadDetail(detailId: Long) {
        detail.setLoading()
        try {
            detail.setValue(RemoteApi.getInstance().fetchRedemptionItemDetail(detailId))
        } catch (e: Throwable) {
            e.printStackTrace()
            detail.setError(e)
        }
    }
}
