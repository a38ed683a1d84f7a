/*
 * Describes one serializable comment with its author, attachments and mentioned users. Like state,
 * like count, reply count and the partial reply list can change in place.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class PostComment(
    val id: Long,
    val idCommentReplyTo: Long?,
    val realCommentReplyTo: Pair<Long, Long>?,
    var likeCount: Int,
    var liked: Boolean = false,
    val author: UserMin,
    val content: String,
    val timestamp: Long,
    val attachments: List<PostAttachment> = listOf(),
    val atUsers: List<UserMin> = listOf(),            // 回复@人列表

    var replyCount: Int = 0,
    val repliesPart: MutableList<PostComment> = mutableListOf(),   // 前面少许回复评论
) {
    /**
     * Skipped by serialization, so it resets to false after every decode.
     */
    @Transient
    var repliesLoaded: Boolean = false            // 回复是否已加载
}
