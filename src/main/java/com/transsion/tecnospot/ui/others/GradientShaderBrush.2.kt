package com.transsion.tecnospot.ui.others

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class GradientShaderBrush(
    private val colors: List<Color>,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        // Centered on the top-right corner. For a 400x300 size the center is (400, 0) and the
        // radius is 400.
        return RadialGradientShader(
            center = Offset(x = size.width, y = size.height * 0.0f),
            radius = maxOf(size.width, size.height),
            colors = colors,
        )
    }
}
