/*
 * Holds a serializable user record whose follow flag is derived locally from the mutual count
 * instead of being read from serialized data.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * hasFollowed is excluded from serialization, so a decoded user gets mutual != 0: mutual 2 gives
 * true, mutual 0 gives false.
 */
@Serializable
data class User(
    val uid: Long,
    val username: String,
    val avatarImg: String?,
    val badgeImg: String?,
    val levelIcon: String?,
    val mutual: Int = 0,
    @Transient
    var hasFollowed: Boolean = mutual != 0
){


    /**
     * Replaces the data-class default and prints some properties under different labels, such as
     * name and lvImage.
     */
    override fun toString(): String {
        return "User(uid=$uid, name=$username, avatar=$avatarImg, badgeImage=$badgeImg, lvImage=$levelIcon, mutual=$mutual, hasFollowed=$hasFollowed)"
    }
}
