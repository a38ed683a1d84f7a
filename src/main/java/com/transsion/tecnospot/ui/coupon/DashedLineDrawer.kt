/*
 * Adds a Modifier that draws the content, then one vertical dashed line over it, at an x position
 * read from a mutable state on each draw.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.dashedLine(offset: MutableState<Float>, color: Color, y: Float):Modifier{
    return this.drawWithCache {
        onDrawWithContent {
            drawContent()
            val size = this.size
            val layoutDirection = this.layoutDirection
            val halfWidth = offset.value
            //半圆弧的显示宽度
            val offX = if (layoutDirection == LayoutDirection.Ltr) halfWidth else size.width - halfWidth
            // A zero or negative x draws nothing.
            if (offX > 0) {
                // Dashes and gaps are each 10 px long.
                val intervals = FloatArray(2)
                intervals[0] = 10f
                intervals[1] = 10f
                // 在 offX 处从 y 到 size.height - y 画竖直虚线
                drawLine(
                    color = color,
                    start = Offset(offX, y),
                    end = Offset(offX, size.height - y),
                    strokeWidth = 2.0f, pathEffect = PathEffect.dashPathEffect(intervals, phase = 0f)
                )
            }
        }
    }
}
