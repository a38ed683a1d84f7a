package com.transsion.tecnospot.model

import jq.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The banner default applies only when couponPic is absent from the input and sourceDate is
 * "carlcare"; an explicit null stays null.
 */
@Serializable
data class CouponReceived(
    val sourceDate: String,
    val couponId: String,
    val couponCode: String?,
    val couponPic: String? = if (sourceDate == "carlcare") "https://cdn.example/banner/FqjKfXFH2Lcm-Oyq11tiG0b7Qkpv.png" else null,
    val couponName: String,
    val couponType: String?,
    val couponTypeName: String?,
    @SerialName("suitIndependent")
    val fromIndependentSite: Boolean = false,
    val couponRemarks: String?,
    val qrCode: String?,
    @SerialName("getTime")
    val getTime: Long,
    val startTime: Long?,
    val endTime: Long?,
    val useTime: Long?
) : ToCoupon {

    override fun create(timeProvider: Long): Coupon {
        // Missing start or end times fall back to the clock when create runs, so repeated calls
        // give different windows.
        val st = startTime ?: System.currentTimeMillis()
        val et = endTime ?: System.currentTimeMillis()
        val ut = useTime?.let { Timestamp(it) }
        val status = CouponStatus.Received(
            time = getTime,
            startTime = st,
            endTime = et,
            usedTime = ut,
            qrCode = qrCode,
            availableRange = null,
            availableExplain = null
        )
        // Shadows the couponType string property, which is the value passed in.
        val couponType = CouponType.fromTypeName(couponType)
        return Coupon(
            couponId = couponId,
            couponName = couponName,
            couponType = couponType,
            independentSite = fromIndependentSite,
            couponCode = couponCode,
            couponPic = couponPic,
            couponRemarks = couponRemarks,
            couponStatus = status,
            time = timeProvider
        )
    }
}
