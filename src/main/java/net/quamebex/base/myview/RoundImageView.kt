/*
 * Image view that clips its content to a circle or a rounded rectangle with per-corner radii and
 * can stroke a border. Attributes are read once at construction and copied into the border paint.
 * In circle mode onMeasure squares the view and onSizeChanged derives the radius from the size.
 * onDraw rebuilds the paths, clips the canvas, lets the superclass draw the image inside the clip,
 * then strokes the border.
 */
package net.quamebex.base.myview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import mathutil.MathUtil

import resource.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path() // 裁剪路径
    private val outerRect = RectF() // 图片的矩形区域
    private val borderPath = Path() // 边框路径
    private val innerRect = RectF() // 边框的矩形区域

    private var roundAsCircle = false // 是否将图片处理为圆形
    private var borderColor = 0 // 边框颜色
    private var borderWidth = 0f // 边框宽度
    private var radius = 0f // 全局圆角半径
    private var topLeftRadius = 0f // 左上角圆角半径
    private var topRightRadius = 0f // 右上角圆角半径
    private var bottomLeftRadius = 0f // 左下角圆角半径
    private var bottomRightRadius = 0f // 右下角圆角半径

    private val borderPaint: Paint? // 边框画笔

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        roundAsCircle = ta.getBoolean(R.styleable.RoundImageView_riv_roundAsCircle, false)
        borderColor = ta.getColor(R.styleable.RoundImageView_riv_borderColor, Color.TRANSPARENT)
        borderWidth = ta.getDimension(R.styleable.RoundImageView_riv_borderWidth, 0f)
        radius = ta.getDimension(R.styleable.RoundImageView_riv_radius, 0f)
        topLeftRadius = ta.getDimension(R.styleable.RoundImageView_riv_topLeft_radius, 0f)
        topRightRadius = ta.getDimension(R.styleable.RoundImageView_riv_topRight_radius, 0f)
        bottomLeftRadius = ta.getDimension(R.styleable.RoundImageView_riv_bottomLeft_radius, 0f)
        bottomRightRadius = ta.getDimension(R.styleable.RoundImageView_riv_bottomRight_radius, 0f)
        // The attribute values are already copied into fields, so the array can be returned.
        ta.recycle()
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Only called here, so the paint keeps these values after construction.
        updateBorderPaint()
    }

    /**
     * 更新边框画笔
     */
    private fun updateBorderPaint() {
        borderPaint?.let {
            it.color = borderColor
            it.strokeWidth = borderWidth
            it.style = Paint.Style.STROKE
        }
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so shapes are inset by half its width to keep the
        // stroke inside the view; a 4 px border gives an offset of 2.
        val strokeOffset = borderWidth / 2

        // 圆形处理或圆角处理
        if (radius > 0 || topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            // The paths are reused on every draw, so old shapes must be cleared first.
            clipPath.reset()
            borderPath.reset()
            // The circle is centred at (radius, radius) from the top-left corner and ignores
            // padding; a 200x200 view with a derived radius of 100 is centred at (100, 100).
            if (roundAsCircle) {
                // 圆形模式，以 radius 为半径处理成圆形
                clipPath.addCircle(radius, radius, radius, Path.Direction.CW)
            } else {
                // 圆角处理，若未单独设置圆角，则使用统一的 radius
                if (topLeftRadius == 0f) topLeftRadius = radius
                // Zero corners are overwritten with radius in the fields themselves, so later
                // draws see the filled values and a corner cannot stay square while radius is
                // positive.
                if (topRightRadius == 0f) topRightRadius = radius
                if (bottomLeftRadius == 0f) bottomLeftRadius = radius
                if (bottomRightRadius == 0f) bottomRightRadius = radius

                // Path.addRoundRect expects x and y radius pairs clockwise from top-left.
                val topStartRadius = floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                )
                // 边框绘制路径（内矩形区域）
                innerRect.set(
                    paddingLeft + strokeOffset,
                    paddingTop + strokeOffset,
                    measuredWidth - paddingRight - strokeOffset,
                    measuredHeight - paddingBottom - strokeOffset
                )
                borderPath.addRoundRect(innerRect, topStartRadius, Path.Direction.CW)

                // 修正外圆半径以适配边框
                if (strokeOffset > 0) {
                    // Grows the clip radii so the clip curve follows the outer edge of the stroke:
                    // a 10 px corner with a 4 px border gives border radius 10 on the inset
                    // rectangle and clip radius 12 on the outer one; square corners stay square.
                    for (i in topStartRadius.indices) {
                        if (topStartRadius[i] > 0) {
                            topStartRadius[i] = topStartRadius[i] + strokeOffset
                        }
                    }
                }

                // 裁剪区域设置为外矩形区域（图片实际大小）
                outerRect.set(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    measuredWidth.toFloat() - paddingRight,
                    measuredHeight.toFloat() - paddingBottom
                )
                clipPath.addRoundRect(outerRect, topStartRadius, Path.Direction.CW)
            }
            // 裁剪画布
            canvas.clipPath(clipPath)
        }
        // The clip set above also limits the image and the border drawn below.
        super.onDraw(canvas)

        // 绘制边框
        if (borderWidth > 0 && borderPaint != null) {
            if (roundAsCircle) {
                // Shrinking by half the width keeps the stroke inside the clip circle, e.g. radius
                // 100 and border 4 gives 98.
                canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint!!)
            } else if (radius > 0 || topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                canvas.drawPath(borderPath, borderPaint!!)
            } else {
                innerRect.set(
                    paddingLeft + strokeOffset,
                    paddingTop + strokeOffset,
                    measuredWidth - paddingRight - strokeOffset,
                    measuredHeight - paddingBottom - strokeOffset
                )
                // With no radius set nothing was clipped, so a plain rectangle inset by half the
                // stroke is drawn.
                canvas.drawRect(innerRect, borderPaint!!)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)

        // 强制宽高相同，用于圆形处理
        if (roundAsCircle && availableWidth > 0 && availableHeight > 0 && availableWidth != availableHeight) {
            // Uses the spec sizes whatever their mode and skips the superclass, so 300x200 becomes
            // 200x200.
            val newDiameter: Int = MathUtil.min(availableWidth, availableHeight)
            setMeasuredDimension(newDiameter, newDiameter)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Derived only while no radius is set; once positive it is kept on later size changes,
        // e.g. 200x150 gives 75.
        if (roundAsCircle && radius <= 0) {
            radius = MathUtil.min(w, h) / 2f
        }
    }
}
