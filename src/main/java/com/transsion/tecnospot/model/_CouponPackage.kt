/*
 * Serializable gift bag of coupons, generic over a ToCoupon type, with equality and hashing over
 * its three fields.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
class _CouponPackage<C> internal constructor(
    //礼包ID
    val giftBagId: Long?,
    //礼包类型
    val giftBagType: String?,
    //优惠券的列表信息
    val coupons: List<C>
) where C : ToCoupon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is not checked, so packages of different coupon types with equal
        // fields compare equal.
        if (other !is _CouponPackage<*>) return false

        if (giftBagId != other.giftBagId) return false
        if (giftBagType != other.giftBagType) return false
        if (coupons != other.coupons) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, which keeps hashCode consistent with equals.
        var result = giftBagId?.hashCode() ?: 0
        result = 31 * result + (giftBagType?.hashCode() ?: 0)
        result = 31 * result + coupons.hashCode()
        return result
    }

    override fun toString(): String {
        return "_CouponPackage(id=$giftBagId, _packageType=$giftBagType, coupons=$coupons)"
    }
}
