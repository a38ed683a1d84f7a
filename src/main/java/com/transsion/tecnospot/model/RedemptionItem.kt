/*
 * Serializable product that can be redeemed with points; it maps server field names to local ones
 * and exposes one image URL for display.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedemptionItem(
    @SerialName("productId") val productId: Long,
    @SerialName("productTitle") val productTitle: String,
    @SerialName("explanation") val explanation: String = "",
    @SerialName("productTitleUrl") val images: List<String>?,
    @SerialName("integral") val points: Int,
    @SerialName("originalPricePoints") val pointsOriginal: Int?,
    @SerialName("money") val originalPrice: String?,
    @SerialName("leftStock") val stock: Int,
) {
    /**
     * First image URL, or "" when the list is null or empty; as a body property with a backing
     * field, it is also written out as img.
     */
    @SerialName("img")
    val imageUrl: String = images?.firstOrNull() ?: ""

    override fun toString(): String {
        return "RedemptionItem(id=$productId, name=$productTitle, explanation=$explanation, images=$images, points=$points, pointsOriginal=$pointsOriginal, originalPrice=$originalPrice, stock=$stock)"
    }
}
