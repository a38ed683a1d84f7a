/*
 * Holds one decoded product edition, mapping JSON field names to shorter properties and deriving
 * numeric prices from the string price fields.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProductEdition(
    @SerialName("goodsCode") val code: String,
    @SerialName("goodsName") val name: String,
    @SerialName("displayMemory") val nameMin: String = "",
    val promotionPrice: String?,
    val recommendedRetailPrice: String?,
    @SerialName("goodsImage") val image: String?,
    @SerialName("color") val colorDesc: String?
) {
    /**
     * Uses the promotion price when it parses, otherwise the retail price, so promotion "abc" with
     * retail "199" gives 199.0, and null results if neither parses.
     */
    @Transient
    val effectivePrice: Float? =
        promotionPrice?.toFloatOrNull()?: recommendedRetailPrice?.toFloatOrNull()

    @Transient
    val retailPrice: Float? = recommendedRetailPrice?.toFloatOrNull()
}
