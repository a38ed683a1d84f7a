/*
 * Describes one post in a search result as decoded from JSON, mapping the server's keys to Kotlin
 * properties and filling in defaults when a key is absent.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only tid, attachment and special lack defaults, so with default Json settings a payload missing
 * any of them fails to decode; dateline falls back to the decode time in milliseconds.
 */
@Serializable
@SerialName("com.transsion.tecnospot.model.RemoteApi.searchPosts.PostRaw")
data class PostRaw(
    @SerialName("tid") val tid: Long,
    @SerialName("fid") val fid: Int? = null,
    @SerialName("author") val author: String = "",
    @SerialName("authorid") val authorId: Long = 0,
    @SerialName("avatar") val avatar: String = "",
    @SerialName("subject") val subject: String = "",
    @SerialName("dateline") val dateline: Long = System.currentTimeMillis(),
    @SerialName("views") val views: Int = 0,
    @SerialName("replies") val replies: Int = 0,
    @SerialName("comments") val comments: Int = 0,
    @SerialName("threadtype") val threadType: Int = 1,
    @SerialName("videourl") val videoUrl: String? = null,
    @SerialName("fid_name") val fidName: String? = null,
    @SerialName("attachment") val attachment: String?,
    @SerialName("rates") val rates: Int = 0,
    @SerialName("israte") val isRate: Int = 0,
    @SerialName("isFav") val isFav: Boolean = false,
    @SerialName("favTimes") val favTimes: Int = 0,
    @SerialName("special") val special: Int?,

    @SerialName("width")val _width:String?="0",
    @SerialName("height")val _height:String?="0",

    @SerialName("count")val searchResultsCount:Long=0L,
)
