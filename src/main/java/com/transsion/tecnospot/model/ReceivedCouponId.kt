package com.transsion.tecnospot.model

/**
 * Equality needs both id and code to match.
 */
data class ReceivedCouponId(val id: String, val code: String)
