/*
 * A serializable product series read from the JSON keys id, name and products.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductSeries(
    @SerialName("id") val id: Long,
    @SerialName("name") val name: String,
    @SerialName("products") val products: List<Product>,
)
