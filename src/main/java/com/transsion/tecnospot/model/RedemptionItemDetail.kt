/*
 * Holds one redeemable product decoded from JSON, maps the server's field names onto app-facing
 * properties, and turns the raw type string into a typed item kind.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Images and stores have no defaults, so their keys must be present even when null; name,
 * description, stock and editionDescription fall back when absent.
 */
@Serializable
data class RedemptionItemDetail(
    @SerialName("productId")
    val id: Long,
    @SerialName("type")
    val _type: String,
    @SerialName("productTitle")
    val name: String = "",
    val description: String = "",
    @SerialName("specDesc")
    val editionDescription: String? = null,
    @SerialName("productPicUrl")
    val images: List<String>?,
    @SerialName("integral")
    val points: Int,
    @SerialName("leftStock")
    val stock: Int = 0,
    @SerialName("startTime")
    val availableDate: ULong,
    @SerialName("shopList")
    val stores: List<String>?
) {
    /**
     * Computed once at construction and left out of serialization; matching is case-sensitive, so
     * "goods" becomes Other(subType = "goods").
     */
    @Transient
    val itemType: RedemptionItemType = when (_type) {
        "GOODS" -> RedemptionItemType.Goods
        "COUPON" -> RedemptionItemType.Coupon
        "EXCHANGE_VOUCHER" -> RedemptionItemType.ExchangeVoucher
        "INDEPENDENT_COUPON" -> RedemptionItemType.IndependentMallCoupon
        else -> RedemptionItemType.Other(subType = _type)
    }

    /** The product's id, as the redemption order names it. */
    val productId: Long get() = id
}
