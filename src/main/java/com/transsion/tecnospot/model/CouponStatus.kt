package com.transsion.tecnospot.model

import jq.q_2

sealed class CouponStatus {

    data class NotReceived(
        val type: String?, val productRedemptionInfo: Pair<String?, String>?,
        val stores: List<String>?,
    ) : CouponStatus()

    /**
     * Only startTime stays as plain milliseconds; productRedemptionInfo holds (image, name).
     */
    data class Received(
        val receivedTime: q_2, val startTime: Long, val expiredTime: q_2, val usedTime: q_2?,
        val qrCode: String?, val productRedemptionInfo: Pair<String?, String>?, val stores: List<String>?,
    ) : CouponStatus()

}
