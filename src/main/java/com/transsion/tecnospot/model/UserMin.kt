/*
 * Holds a minimal serializable user summary, with the avatar, badgeImg and lvImage JSON keys
 * mapped onto its fields.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *   用户最简介信息
 */
@Serializable
data class UserMin(
    val uid: Long,
    val name: String,
    @SerialName("avatar")
    val avatar: String?,
    @SerialName("badgeImg")
    val badgeImage: String?,
    @SerialName("lvImage")
    val lvImage: String?
) {

    companion object {
        /**
         * Keeps every field except avatar, which is always set to an empty string.
         */
        fun copy(min: UserMin) = UserMin(
            min.uid,
            min.name,
            "",
            min.badgeImage,
            min.lvImage
        )

    }
}
