/*
 * Turns server coupon type names into a closed set of types, keeping unrecognised names in Other.
 */
package com.transsion.tecnospot.model

sealed class CouponType {
    data object Discount : CouponType()

    data object GoodVoucher : CouponType()

    data object RedemptionCoupon : CouponType()

    data object Rebate : CouponType()

    data class Other(val subType: String?) : CouponType()

    companion object {
        /**
         * Matching is case-sensitive; GIFT_VOUCHER maps to RedemptionCoupon, and null becomes
         * Other(null).
         */
        fun fromTypeName(name: String?): CouponType = when (name) {
            "DISCOUNT" -> Discount
            "REBATE" -> Rebate
            "GIFT_VOUCHER" -> RedemptionCoupon
            "GOOD_VOUCHER" -> GoodVoucher
            else -> Other(name)
        }
    }
}
