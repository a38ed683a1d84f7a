/*
 * Describes a medal decoded from JSON, with separate colored and gray image URLs.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * isOwned is never serialized. It is computed from ownedFlag when the object is built, so any
 * nonzero flag, such as 2, means owned.
 */
@Serializable
data class Medal(
    @SerialName("medalId")
    val id: Long,
    val name: String,

    val description: String = "",
    @SerialName("afImg")
    val image: String = "",
    @SerialName("bfImg")
    val grayImage: String = "",

    val ownedFlag: Int,
    @Transient
    val isOwned: Boolean = ownedFlag != 0,
    val ownedTime: Long?,
)
