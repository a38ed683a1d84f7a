/*
 * Paints a radial gradient centred near the top-right corner, with the shorter side as its radius
 * and the colors placed at four fixed stops.
 */
package com.transsion.tecnospot.ui.member

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush

internal class MemberQrCodeShaderBrush(private val colors: List<Color>) : ShaderBrush() {
    /**
     * For a 300×400 size the center is (300, 40) and the radius is 300; colors needs four entries
     * to match the stops.
     */
    override fun createShader(size: Size): Shader = RadialGradientShader(
        center = Offset(size.width, size.height * 0.1f),
        radius = minOf(size.width, size.height),
        colors = colors,
        colorStops = listOf(0f, 0.25f, 0.75f, 1f),
    )
}
