package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * A question post of the ask boards as its page shows it, read from the post's detail
 * (forumPlate/getThreadPostFirst): its text, pictures, state, and the me-too and push counts
 * that its buttons change.
 */
@Serializable
class AskPostReply(
    val tid: String = "",
    val pid: String = "",
    val message: String = "",
    val authorId: String = "",
    @SerialName("subject") val title: String = "",
    @SerialName("richText") val htmlContent: String? = null,
    @SerialName("special") val contentType: Int = 0,
    @SerialName("fid") val postType: Int = 0,
    @SerialName("process") val status: Int = 1,
    @SerialName("dateline") val createTime: Long = 0,
    @SerialName("attlist") val images: List<Image> = emptyList(),
    @SerialName("atUsers") val users: List<JsonObject> = emptyList(),
    @SerialName("replies") var replyCount: Int = 0,
    @SerialName("commentNum") val commentCount: Int = 0,
    @SerialName("mtCount") var meTooCount: Int = 0,
    @SerialName("isMeToo") var meTooDone: Boolean = false,
    @SerialName("pushCount") var pushCount: Int = 0,
    @SerialName("isPush") var pushed: Boolean = false,
) {
    /** Replies not yet seen since the counts were last taken. */
    @Transient
    var newCount: Int = 0

    val id: Long get() = tid.toLong()
    val content: String get() = message
    val answerCount: Int get() = replyCount
    val isMeToo: Boolean get() = meTooDone
    val isPushed: Boolean get() = pushed

    /** A picture of the post, sized as the server measured it. */
    @Serializable
    class Image(
        @SerialName("attachment") val url: String = "",
        val width: Int? = null,
        val height: Int? = null,
    ) {
        val aspectRatio: Float get() {
            val w = width
            val h = height
            return if (w == null || h == null) 1f else w.toFloat() / h
        }
    }
}
