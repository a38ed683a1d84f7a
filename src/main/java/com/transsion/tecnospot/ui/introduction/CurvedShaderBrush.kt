/*
 * Builds a vertical linear gradient down the middle of the drawn area, white at the top edge and
 * reaching the given color at 60% of the height.
 */
package com.transsion.tecnospot.ui.introduction

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class CurvedShaderBrush(private val color: Color) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val colors = listOf(Color.White, color)
        // With stops 0 and 0.6 on a 100px-tall area, the color is white at y=0 and fully the given
        // color from y=60 to the bottom, because the default clamp mode holds the last color.
        val stops = listOf(0.0f, 0.6f)

        val start = Offset(size.width / 2, 0f)
        val end = Offset(size.width / 2, size.height)

        return LinearGradientShader(
            from = start,
            to = end,
            colors = colors,
            colorStops = stops
        )
    }
}
