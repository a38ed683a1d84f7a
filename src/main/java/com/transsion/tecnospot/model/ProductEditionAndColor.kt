/*
 * Groups product editions under one color, decoding the JSON hex color into a Compose Color.
 */
package com.transsion.tecnospot.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The color is computed at construction, so "#1A2B3C" gives 0xFF1A2B3C and non-hex text throws.
 */
@Serializable
data class ProductEditionAndColor(
    @SerialName("colorValue") val _color: String,
    @SerialName("specsList") val editions: List<ProductEdition>
) {
    // Hex RGB string made fully opaque
    @Transient
    val color: Color = _color.removePrefix("#").toInt(16).let { Color(0xFF000000 + it) }
}
