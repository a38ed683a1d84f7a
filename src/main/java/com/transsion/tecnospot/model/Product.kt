/*
 * Serializable product record that renames server fields to local property names and keeps prices
 * as strings. Transient fields parse those prices into doubles when the object is built, and
 * serialization skips them.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Product(
    @SerialName("cateId")
    val seriesId: Long,
    @SerialName("productCode")
    val code: String,
    @SerialName("productTitle")
    val name: String,
    @SerialName("briefDesc")
    val simpleDescribe: String?,
    @SerialName("productTitleUrl")
    val img: String?,
    val promotionPrice: String?,
    val recommendedRetailPrice: String?
) {
    // Falls back to the retail price when there is no parsable promotion price
    @Transient
    val promotionPriceValue = (promotionPrice?.toDoubleOrNull() ?: recommendedRetailPrice?.toDoubleOrNull())

    /**
     * Null when the retail price is absent or not a plain number; for example "1,299" gives null.
     */
    @Transient
    val recommendedRetailPriceValue = recommendedRetailPrice?.toDoubleOrNull()
}
