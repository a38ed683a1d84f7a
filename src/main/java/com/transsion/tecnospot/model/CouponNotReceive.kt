/*
 * Holds a not-yet-received coupon decoded with kotlinx.serialization and turns it into a Coupon
 * whose status is NotReceived; key suitIndependent fills fromIndependentSite, which is false when
 * missing.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CouponNotReceive(
    val couponId: String,
    val couponImage: String?,
    val couponName: String,
    val couponType: String?,
    val couponTypeName: String?,
    @SerialName("suitIndependent")
    val fromIndependentSite: Boolean = false,
    val remark: String?,
) : ToCoupon {
    /**
     * The raw couponType is kept in the status and also parsed for the coupon's type, while
     * creationTime becomes serverTime.
     */
    override fun create(creationTime: Long): Coupon {
        return Coupon(
            id = couponId,
            name = couponName,
            type = CouponType.fromTypeName(couponType),
            fromIndependentSite = fromIndependentSite,
            null,
            img = couponImage,
            describe = remark,
            status = CouponStatus.NotReceived(
                type = couponType,
                productRedemptionInfo = null,
                stores = null,
            ),
            serverTime = creationTime,
        )
    }
}
