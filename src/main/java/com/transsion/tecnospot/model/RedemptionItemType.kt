package com.transsion.tecnospot.model

sealed class RedemptionItemType {
    data object Goods : RedemptionItemType()
    data object Coupon : RedemptionItemType()
    data object IndependentMallCoupon : RedemptionItemType()
    data object ExchangeVoucher : RedemptionItemType()
    data class Other(val subType: String?) : RedemptionItemType()

    /** Coupons (the app's and the independent mall's) are virtual: nothing is picked up. */
    fun isVirtual(): Boolean = this is Coupon || this is IndependentMallCoupon

    /**
     * Only Goods, Coupon and IndependentMallCoupon return true. ExchangeVoucher and every Other
     * subtype return false.
     */
    fun isDirectlyRedeemable(): Boolean {
        val isVoucher = this is ExchangeVoucher

        if (isVoucher) {
            return false
        }

        val isOthers = this is Goods ||
                this is Coupon ||
                this is IndependentMallCoupon
        return isOthers
    }
}
