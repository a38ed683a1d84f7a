/*
 * A Compose brush that paints a radial gradient through the given colours, spread over whatever
 * size it is drawn at.
 */
package com.transsion.tecnospot.ui.others

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.max

class GradientShaderBrush(
    val colors: List<Color>
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        return RadialGradientShader(
            center = Offset(size.width, size.height * 0f),
            radius = max(size.width, size.height),
            colors = colors,
        )
    }
}
