/*
 * Describes one membership level with its display colors, icons, background and benefits; the
 * file-level UseSerializers routes every Color value here through ColorAsIntSerializer during
 * serialization.
 */
@file:UseSerializers(ColorAsIntSerializer::class)

package com.transsion.tecnospot.model

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * The V2 colors, icon and background are optional in input and take defaults when missing, while
 * pointsToUpgrade may be null.
 */
@Serializable
data class MemberClass2(
    val id: Int,
    val name: String,
    val pointsToUpgrade: Int?,
    val colors: Triple<List<Color>, Color, Color>,
    val icon: String,
    val colorsV2: Triple<List<Color>, Color, Color> = defaultV2Pair.second,
    val iconV2: String = defaultV2Pair.first,
    val bgV2: String = "file:///android_asset/bitmap/level_card_v2/bg.png",
    val benefits: Map<String, MemberBenefit>
) {
    companion object{
        /**
         * Pairs the default V2 icon path (first) with its color triple (second), whose list holds
         * one color and the same color at 18% alpha.
         */
        internal val defaultV2Pair = Pair(
            "file:///android_asset/bitmap/level_card_v2/lv_icon_1.png",
            Triple<List<Color>, Color, Color>(
                listOf(
                    Color(0xFFE6A058),
                    Color(0xFFE6A058).copy(alpha = 0.18f)
                ),
                Color(0xFF845A2F),
                Color(0xFFFFF6E5)
            ),
        )
    }
}
