package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "suitIndependent" key decodes as false, so coupons default to not independent-site.
 */
@Serializable
data class CouponNotReceivedDetail(
    val couponId: String,
    val couponImage: String?,
    val couponName: String,
    val couponType: String?,
    val couponTypeName: String?,
    @SerialName("suitIndependent")
    val fromIndependentSite: Boolean = false,
    val remark: String?,
    val goodsName: String?,
    val goodsImage: String?,
    @SerialName("suitShopList")
    val stores: List<String>?,
) : ToCoupon {

    /**
     * Goods are attached only when goodsName is present, and goodsImage may still be null inside
     * that pair. The server time comes from the caller, not from this payload.
     */
    override fun create(expired: Long): Coupon =
        Coupon(
            id = couponId,
            name = couponName,
            type = CouponType.fromTypeName(couponType),
            fromIndependentSite = fromIndependentSite,
            null,
            img = couponImage,
            describe = remark,
            status = CouponStatus.NotReceived(
                type = couponType,
                productRedemptionInfo = goodsName?.let { goodsImage to goodsName },
                stores = stores
            ),
            serverTime = expired,
        )
}
