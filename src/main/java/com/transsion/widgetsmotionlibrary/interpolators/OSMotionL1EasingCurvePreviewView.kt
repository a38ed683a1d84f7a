/*
 * Draws a preview of a cubic Bezier easing curve inside a padded plot box. The end points are
 * fixed at the box's bottom-left and top-right, and the two control points come from
 * setBezierControls. Both setters only store values and invalidate, so onDraw always renders from
 * the current fields.
 */
package com.transsion.widgetsmotionlibrary.interpolators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

internal class OSMotionL1EasingCurvePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Control points are in unit space, where 0 to 1 spans the plot on each axis; the defaults
     * (0,0) and (1,1) draw a straight diagonal.
     */
    private var bezierX1 = 0f
    private var bezierY1 = 0f
    private var bezierX2 = 1f
    private var bezierY2 = 1f
    private var curveLabel: String? = null

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF1565C0.toInt()
        style = Paint.Style.STROKE
        // Stroke widths scale with density so lines keep one physical thickness, while the grid
        // stays at a single raw pixel.
        strokeWidth = 3f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Reused on every draw and rewound rather than allocated per frame.
     */
    private val curvePath = Path()

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x66000000
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
    }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x22000000
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xDD000000.toInt()
        textAlign = Paint.Align.LEFT
    }

    fun setBezierControls(x1: Float, y1: Float, x2: Float, y2: Float) {
        bezierX1 = x1
        bezierY1 = y1
        bezierX2 = x2
        bezierY2 = y2
        invalidate()
    }

    fun setCurveLabel(label: String?) {
        curveLabel = label
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0) return

        val dm = resources.displayMetrics.density
        labelPaint.textSize = 11f * dm
        // With density 2 and a 200 by 150 px view, pad is 28 and topPad is 36, so the plot spans x
        // 28 to 172 (plotW 144) and y 36 to 114 (plotH 78).
        val pad = 14f * dm
        val topPad = 18f * dm
        val left = pad
        val right = w - pad
        val bottom = h - topPad
        val top = topPad
        val plotW = right - left
        val plotH = bottom - top

        canvas.drawLine(left + plotW * 0.5f, top, left + plotW * 0.5f, bottom, gridPaint)
        canvas.drawLine(left, bottom - plotH * 0.5f, right, bottom - plotH * 0.5f, gridPaint)

        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        canvas.drawLine(left, bottom, left, top, axisPaint)

        curvePath.rewind()
        curvePath.moveTo(left, bottom)
        // The y axis is flipped because canvas y grows downward: in the example above, control
        // (0.25, 0.1) lands at x 28 + 36 = 64 and y 114 - 7.8 = 106.2.
        curvePath.cubicTo(
            left + bezierX1 * plotW,
            bottom - bezierY1 * plotH,
            left + bezierX2 * plotW,
            bottom - bezierY2 * plotH,
            right,
            top
        )
        canvas.drawPath(curvePath, curvePaint)

        // The baseline sits 4dp above the plot top, inside the top padding.
        curveLabel?.let { label ->
            canvas.drawText(label, left, top - 4f * dm, labelPaint)
        }
    }
}
