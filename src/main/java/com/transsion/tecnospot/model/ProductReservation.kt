/*
 * Holds one reservation decoded with kotlinx.serialization, where SerialName maps server keys to
 * local names. At construction the raw price and arrival-time strings are parsed into numbers, and
 * the store fields are gathered into a Store.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductReservation(
    val id: Long,
    @SerialName("createTime")
    val date: ULong,
    @SerialName("orderStatus")
    val status: String,
    val sourceDate: String,
    val productCode: String = "",
    @SerialName("productTitle")
    val productName: String,
    @SerialName("productTitleUrl")
    val productImg: String? = if ("carlcare" == sourceDate) "https://cdn.example/banner/Fq6V7rzNFY4kZjHBpbGeXngAi6Hb.png" else null,
    @SerialName("productMoney")
    val _productPrice: String,
    val qrCode: String,
    @SerialName("consignee")
    val userName: String,
    @SerialName("mobile")
    val userPhone: String,
    @SerialName("arrivalTime")
    val _reservationTime: String?,
    @SerialName("shopCode")
    val storeId: String,
    @SerialName("shopName")
    val storeName: String,
    @SerialName("locationName")
    val storeAddress: String,
    @SerialName("latNum")
    val storeLatitude: String?,
    @SerialName("longNum")
    val storeLongitude: String?,
    @SerialName("shopPhone")
    val storeTelephone: String = "",
    @SerialName("businessHours")
    val storeOpeningHours: String?,
    @SerialName("imageList")
    val storeImages: List<String> = emptyList()
) {
    /**
     * Parsed once at construction: "12.5" becomes 12.5f, and non-numeric text throws
     * NumberFormatException.
     */
    val productPrice: Float = _productPrice.toFloat()

    /**
     * A null arrival time stays null; otherwise the text must be an integer, so "1.5" throws.
     */
    val reservationTime: Long? = _reservationTime?.toLong()

    /**
     * Null latitude, longitude or opening hours reach Store as empty strings.
     */
    val store: Store = Store(
        storeId, storeName, storeAddress, storeLatitude.orEmpty(), storeLongitude.orEmpty(), storeTelephone, storeOpeningHours.orEmpty(), storeImages
    )
}
