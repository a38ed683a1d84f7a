/*
 * Holds one reply under a main comment, which it shares a pid with. Its text arrives under comment
 * rather than message, and its avatar under headimg.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Attachments and mentions stay as raw JsonElement lists, so entries of any shape decode without a
 * typed model.
 */
@Serializable
@SerialName("com.transsion.tecnospot.model.RemoteApi.fetchPostComments.<anonymous>.Sub")
data class PostCommentsSub(
    val id: Long,
    val pid: Long,
    val author: String,
    @SerialName("authorid") val authorId: Long,
    @SerialName("headimg") val headImg: String?,
    val badgeImg: String?,
    @SerialName("authorimglv") val authorImgLv: String?,
    val dateline: Long,
    val comment: String,
    @SerialName("attlist") val attList: List<JsonElement> = emptyList(),
    val atUsers: List<JsonElement> = emptyList(),
    // Required in the payload, but may be null
    val replyId: Long?
)
