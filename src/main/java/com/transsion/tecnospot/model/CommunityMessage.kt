/*
 * A serializable record of one community notification, read from JSON keys such as "dateline" and
 * "unreadMesNum". While it is built, it works out the post kind from special and threadType, makes
 * a UserMin from the sender fields, and maps the raw type text to Comment or Post. messageType is
 * mutable and starts as null.
 */
package com.transsion.tecnospot.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CommunityMessage(
    @SerialName("id") val id: Long,
    @SerialName("type") private val _type: String,
    @SerialName("fromUid") val fromUid: Long,
    @SerialName("username") val username: String,
    @SerialName("avatarImg") val avatarImg: String?,
    @SerialName("levelIcon") val levelIcon: String?,
    @SerialName("note") val note: String = "",
    @SerialName("unreadMesNum") var unreadCount: Int = 0,
    @SerialName("dateline") val timestamp: Long,
    @SerialName("tid") val tid: Long?,
    @SerialName("threadType") val threadType: Int = 1,
    @SerialName("special") val special: Int?,
    @Transient val postType: PostType = when {
        special == 10 -> PostType.OfficialPosted
        threadType == 2 -> PostType.Video
        else -> PostType.Common
    },
) {
    val user: UserMin = UserMin(fromUid, username, avatarImg, null, levelIcon)
    // The match ignores case, so "comment" and "Comment" both give Comment. Any other value throws
    // with error code -1, so the whole object fails to build.
    val relativeType: CommunityMessageRelativeType = when (_type.uppercase(Locale.ROOT)) {
        "COMMENT" -> CommunityMessageRelativeType.Comment
        "POST" -> CommunityMessageRelativeType.Post
        else -> throw ExceptionWithErrCode(-1, "Unknown CommunityMessageRelativeType($_type)")
    }
    var messageType: CommunityMessageType? = null
}
