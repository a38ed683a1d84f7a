/*
 * Decodes the cart's "total_quantity" key and falls back to zero when the key is absent.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserCartInfo(
    @SerialName("total_quantity")
    val totalQuantity: Int = 0
)
