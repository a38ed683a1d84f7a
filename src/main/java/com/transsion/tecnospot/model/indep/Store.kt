/*
 * Maps a store record decoded from JSON onto properties. Each optional text field is kept raw
 * under an underscore name, and a transient copy is derived from it in which an empty string
 * becomes null. The "lat" and "lng" strings are also parsed into a numeric pair. Transient
 * properties are left out of encoding and filled from their default expressions on decoding, so
 * they follow the raw values.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A direct constructor call can pass the derived properties explicitly, and then they need not
 * agree with the raw fields they normally come from.
 */
@Serializable
data class Store(
    @SerialName("storeId")
    val id: Long,
    @SerialName("storeName")
    val _name: String?,
    @SerialName("province")
    val _province: String?,
    @SerialName("city")
    val _city: String?,
    @SerialName("storeAddress")
    val _address: String?,
    @Transient val name: String? = _name.takeUnless { it.isNullOrEmpty() },
    @Transient val province: String? = _province.takeUnless { it.isNullOrEmpty() },
    @Transient val city: String? = _city.takeUnless { it.isNullOrEmpty() },
    @Transient val address: String? = _address.takeUnless { it.isNullOrEmpty() },
    val lat: String?,
    val lng: String?,
    // Parsed coordinates; null when either part is missing or not a number
    @Transient val locationLatLong: Pair<Double, Double>? = if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) null else runCatching {
        // For example, "6.5" and "3.4" give 6.5 to 3.4, while "abc" throws NumberFormatException
        // and runCatching turns that into null.
        lat.toDouble() to lng.toDouble()
    }.getOrNull(),
    @SerialName("storeTel")
    val tel: String?,
    @SerialName("storeBanner")
    val image: String?,
    @SerialName("openHours")
    val _openHours: String?,
    @SerialName("closeHours")
    val _closeHours: String?,
    @SerialName("business_hour")
    val _businessHours: String?,
    @Transient val openHours: String? = _openHours.takeUnless { it.isNullOrEmpty() },
    @Transient val closeHours: String? = _closeHours.takeUnless { it.isNullOrEmpty() },
    @Transient
    val businessHours: String? = _businessHours.takeUnless { it.isNullOrEmpty() },
    val customerServiceAvatar: String?,
    val customerServiceName: String?,
    @SerialName("customer_whats_app_id")
    val customerServiceWhatsAppId: String?
)
