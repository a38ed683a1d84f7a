/*
 * Brush whose gradient runs vertically from the top down to two thirds of the drawn height.
 */
package com.transsion.tecnospot.ui.member

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class MemberCardSimplifiedGradientShader(
    val colors: List<Color>
) : ShaderBrush() {

    override fun createShader(size: Size): Shader {
        // For a height of 90 the gradient ends at y=60, and the rest of the area takes the last
        // colour.
        val shader = LinearGradientShader(
            colors = colors,
            from = Offset(0.0f, 0.0f),
            to = Offset(0.0f, size.height / 3 * 2f),
        )
        return shader
    }
}
