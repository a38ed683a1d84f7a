/*
 * Holds one points-redemption order decoded with kotlinx.serialization, mapping the server's JSON
 * keys onto clearer property names through @SerialName. When the object is built, the raw
 * exchangeType string yields two transient values: a RedemptionOrderType saying what was redeemed
 * and a RedemptionWay saying how the user claims it. equals, hashCode and toString are written out
 * by hand over the constructor fields, so all three must be kept in step when a field is added.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters with defaults may be absent from the JSON. When couponCodeRaw is missing it takes the
 * value of qrCode. When orderCompleted is missing it is computed from status and comes out true
 * only for 201: status 101 gives false, and so does any other code such as 300.
 */
@Serializable
class RedemptionOrder(
    @SerialName(value = "orderId")
    val orderId: Long,
    val exchangeType: String,
    @SerialName(value = "orderSn")
    val orderCode: String,
    @SerialName(value = "orderTime")
    val redeemDate: ULong,
    @SerialName(value = "orderStatus")
    val status: Int,
    val description: String = "",
    @SerialName(value = "integral")
    val points: Int,
    val productId: Long,
    @SerialName(value = "productTitle")
    val productName: String,
    @SerialName(value = "productTitleUrl")
    val productImg: String?,
    val qrCode: String,
    @SerialName(value = "shopList")
    val stores: List<String>?,
    @SerialName(value = "id")
    val rechargingSkuId: String = "",
    @SerialName(value = "activityId")
    val rechargingActivityId: String = "",
    @SerialName(value = "linkUrl")
    val redemptionLink: String?,
    @SerialName(value = "backupUrl")
    val redemptionLinkFallback: String?,
    @SerialName(value = "shopCode")
    val selectedStoreId: String?,
    @SerialName(value = "couponId")
    val couponIdRaw: String?,
    val couponCodeRaw: String? = qrCode,
    // The verifying store's address, when the order names one (the order detail's address row).
    @SerialName(value = "shopAddress")
    val storeAddress: String? = null,
    val orderCompleted: Boolean = status != 101 &&
            status == 201
) {

    /**
     * Computed at construction and never read from or written to JSON. An INDEPENDENT_COUPON order
     * needs both couponIdRaw and couponCodeRaw to be non-null, or construction throws a
     * NullPointerException. RECHARGE and any unlisted string end up as Other carrying that string.
     */
    @kotlinx.serialization.Transient
    val type: RedemptionOrderType = when (exchangeType) {
        "EXCHANGE_VOUCHER" ->
            RedemptionOrderType.ExchangeVoucher

        "GOODS" ->
            RedemptionOrderType.Goods

        "COUPON" ->
            RedemptionOrderType.Coupon

        "INDEPENDENT_COUPON" ->
            RedemptionOrderType.IndependentMallCoupon(ReceivedCouponId(couponIdRaw!!, couponCodeRaw!!))

        null -> RedemptionOrderType.Other(null)
        else -> RedemptionOrderType.Other(exchangeType)
    }

    /**
     * Also transient. INDEPENDENT_COUPON, GOODS and COUPON are all claimed in a store, and
     * RECHARGE redirects without a code. EXCHANGE_VOUCHER and every unlisted type redirect with a
     * code taken from qrCode, or with an empty string if the split yields no first element.
     */
    @kotlinx.serialization.Transient
    val way: RedemptionWay = when (exchangeType) {
        "INDEPENDENT_COUPON" ->
            RedemptionWay.VerifyInStore

        "EXCHANGE_VOUCHER" ->
            RedemptionWay.RedirectToThirdPartyWithCode(qrCode.split(*charArrayOf()).firstOrNull() ?: "")

        "RECHARGE" ->
            RedemptionWay.RedirectToThirdParty

        "GOODS" ->
            RedemptionWay.VerifyInStore

        "COUPON" ->
            RedemptionWay.VerifyInStore

        else -> RedemptionWay.RedirectToThirdPartyWithCode(qrCode.split(*charArrayOf()).firstOrNull() ?: "")
    }

    /**
     * RECHARGE has no dedicated RedemptionOrderType case, so this flag is the direct way to tell
     * recharge orders apart from other Other types.
     */
    val isRechargingOrder =
        exchangeType == "RECHARGE"

    /**
     * Compares every constructor field except storeAddress and orderCompleted. type and way need
     * no check, since they follow from exchangeType, qrCode and the coupon fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedemptionOrder) return false

        if (orderId != other.orderId) return false
        if (exchangeType != other.exchangeType) return false
        if (orderCode != other.orderCode) return false
        if (redeemDate != other.redeemDate) return false
        if (status != other.status) return false
        if (description != other.description) return false
        if (points != other.points) return false
        if (productId != other.productId) return false
        if (productName != other.productName) return false
        if (productImg != other.productImg) return false
        if (qrCode != other.qrCode) return false
        if (stores != other.stores) return false
        if (rechargingSkuId != other.rechargingSkuId) return false
        if (rechargingActivityId != other.rechargingActivityId) return false
        if (redemptionLink != other.redemptionLink) return false
        if (redemptionLinkFallback != other.redemptionLinkFallback) return false
        if (selectedStoreId != other.selectedStoreId) return false
        if (couponIdRaw != other.couponIdRaw) return false
        if (couponCodeRaw != other.couponCodeRaw) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 fold. The Int fields status
     * and points are added directly and a null value adds 0, so equal orders always hash alike.
     */
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + exchangeType.hashCode()
        result = 31 * result + orderCode.hashCode()
        result = 31 * result + redeemDate.hashCode()
        result = 31 * result + status
        result = 31 * result + description.hashCode()
        result = 31 * result + points
        result = 31 * result + productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + (productImg?.hashCode() ?: 0)
        result = 31 * result + qrCode.hashCode()
        result = 31 * result + (stores?.hashCode() ?: 0)
        result = 31 * result + rechargingSkuId.hashCode()
        result = 31 * result + rechargingActivityId.hashCode()
        result = 31 * result + (redemptionLink?.hashCode() ?: 0)
        result = 31 * result + (redemptionLinkFallback?.hashCode() ?: 0)
        result = 31 * result + (selectedStoreId?.hashCode() ?: 0)
        result = 31 * result + (couponIdRaw?.hashCode() ?: 0)
        result = 31 * result + (couponCodeRaw?.hashCode() ?: 0)

        return result
    }

    /**
     * Labels orderId as id, exchangeType as typeRaw and status as _status, and leaves out
     * storeAddress, orderCompleted, type and way.
     */
    override fun toString(): String =
        "RedemptionOrder(" +
                "id=$orderId, " +
                "typeRaw=$exchangeType, " +
                "orderCode=$orderCode, " +
                "redeemDate=$redeemDate, " +
                "_status=$status, " +
                "description=$description, " +
                "points=$points, " +
                "productId=$productId, " +
                "productName=$productName, " +
                "productImg=$productImg, " +
                "qrCode=$qrCode, " +
                "stores=$stores, " +
                "rechargingSkuId=$rechargingSkuId, " +
                "rechargingActivityId=$rechargingActivityId, " +
                "redemptionLink=$redemptionLink, " +
                "redemptionLinkFallback=$redemptionLinkFallback, " +
                "selectedStoreId=$selectedStoreId, " +
                "couponIdRaw=$couponIdRaw, " +
                "couponCodeRaw=$couponCodeRaw"+
                ")"

}
