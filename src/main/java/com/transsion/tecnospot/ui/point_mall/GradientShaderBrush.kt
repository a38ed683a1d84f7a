/*
 * Supplies a brush that paints a radial gradient anchored at the right edge, a tenth of the way
 * down, with four fixed stops, so it expects exactly four colors.
 */
package com.transsion.tecnospot.ui.point_mall

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class GradientShaderBrush(private val colors: List<Color>) : ShaderBrush() {
    override fun createShader(size: Size): Shader {

        // The shorter side is the radius; for a 300×200 area the centre is (300, 20) and the
        // radius is 200.
        val radius = minOf(size.width, size.height)
        return RadialGradientShader(
            Offset(size.width, size.height * 0.1f),
            radius,
            colors,
            listOf(0f, 0.25f, 0.75f, 1f)
        )
    }
}
