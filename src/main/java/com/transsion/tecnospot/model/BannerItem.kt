/*
 * Holds a serializable banner entry, reading JSON keys image and url into imageUrl and _url, with
 * description and imageUrl defaulting to empty.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerItem(
    val id: Int,
    val description: String = "",
    @SerialName("image")
    val imageUrl: String = "",
    val bannerGroup: Int,
    @SerialName("url")
    val _url: String?,
    val urlType: Int?,
    val special: Int?,
)
