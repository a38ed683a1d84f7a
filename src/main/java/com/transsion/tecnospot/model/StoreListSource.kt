/*
 * Selects a store list source: all entries, or a coupon or redemption item given by id; each case
 * passes its own fixed StoreListBizType.
 */
package com.transsion.tecnospot.model

sealed class StoreListSource(val bizType: StoreListBizType) {

    data object All : StoreListSource(
        bizType = StoreListBizType.All
    )

    data class Coupon(
        val id: String
    ) : StoreListSource(
        bizType = StoreListBizType.Coupon
    )

    data class RedemptionItem(
        val id: String
    ) : StoreListSource(
        bizType = StoreListBizType.RedemptionItem
    )
}
