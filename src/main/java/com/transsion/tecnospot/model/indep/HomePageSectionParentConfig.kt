/*
 * Serializable section config with an id, element type, optional background colour, padding and
 * corner radii, plus raw JSON payloads left undecoded. Two transient fields stay out of JSON: the
 * mutable sectionConfig and bgColorInt, which is derived from bgColor when the object is built.
 */
package com.transsion.tecnospot.model.indep

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

@Serializable
data class HomePageSectionParentConfig(
    @SerialName("id")
    val id: Long,
    @SerialName("eltmType")
    val type: String,

    val bgColor: String? = null,

    val paddingTop: Int? = null,

    val paddingBottom: Int? = null,

    val paddingRight: Int? = null,

    val paddingLeft: Int? = null,

    val borderTopLeftRadius: Int? = null,

    val borderTopRightRadius: Int? = null,

    val borderBottomLeftRadius: Int? = null,

    val borderBottomRightRadius: Int? = null,

    val eltm3: JsonElement? = null,

    val eltm7: JsonElement? = null,

    val eltm1: JsonElement? = null,

    val eltm102: JsonElement? = null,

    val eltm4: JsonElement? = null,
) {
    /**
     * Skipped by serialization, so it stays null until code sets it.
     */
    @Transient
    var sectionConfig: HomePageSectionConfig? = null

    // Hex colour such as "#RRGGBB", made opaque; null when empty or unparsable.
    @Transient
    val bgColorInt: Color? = bgColor?.takeIf { it.isNotEmpty() }?.let {
        kotlin.runCatching {
            // Adding a Long mask makes the sum a Long, which Color reads as ARGB: "#1A2B3C"
            // becomes 0xFF1A2B3C.
            Color(it.removePrefix("#").toInt(16) + 0xFF000000)
        }.getOrNull()
    }
}
