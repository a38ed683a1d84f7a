/*
 * Serializable record of one emoji: name, placeholder text, type code and image.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

@Serializable
data class EmojiItem(
    val name: String,
    val placeholder: String,
    val type: Int,
    val img: String
)
