package com.transsion.tecnospot.model


sealed class CouponStatus {

    data class NotReceived(
        val type: String?, val productRedemptionInfo: Pair<String?, String>?,
        val stores: List<String>?,
    ) : CouponStatus()

    /**
     * Only startTime stays as plain milliseconds; productRedemptionInfo holds (image, name).
     */
    data class Received(
        val receivedTime: ULong, val startTime: Long, val expiredTime: ULong, val usedTime: ULong?,
        val qrCode: String?, val productRedemptionInfo: Pair<String?, String>?, val stores: List<String>?,
        // The coupon's introduction (title, description) that the detail page shows; the server's
        // received coupons carry none.
        val introduction: Pair<String, String>? = null,
    ) : CouponStatus()

}
