package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Equality needs both id and code to match. The server answers a claim with the coupon's id and
 * code (couponId, couponCode).
 */
@Serializable
data class ReceivedCouponId(@SerialName("couponId") val id: String, @SerialName("couponCode") val code: String)
