/*
 * A serializable series summary whose id and name come from the JSON keys category_id and
 * category_name.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductSeriesMin(
    @SerialName("category_id") val id: Long,
    @SerialName("category_name") val name: String,
)
