package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/** A reply as the comment list of a post answers it (RemoteApi.fetchPostComments). */
@Serializable
class FetchPostCommentsSub(
    val pid: Long,
    val isRate: Int = 0,
    val rates: Boolean = false,
    val authorId: Long = 0,
    val author: String = "",
    val authorImg: String? = null,
    val badgeImg: String? = null,
    val authorImgLv: String? = null,
    val message: String = "",
    val dateline: Long = 0,
    val attList: List<PostAttachment> = listOf(),
    val atUsers: List<UserMin> = listOf(),
)

/** A main comment with the first of its replies (RemoteApi.fetchPostComments). */
@Serializable
class FetchPostCommentsMain(
    val pid: Long,
    val isRate: Int = 0,
    val rates: Boolean = false,
    val authorId: Long = 0,
    val author: String = "",
    val authorImg: String? = null,
    val badgeImg: String? = null,
    val authorImgLv: String? = null,
    val message: String = "",
    val dateline: Long = 0,
    val attList: List<PostAttachment> = listOf(),
    val atUsers: List<UserMin> = listOf(),
    val commentNum: Int = 0,
    val postComments: List<FetchPostCommentsSub> = listOf(),
)
