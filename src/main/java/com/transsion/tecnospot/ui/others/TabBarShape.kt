/*
 * Outlines a tab bar whose top edge runs flat at tabHeight and rises into a circular dome over the
 * tab, with a mirrored cubic curve joining each side of the dome to the line. Sizes are read from
 * canvasData state on every createOutline call, and progress sets how much of the circle's arc
 * above the line is drawn.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

internal class TabBarShape(
    private val canvasData: TabBarCanvasData,
    private val progress: Float,
    private val curveScale: Float,
    private val radius: Dp?,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        val tabHeight = canvasData.tabAlpha.value
        val tabWidth = canvasData.tabWidth.value
        val tabOffset = canvasData.tabOffset.value

        // With no tab width or no positive line height there is no dome, so the outline is just
        // the area below the line.
        if (tabWidth == 0f || tabHeight <= 0f) {
            return Outline.Rectangle(Rect(0f, tabHeight, width, height))
        }

        val orangeDiameter = tabWidth
        val orangeRadius = orangeDiameter / 2f

        val centerX = tabOffset + orangeRadius
        val centerY = orangeRadius

        // This is the cosine of the half-angle, measured from the circle's top, at which the
        // circle crosses the line; e.g. tabWidth 60 (radius 30) and tabHeight 15 give 0.5, so
        // maxAngleHalf is 60° and progress 0.5 draws 30° each side.
        val diffY = (centerY - tabHeight) / orangeRadius
        val maxAngleHalf = Math.toDegrees(kotlin.math.acos(diffY.coerceIn(-1f, 1f)).toDouble()).toFloat()
        val tangentAngle = maxAngleHalf * progress.coerceIn(0f, 1f)

        val rad = Math.toRadians(tangentAngle.toDouble()).toFloat()
        val tangentX = centerX + orangeRadius * sin(rad).toFloat()
        val tangentY = centerY - orangeRadius * cos(rad).toFloat()

        // (cosA, sinA) is the circle's tangent direction at the tangent point, so the first handle
        // leaves the arc without a corner.
        val cosA = cos(rad).toFloat()
        val sinA = sin(rad).toFloat()

        val targetRx = if (radius != null) with(density) { radius.toPx() } else (with(density) { 8.dp.toPx() } + tabHeight * 1.2f)
        val wingEndX = centerX + orangeRadius + targetRx

        val widthToCenter = wingEndX - centerX
        val wingEndX_L = centerX - widthToCenter

        val flatWidth = wingEndX - tangentX

        // 控制柄长度不超过平坦段的一半
        var initialCtrlDist = flatWidth * curveScale.coerceIn(0.1f, 2.0f)

        // The cap makes any curveScale above 0.5 act as 0.5; e.g. flatWidth 40 with curveScale 1.5
        // gives 60, cut to 20.
        if (initialCtrlDist > flatWidth * 0.5f) {
            initialCtrlDist = flatWidth * 0.5f
        }

        val initialCtrlX = tangentX + cosA * initialCtrlDist
        val initialCtrlY = tangentY + sinA * initialCtrlDist

        // This keeps the first handle from sitting below the line.
        val flattenedCtrlY = if (initialCtrlY > tabHeight) tabHeight else initialCtrlY

        val ctrl2Dist = initialCtrlDist * 0.65f
        // The second handle lies on the line, so each curve meets the flat edge horizontally.
        val ctrl2X = wingEndX - ctrl2Dist

// 1. 顶部线（镜像对称）
        val path = Path()
        path.moveTo(0f, tabHeight)

// 2. 镜像左凹陷处
        path.lineTo(wingEndX_L, tabHeight)

        // 镜像左曲线
        path.cubicTo(
            x1 = centerX - (ctrl2X - centerX), y1 = tabHeight,
            x2 = centerX - (initialCtrlX - centerX), y2 = flattenedCtrlY,
            x3 = centerX - (tangentX - centerX), y3 = tangentY
        )

// 3. 橙色圆顶部圆弧
        val startAngleL = 270f - tangentAngle
        val sweepAngleL = tangentAngle * 2f

        // Angles run clockwise from the positive x axis, so 270° points straight up and the sweep
        // spans the dome evenly around its top.
        path.arcTo(
            Rect(centerX - orangeRadius, centerY - orangeRadius, centerX + orangeRadius, centerY + orangeRadius),
            startAngleL,
            sweepAngleL,
            false
        )

// 5. 右侧曲线
        path.cubicTo(
            x1 = initialCtrlX, y1 = flattenedCtrlY,
            x2 = ctrl2X, y2 = tabHeight,
            x3 = wingEndX, y3 = tabHeight
        )
        path.lineTo(size.width, tabHeight)

// 6. 下部线（右下、左下）
        path.lineTo(size.width, size.height)
        path.lineTo(0f, size.height)

        path.close()

        return Outline.Generic(path)
    }
}
