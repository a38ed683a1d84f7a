/*
 * Recommended user read from JSON, with the username key mapped to name. isFollowingThisUser is
 * never serialized and starts as isFollow != 0, so it can change locally.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserRecommended(
    val uid: Long,
    @SerialName("username") val name: String,
    val avatar: String?,
    val isFollow: Int,
    @Transient var isFollowingThisUser: Boolean = isFollow != 0,
)
