/*
 * Serializable lightweight category entry whose image URL is read from the picUrl field.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCategoryMin(
    val id: Long,
    val name: String,
    @SerialName("picUrl")
    val img : String?
)
