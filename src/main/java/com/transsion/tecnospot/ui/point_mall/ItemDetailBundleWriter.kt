/*
 * Fills a Bundle for a redemption item detail: the id as a string under p_id, a status code under
 * status, and the point cost under cost only when the detail has loaded. The status comes from the
 * LoadingState that pageModel.detail.a() returns: 0 for Ok, -1 for Err, -100 for Loading or
 * Initial.
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.point_mall.RedemptionItemDetailPageModel

class ItemDetailBundleWriter(
    val itemId: Long,
    val pageModel: RedemptionItemDetailPageModel
) : xq.k<Bundle, jq.v_2> {
    override fun invoke(bundle: Bundle): jq.v_2 {
        bundle.putString("p_id", itemId.toString())
        val loadingState = pageModel.detail.a()
        val pointCost: Int?
        val statusCode: Int
        if (loadingState is LoadingState.Ok) {
            pointCost = (loadingState.data as RedemptionItemDetail).points
            statusCode = 0
        } else {
            statusCode = if (loadingState is LoadingState.Err) {
                -1
            } else if (loadingState is LoadingState.Loading || loadingState == LoadingState.Initial) {
                -100
            } else {
                // Any other LoadingState value throws here, after p_id has already been written.
                throw NoWhenBranchMatchedException()
            }
            pointCost = null
        }
        // For Err, Loading and Initial the cost key is left out entirely rather than given a
        // default.
        pointCost?.let { bundle.putInt("cost", it.toInt()) }
        bundle.putInt("status", statusCode)
        return jq.v_2.a
    }
}
