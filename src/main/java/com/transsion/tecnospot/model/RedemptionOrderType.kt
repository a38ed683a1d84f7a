/*
 * Classifies what an order redeemed: one of three fixed kinds, a coupon carrying its id, or Other
 * with the unmatched type string.
 */
package com.transsion.tecnospot.model

sealed class RedemptionOrderType {

    data object ExchangeVoucher : RedemptionOrderType()

    data object Goods : RedemptionOrderType()

    data object Coupon : RedemptionOrderType()

    data class Other(val subType: String?) : RedemptionOrderType()

    data class IndependentMallCoupon(val couponId: ReceivedCouponId) : RedemptionOrderType()
}
