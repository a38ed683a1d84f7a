/*
 * Defines a brush whose shader is a vertical linear gradient down the centre line, from the top
 * edge to three times radius.
 */
package com.transsion.tecnospot.ui.coupon

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush

class ThreeCurvedClip(
    val radius: Float,
    val colors: List<Color>,
) : ShaderBrush() {
    /** @see android.graphics.Shader.TileMode.CLAMP */
    override fun createShader(size: Size): Shader {
        val start = Offset(size.width / 2, 0f)
        // Below radius * 3 the last colour holds.
        val end = Offset(size.width / 2, radius * 3)
        return LinearGradientShader(start, end, colors)
    }
}
