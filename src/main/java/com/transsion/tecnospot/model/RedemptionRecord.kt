package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/** One redemption in the list that RemoteApi.redeemRecordList reads. */
@Serializable
data class RedemptionRecord(
    val productsDetail: ProductsDetail? = null,
    val type: String? = null,
    val code: String? = null,
    val name: String? = null,
    val count: Int = 0,
    val coinCount: Int = 0,
    val status: Int = 0,
    val orderId: Long = 0,
    val redeemTime: Long = 0,
    val sellPrice: String? = null,
    val remark: String? = null,
) {
    @Serializable
    data class ProductsDetail(val type: String? = null)
}

/** The page of redemptions that the server answers. */
@Serializable
data class RedemptionRecordList(val orderList: List<RedemptionRecord?>? = null)
