/*
 * Compose brush that paints a radial gradient across the drawn area, anchored near the top-right
 * corner.
 */
package com.transsion.tecnospot.ui.member

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class RadialGradientBrush(private val colors: List<Color>) : ShaderBrush() {
    /**
     * Radius is the shorter side, so a 200x100 area gives centre (200, 10) and radius 100; colors
     * must have four entries to match the four stops.
     */
    override fun createShader(size: Size): Shader {
        // Centred on the right edge, 10% down from the top
        return RadialGradientShader(
            Offset(size.width, size.height * 0.1f),
            minOf(size.width, size.height),
            colors,
            listOf(0.0f, 0.25f, 0.75f, 1.0f),
        )
    }
}
