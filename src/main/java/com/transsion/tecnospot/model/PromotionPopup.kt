/*
 * Serializable description of a promotion pop-up. At construction it derives an opaque Compose
 * colour from the hex background and one flag for each frequency value from 0 to 3. Display
 * bookkeeping lives in mutable body properties, which data-class equality and copy ignore.
 */
package com.transsion.tecnospot.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromotionPopup(
    val popUpId: Long,
    val fullImage: String?,
    @SerialName("background") val background: String?,
    val frequency: Int,
    val url: String?,
    @SerialName("loginRequired") val requireLogin: Boolean = false,
) {
    // Hex colour without alpha, made fully opaque
    @kotlinx.serialization.Transient
    val backgroundColor: Color = if (background != null) {
        // For "#1A2B3C", 0x1A2B3C plus 0xFF000000 gives 0xFF1A2B3C; text that is not hex throws
        // while decoding.
        Color(background.removePrefix("#").toInt(16) + 0xFF000000)
    } else {
        Color.Unspecified
    }

    var lastShowTs: Long? = null

    var impressionCount: Int? = 0

    var isEnteredUrl: Boolean? = false

    @kotlinx.serialization.Transient
    val isFrequencyThree = frequency == 3

    @kotlinx.serialization.Transient
    val isFrequencyTwo = frequency == 2

    @kotlinx.serialization.Transient
    val isFrequencyOne = frequency == 1

    @kotlinx.serialization.Transient
    val isFrequencyZero = frequency == 0

    override fun toString() = "PromotionPopup(id=$popUpId, image=$fullImage, _background=$background, frequency=$frequency, url=$url, requireLogin=$requireLogin)"

}
