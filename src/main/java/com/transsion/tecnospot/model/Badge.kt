/*
 * Deserializes a badge from JSON keys badgeId and img, and derives the non-serialized isWearing
 * flag from a nonzero wearing value, so wearing 2 gives true.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Badge(
    @SerialName("badgeId") val id: Long,
    val name: String,
    @SerialName("img") val image: String = "",
    val wearing: Int,
    @Transient val isWearing: Boolean = wearing != 0
)
