/*
 * Holds one top-level comment on a post as decoded by kotlinx.serialization, with its replies
 * nested in postComments as PostCommentsSub items. Lowercase wire keys map to camelCase
 * properties, and when the list, count or flag keys are absent they decode as empty, zero or
 * false.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The class-level serial name only names the descriptor; JSON keys come from each property's own
 * SerialName or its Kotlin name.
 */
@Serializable
@SerialName("com.transsion.tecnospot.model.RemoteApi.fetchPostComments.<anonymous>.Main")
data class PostCommentsMain(
    val pid: Long,
    val author: String,
    @SerialName("authorid") val authorId: Long,
    @SerialName("authorimg") val authorImg: String?,
    val badgeImg: String?,
    @SerialName("authorimglv") val authorImgLv: String?,
    val dateline: Long,
    val message: String,
    @SerialName("attlist") val attList: List<JsonElement> = emptyList(),
    val atUsers: List<JsonElement> = emptyList(),
    val rates: Int = 0,
    @SerialName("israte") val isRate: Boolean = false,
    val commentNum: Int = 0,
    @SerialName("postcomments") val postComments: List<PostCommentsSub> = emptyList()
)
