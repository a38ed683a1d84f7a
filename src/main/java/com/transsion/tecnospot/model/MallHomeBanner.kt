/*
 * Holds a mall home banner decoded from JSON; the url may be null.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MallHomeBanner(
    val id: Int,
    @SerialName("picture")
    val img: String,
    @SerialName("productUrl")
    val url: String?,
)
