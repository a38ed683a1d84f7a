package com.transsion.tecnospot.ui.theme

import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import co.touchlab.kermit.Logger

/**
 * Sixteen color values. equals, hashCode and toString each list every field, so a new field has to
 * be added to all three.
 *
 * Each parameter left out takes its built-in default, in parameter order. brandPrimaryDarker has
 * no parameter and is always the fixed value.
 */
data class OsColorScheme(
    val brandPrimary: Color = Color(0xFF0A69FE),
    val bgPrimary: Color = Color(0xFFF7F7F7),
    val bgOpen: Color = Color(0xFFF2F2F2),
    val layerHigh: Color = Color(0xFFFFFFFF),
    val fillWeaker: Color = Color(0xFF000000).copy(alpha = 0.08f),
    val fillWeakest: Color = Color(0xFF000000).copy(alpha = 0.05f),
    val fill40: Color = Color(0xFF000000).copy(alpha = 0.4f),
    val textPrimary: Color = Color(0xFF000000),
    val textSecondary: Color = Color(0xFF000000).copy(alpha = 0.8f),
    val textTertiary: Color = Color(0xFF000000).copy(alpha = 0.65f),
    val textInfo: Color = Color(0xFF000000).copy(alpha = 0.4f),
    val textDisable: Color = Color(0xFF000000).copy(alpha = 0.25f),
    val textWarningPrimary: Color = Color(0xFFFC4C3F),
    val iconPrimary: Color = Color(0xFF000000).copy(alpha = 0.8f),
    val iconTertiary: Color = Color(0xFF000000).copy(alpha = 0.4f),
) {
    val brandPrimaryDarker: Color = Color(0xFF0264FA)

    companion object {

        // lightness takes precedence over lightnessFactor.
        fun adjustLightness(color: Color, lightnessFactor: Float? = null, lightness: Float? = null): Color {
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(color.toArgb(), hsl)
            // An explicit lightness takes precedence. lightnessFactor is read only when lightness
            // is null, and having neither throws. Example: factor 0.18 on a current lightness of
            // 0.5 gives 0.09 before coercion.
            val newLightness = if (lightness != null) {
                lightness.coerceIn(0f, 1f)
            } else {
                if (lightnessFactor == null) {
                    throw RuntimeException("Neither lightness nor lightnessFactor is provided")
                }
                (lightnessFactor * hsl[2]).coerceIn(0f, 1f)
            }
            // Hue, saturation and alpha come from the input color, so only lightness changes.
            return Color.hsl(hsl[0], hsl[1], newLightness, color.alpha, ColorSpaces.Srgb)
        }

        // With solid set, the gray is blended so that the result is opaque.
        fun toGrayColor(color: Color, solid: Boolean): Color {
            // A color counts as gray only when red, green and blue are equal. Any other color
            // throws IllegalArgumentException.
            if (color.red != color.green || color.red != color.blue) {
                throw IllegalArgumentException("src color is not gray")
            }
            val gray = color.red
            val alpha = color.alpha
            if (!(0.0F <= gray) || !(gray <= 1.0F)) {
                throw IllegalArgumentException("gray overflow")
            }
            if (!(0.0F <= alpha) || !(alpha <= 1.0F)) {
                throw IllegalArgumentException("alpha overflow")
            }
            // Solid output lays the gray over white; non-solid output multiplies gray by alpha.
            // Example: gray 0.5 at alpha 0.4 gives 0.8 solid and 0.2 otherwise.
            val value = if (solid) 1 - alpha + gray * alpha else alpha * gray
            return Color(value, value, value)
        }

        /**
         * Every defaulted argument of autoDarkModeColor2 is left at its default, so this call
         * always takes the inverted-lightness path in the dark theme. alphaMultiplier is ignored.
         */
        @Composable
        fun autoDarkModeColor(backgroundColor: Color, alphaMultiplier: Float = 1f): Color =
            backgroundColor.autoDarkModeColor2()

        /**
         * Precedence is an explicit lightness, then inversion, then the darken factor.
         */
        @Composable
        fun Color.autoDarkModeColor2(
            lightness: Float? = null,
            invertLightness: Boolean = true,
            darken: Boolean = true,
            bgColor: Color? = Color.Black,
        ): Color {
            val color = this
            // In the light theme the input color is returned unchanged. Every later path changes
            // lightness only.
            if (!isSystemInDarkTheme()) {
                return color
            }
            return if (lightness != null) {
                adjustLightness(color, lightness = lightness)
            } else if (invertLightness) {
                val hsl = FloatArray(3)
                ColorUtils.colorToHSL(color.toArgb(), hsl)
                // Example: lightness 0.9 becomes 1 - 0.9 + 0.039 = 0.139.
                val invertedLightness = 1.0F - hsl[2] + 0.039F
                Logger.d { "!!autoDarkModeColor2(invertLightness)($color): $invertedLightness" }
                adjustLightness(color, lightness = invertedLightness)
            } else {
                // Darkening scales lightness by 0.18, otherwise by about 1.18. Example: 0.6
                // becomes 0.108 or about 0.708.
                var factor = if (darken) 0.18F else 1.1800001F
                // Without a background, the fixed factor is used as is.
                if (bgColor != null) {
                    val backgroundHsl = FloatArray(3)
                    ColorUtils.colorToHSL(bgColor.toArgb(), backgroundHsl)
                    val backgroundLightness = backgroundHsl[2]
                    val colorHsl = FloatArray(3)
                    ColorUtils.colorToHSL(color.toArgb(), colorHsl)
                    val colorLightness = colorHsl[2]
                    Logger.d { "!!bgColor, $darken: $backgroundLightness, $colorLightness" }
                    // The rule is remembered once and reused: a darkened color stays no lighter
                    // than the background, a lightened one no darker.
                    val adjust = remember {
                        { scaled: Float, background: Float, darker: Boolean ->
                            if (darker) minOf(scaled, background) else maxOf(scaled, background)
                        }
                    }
                    val adjustedLightness = adjust(factor * colorLightness, backgroundLightness, darken)
                    Logger.d { "!!autoDarkModeColor2(bgColor(adjusted, $darken)): $backgroundLightness, $adjustedLightness" }
                    // The target lightness is turned back into a factor. Example: a target of 0.2
                    // from a color lightness of 0.5 gives 0.4.
                    if (colorLightness == 0f) {
                        return adjustLightness(color, lightness = adjustedLightness)
                    }
                    factor = adjustedLightness / colorLightness
                }
                adjustLightness(color, lightnessFactor = factor)
            }
        }

        @Composable
        @JvmName("autoDarkModeColor2Of")
        fun autoDarkModeColor2(
            color: Color,
            lightness: Float? = null,
            invertLightness: Boolean = true,
            darken: Boolean = true,
            bgColor: Color? = Color.Black,
        ): Color = color.autoDarkModeColor2(lightness, invertLightness, darken, bgColor)

        /**
         * Returns null in the light theme, so callers must accept a null filter. Defaults are
         * alphaMultiplier 0.7 and no inversion.
         */
        @Composable
        fun autoDarkModeColorFilter(alphaMultiplier: Float = 0.7F, invertColor: Boolean = false): ColorFilter? {
            if (!isSystemInDarkTheme()) {
                return null
            }
            return if (invertColor) {
                // Inverts the RGB channels and keeps alpha.
                val matrix = floatArrayOf(-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F,
                        0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F)
                ColorMatrixColorFilter(matrix).asComposeColorFilter()
            } else {
                // alphaMultiplier fills all three channel slots of the tint.
                ColorFilter.lighting(Color(alphaMultiplier, alphaMultiplier, alphaMultiplier), Color.Black)
            }
        }

        // The result depends only on the system dark theme.
        @Composable
        fun autoDarkModeColorScheme(): OsColorScheme =
            if (isSystemInDarkTheme()) DarkOsColorScheme else DefaultOsColorScheme

        @Composable
        fun Color.autoDarkModeGray(lightBackground: Boolean = false, solid: Boolean = false): Color {
            val color = this
            if (!isSystemInDarkTheme()) {
                return color
            }
            // toGrayColor blends to solid only when neither solid nor lightBackground is set.
            val grayColor = toGrayColor(color, !solid && !lightBackground)
            return if (!solid) {
                // Builds a black or white overlay whose alpha reproduces the gray over the background.
                val backgroundLevel = if (!lightBackground) 0.0F else 1.0F
                val grayLevel = grayColor.red
                if (!(0.0F <= grayLevel) || !(grayLevel <= 1.0F)) {
                    throw IllegalArgumentException("gray overflow")
                }
                val overlayAlpha = if (!lightBackground) {
                    // backgroundLevel is 0 on this branch, so overlayAlpha becomes 1 - gray.
                    // Example: gray 0.3 gives a white overlay at min(1, 0.7 × 1.35) = 0.945.
                    (grayLevel - 1.0F) / (backgroundLevel - 1.0F)
                } else {
                    // backgroundLevel is 1 here, so overlayAlpha equals gray. Example: gray 0.8
                    // gives a black overlay at min(1, 1.08) = 1.
                    grayLevel / backgroundLevel
                }
                val overlay = if (!lightBackground) 1.0F else 0.0F
                Color(overlay, overlay, overlay).copy(alpha = minOf(1.0F, overlayAlpha * 1.35F))
            } else {
                // The solid path returns the inverted gray. Example: 0.2 becomes 0.8.
                val inverted = 1.0F - grayColor.red
                Color(inverted, inverted, inverted)
            }
        }

        @Composable
        @JvmName("autoDarkModeGrayOf")
        fun autoDarkModeGray(color: Color, lightBackground: Boolean = false, solid: Boolean = false): Color =
            color.autoDarkModeGray(lightBackground, solid)

        // The solid blend in toGrayColor applies only in the light theme.
        @Composable
        fun autoSolidGray(color: Color): Color = toGrayColor(color, !isSystemInDarkTheme())
    }
}
