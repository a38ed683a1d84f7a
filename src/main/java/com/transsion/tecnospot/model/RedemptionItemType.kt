package com.transsion.tecnospot.model

sealed class RedemptionItemType {
    data object Goods : RedemptionItemType()
    data object Coupon : RedemptionItemType()
    data object IndependentMallCoupon : RedemptionItemType()
    data object ExchangeVoucher : RedemptionItemType()
    data class Other(val subType: String?) : RedemptionItemType()

    /** Coupons (the app's and the independent mall's) are virtual: nothing is picked up. */
    fun isVirtual(): Boolean = this is Coupon || this is IndependentMallCoupon

    /** Goods are picked up at a store, so their order names a store and the receiver. */
    val storePickup: Boolean get() = this is Goods

    /** The items that are redeemed at a store (their orders are verified in store) list their stores. */
    fun hasStores(): Boolean = isDirectlyRedeemable()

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
