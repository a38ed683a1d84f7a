/*
 * Converts a received-coupon record, deserialized with kotlinx.serialization, into a Coupon whose
 * status is CouponStatus.Received, through create. Date strings are parsed to milliseconds, with
 * fallbacks wherever parsing yields null.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.ui.parseDateToMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * fromIndependentSite defaults to false when its key is absent from the input.
 */
@Serializable
internal data class CouponReceivedDetail(
    @SerialName("sourceDate")
    val source: String,
    @SerialName("suitShopList")
    val stores: List<String>?,
    val goodsName: String?,
    val goodsImage: String?,
    val couponId: String,
    val couponCode: String?,
    val couponImage: String?,
    val couponName: String,
    val couponType: String?,
    val couponTypeName: String?,
    @SerialName("suitIndependent")
    val fromIndependentSite: Boolean = false,
    val couponRemarks: String?,
    val qrCode: String?,
    val getTime: String,
    val effectiveStartTime: String,
    val effectiveEndTime: String,
    val useDateTime: String?,
    val useTime: Long?,
) : ToCoupon {
    override fun create(id: Long): Coupon {
        // An unparseable getTime falls back to now, and start then falls back to this value, so
        // received must be computed first.
        val received = parseDateToMillis(getTime) ?: System.currentTimeMillis()
        val start = parseDateToMillis(effectiveStartTime) ?: received
        // Expiry falls back to the current time, not to the receive time.
        val expired = parseDateToMillis(effectiveEndTime) ?: System.currentTimeMillis()
        // Prefer the numeric use time, falling back to the parsed date string
        val usedTimeMs = useTime ?: useDateTime?.let { parseDateToMillis(it) }
        val usedTime = usedTimeMs?.toULong()
        // The pair is (image, name); a missing goods name gives no redemption info, even when an
        // image is present.
        val productRedemptionInfo = goodsName?.let { goodsImage to it }
        val status = CouponStatus.Received(received.toULong(), start, expired.toULong(), usedTime, qrCode, productRedemptionInfo, stores)
        return Coupon(
            couponId, couponName, CouponType.fromTypeName(couponType), fromIndependentSite,
            couponCode, couponImage, couponRemarks, status, id
        )
    }
}
