/*
 * Converts a serialized received-coupon record into a Coupon with a CouponStatus.Received status,
 * filling in missing start and end times from the current clock.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the input has no couponPic, it defaults to a fixed banner image when sourceDate is
 * "carlcare", and to null otherwise.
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
        // A null startTime or endTime becomes the current time, so a record with no end time
        // expires at the moment create runs.
        val st = startTime ?: System.currentTimeMillis()
        val et = endTime ?: System.currentTimeMillis()
        // usedTime stays null when useTime is null.
        val ut = useTime?.toULong()
        val status = CouponStatus.Received(
            receivedTime = getTime.toULong(),
            startTime = st,
            expiredTime = et.toULong(),
            usedTime = ut,
            qrCode = qrCode,
            productRedemptionInfo = null,
            stores = null
        )
        val couponType = CouponType.fromTypeName(couponType)
        // timeProvider is passed through unchanged as serverTime.
        return Coupon(
            id = couponId,
            name = couponName,
            type = couponType,
            fromIndependentSite = fromIndependentSite,
            code = couponCode,
            img = couponPic,
            describe = couponRemarks,
            status = status,
            serverTime = timeProvider
        )
    }
}
