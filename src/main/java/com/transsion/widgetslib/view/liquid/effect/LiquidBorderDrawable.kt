/*
 * Draws a rounded or capsule-shaped border whose stroke is shaded by a sweep gradient, with an
 * optional cast shadow and a filled fallback. draw() first rebuilds the cached SweepGradient when
 * it was cleared or the drawn size changed, then picks between a stroke-only path and a
 * fill-plus-stroke path depending on AccessibilityConfig flags and forceBCEffect. The gradient's
 * stops are derived from the box's corner angles plus gap parameters read from resources once per
 * shape type. Setters that change the gradient's inputs null it so the next draw rebuilds it.
 * rectBounds, the capsule path cache and the paints are shared across draw, drawFill, drawShadow
 * and drawShape.
 */
package com.transsion.widgetslib.view.liquid.effect

import android.content.Context
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.Build
import android.os.Trace
import annotations.Serializer
import app.effects.AccessibilityConfig
import app.effects.ShapeUtils
import app.util2.AndroidUtils
import clamping.Logger2
import com.transsion.hubsdk.api.graphics.TranCanvas
import com.transsion.hubsdk.api.graphics.TranPath
import com.transsion.tecnospot.R
import formatting.StringFormatter
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import rounding.MathUtils

/**
 * cornerRadius is a public var, so assigning it directly bypasses setRadius and its shape-type
 * check.
 */
class LiquidBorderDrawable(context: Context, var cornerRadius: Float) {

    private val context: Context = context
    private var showOutline = true
    /**
     * Value from 0 to 255, applied to the stroke and shadow paints and used to scale the fill
     * colour's own alpha.
     */
    private var alpha = 0xFF
    /**
     * A negative value means no override; only values in 0..1 replace the resource-defined main
     * peak brightness.
     */
    private var strokeBrightness = -1f
    /**
     * Set to the drawn size on each draw and passed to every drawShape call; drawShadow grows it
     * temporarily and must shrink it back.
     */
    private val rectBounds = RectF()
    /**
     * cachedRect and cachedRadius are the key for outlinePath; NaN never compares equal, so the
     * first capsule draw and any draw after setRadius rebuild the path.
     */
    private val cachedRect = RectF()
    private var cachedRadius = Float.NaN
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth = 6f
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultBgColor = 0
    /**
     * First colour given to setGradientStrokeColor; null makes the gradient use white.
     */
    private var gradientStrokeColor: Int? = null
    private var sweepGradient: SweepGradient? = null
    /**
     * Size in whole pixels the current sweepGradient was built for; a different size on the next
     * draw triggers a rebuild.
     */
    private var gradientWidth = -1
    private var gradientHeight = -1
    /**
     * Replacing the array clears the gradient so it is rebuilt on the next draw.
     */
    var positionsLT: FloatArray = floatArrayOf(0f, 1f)
        set(value) {
            field = value
            sweepGradient = null
        }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
    }
    /**
     * DST_OUT erases whatever it covers inside the current layer, which drawShadow uses to cut the
     * shape out of its own shadow.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        style = Paint.Style.FILL
        color = Color.BLACK
    }
    private var shadowColor = Color.BLACK
    private var shadowRadius = 0f
    private var shadowAlpha = 0f
    private var shadowEnabled = false
    /**
     * Set once the shadow layer has been configured, so shadow parameters are read only on the
     * first draw that gets them.
     */
    private var shadowApplied = false
    /**
     * When not -1, replaces the width passed to draw and the width setRadius uses to work out the
     * shape type.
     */
    private var actualWidth = -1
    private val actualHeight = -1
    private var forceBCEffect = false
    /**
     * Built from the still-empty rectBounds; drawShape replaces it on the first capsule draw
     * because the cache key starts unset.
     */
    private var outlinePath: Path = TranPath.getInstance().getSmoothCapsule(
        rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom, cornerRadius
    )
    /**
     * Shape type of the last gradient build, compared by setRadius to decide whether the gradient
     * must be rebuilt.
     */
    private var cachedShapeType = -1

    init {
        TranCanvas()
        strokeWidth = AccessibilityConfig.dimenFloat(this.context, 2)
        strokePaint.isAntiAlias = true
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.WHITE
        // PLUS adds the stroke colour onto the pixels beneath; BlendMode exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            strokePaint.blendMode = BlendMode.PLUS
        }
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
    }

    fun setDefaultBgColor(color: Int) {
        AndroidUtils.logDebug("OSLiquidDrawable", "setDefaultBgColor: " + Integer.toHexString(color))
        defaultBgColor = color
    }

    /**
     * Rebuilds the gradient if needed, then draws either shadow plus gradient stroke or fill plus
     * stroke, inside a "GradientBorder" trace section.
     */
    fun draw(canvas: Canvas, width: Float, height: Float) {
        // Only exact zero is rejected here; sizes below one pixel pass and are handled by the
        // iw/ih checks.
        if (width == 0f || height == 0f) return
        var h = height
        if (actualHeight != -1) h = actualHeight.toFloat()
        var w = width
        if (actualWidth != -1) w = actualWidth.toFloat()
        // If shadowParams returns null the block is retried on every draw until it succeeds.
        if (shadowEnabled && w > 0f && h > 0f && !shadowApplied) {
            AccessibilityConfig.shadowParams(context, 2)?.let {
                var radius = it[0]
                shadowAlpha = it[1]
                shadowColor = it[2].toInt()
                // Shadow blur is 60% of the returned radius, capped at 50: a radius of 40 gives
                // 24, a radius of 100 gives 50.
                shadowRadius = if (radius * 0.6f > 50f) 50f else radius * 0.6f
                val shadowColorWithAlpha = Color.argb(
                    Logger2.clampInt((Color.alpha(shadowColor) * shadowAlpha).toInt(), 0, 255),
                    Color.red(shadowColor),
                    Color.green(shadowColor),
                    Color.blue(shadowColor)
                )
                shadowPaint.setShadowLayer(shadowRadius, 0f, 0f, shadowColorWithAlpha)
                shadowApplied = true
            }
        }
        // Truncation makes a 0.5 px size count as 0, so no gradient is built and the stroke falls
        // back to its plain colour.
        val iw = w.toInt()
        val ih = h.toInt()
        // The sweep gradient is rebuilt after something set it to null or when the drawn size
        // changed, so every setter that affects it otherwise must clear it.
        if (sweepGradient == null || iw != gradientWidth || ih != gradientHeight) {
            if (iw > 0 && ih > 0) {
                val cache = LiquidShapeCache.cache
                val w2 = iw.toFloat()
                val h2 = ih.toFloat()
                val shapeType = LiquidShapeCache.shapeType(w2, h2, this.cornerRadius)
                this.cachedShapeType = shapeType
                // Gap parameters are read from resources only when none are stored for this shape
                // type, then stored under it so later builds skip the reads.
                var gapParams: LiquidGapParams? = cache[shapeType]
                if (gapParams == null) {
                    val res = context.resources
                    // Types 1, 3 and 4 get their own gap size and rotation resources; every other
                    // type uses the square ones.
                    val gapSizeResId = when (shapeType) {
                        1 -> R.integer.os_liquid_outline_gap_size_circle
                        3 -> R.integer.os_liquid_outline_gap_size_capsule_h
                        4 -> R.integer.os_liquid_outline_gap_size_capsule_v
                        else -> R.integer.os_liquid_outline_gap_size_square
                    }
                    val rotationResId = when (shapeType) {
                        1 -> R.integer.os_liquid_outline_gap_rotation_circle
                        3 -> R.integer.os_liquid_outline_gap_rotation_capsule_h
                        4 -> R.integer.os_liquid_outline_gap_rotation_capsule_v
                        else -> R.integer.os_liquid_outline_gap_rotation_square
                    }
                    // The percentage integers from resources are divided by 100 to give ratios;
                    // gap hardness is always 0 here.
                    gapParams = LiquidGapParams(
                        res.getInteger(rotationResId).toFloat(),
                        res.getInteger(gapSizeResId) / 100f,
                        res.getInteger(R.integer.os_liquid_outline_peak_brightness) / 100f,
                        res.getInteger(R.integer.os_liquid_outline_secondary_ratio) / 100f,
                        res.getInteger(R.integer.os_liquid_outline_curve_power),
                        0f
                    )
                    cache[shapeType] = gapParams
                }
                // The override builds a new params object and is never written to the cache, so
                // other instances keep the resource value.
                val mainPeakOverride = strokeBrightness
                if (mainPeakOverride in 0f..1f) {
                    gapParams = LiquidGapParams(
                        gapParams.gapRotationDegrees, gapParams.gapSizeRatio, mainPeakOverride,
                        gapParams.secondaryPeakBrightnessRatio, gapParams.curvePower, gapParams.gapHardness
                    )
                }
                val strokeColor = gradientStrokeColor ?: Color.WHITE
                val colors: LiquidSweepStops
                if (iw <= 0 || ih <= 0) {
                    colors = LiquidSweepStops(
                        floatArrayOf(0f, 1f), intArrayOf(0x33FFFFFF, 0x0DFFFFFF), 0f
                    )
                } else {
                    val gapHalfAngle = Logger2.clampFloat(gapParams.gapSizeRatio, 0f, 1f)
                    val peak = Logger2.clampFloat(gapParams.mainPeakBrightness, 0f, 1f)
                    val secondary = Logger2.clampFloat(gapParams.secondaryPeakBrightnessRatio, 0f, 1f)
                    val curveN = Logger2.clampInt(gapParams.curvePower, 1, 7)
                    val gap = Logger2.clampFloat(gapParams.gapHardness, 0f, 1f)
                    val cx = w2 * 0.5f
                    val cy = h2 * 0.5f
                    val pi = Math.PI
                    // Sweep positions are fractions of a full turn around the centre
                    val fullTurn = (2f * pi.toFloat()).toDouble()
                    // The four values are the fractions of the turn toward each corner: for a
                    // 100x100 box, tTop is 0.125 (corner at w,h), tRight 0.375, tBottom 0.625 and
                    // tRightTop 0.875, and tLeftBottom is then 0.125.
                    val tTop = (atan2(cy.toDouble(), cx.toDouble()) / fullTurn).toFloat()
                    val tRight = (atan2(cy.toDouble(), (-cx).toDouble()) / fullTurn).toFloat()
                    val tBottom = ((atan2((-cy).toDouble(), (-cx).toDouble()) + 2 * pi) / fullTurn).toFloat()
                    val tRightTop = ((atan2((-cy).toDouble(), cx.toDouble()) + 2 * pi) / fullTurn).toFloat()
                    val tLeftBottom = 1f - tRightTop
                    // Half-width of each gap, kept below the smallest arc between neighbouring
                    // corners so stops stay ordered: for a square, 0.125 * 0.98 * 0.2 gives 0.0245
                    // with a gap ratio of 0.2, never less than 0.0001.
                    val maxHalf = maxOf(
                        0.0001f,
                        minOf(minOf(tLeftBottom, tRightTop - tBottom), minOf(tBottom - tRight, tRight - tTop)) *
                                0.98f * gapHalfAngle
                    )
                    // Brightness levels in 0..255: a peak of 0.8 gives 204; with hardness 0 the
                    // brush level is 204 * 0.75 = 153, and hardness 1 would drop it to 204 * 0.1.
                    val mainPeakColor = MathUtils.roundToInt(255 * peak)
                    val secondaryPeakColor = MathUtils.roundToInt(mainPeakColor * secondary)
                    val gapBrushColor = MathUtils.roundToInt(mainPeakColor * (0.75f - gap * 0.65f))
                    val gapFadeColor = MathUtils.roundToInt(secondaryPeakColor * (0.75f - gap * 0.65f))
                    // (tLeftBottom - maxHalf + tTop) is the arc from the corner-gap end across the
                    // 0/1 seam to tTop, so the ramp starts a quarter of that arc before tTop.
                    val secondaryRampStart = tTop - (tLeftBottom - maxHalf + tTop) * 0.25f
                    val rightGapStart = tRight - maxHalf
                    val secondaryRampEnd = StringFormatter.combine(rightGapStart, tTop, 0.25f, tTop)
                    val rightGapEnd = tRight + maxHalf
                    // Same rule on the main side: the ramp starts a quarter of the arc from the
                    // right-gap end back from tBottom.
                    val mainRampStart = tBottom - (tBottom - rightGapEnd) * 0.25f
                    val cornerGapStart = tRightTop - maxHalf
                    val mainRampEnd = StringFormatter.combine(cornerGapStart, tBottom, 0.25f, tBottom)
                    // Easing weights for the one-third and two-thirds stops: with curveN 2 they
                    // are 1 - 1/9 = 0.889 and 1 - 4/9 = 0.556, and larger powers push both toward
                    // 1.
                    val curveFactor1 = 1f - (1f / 3f).toDouble().pow(curveN.toDouble()).toFloat()
                    val curveFactor2 = 1f - (2f / 3f).toDouble().pow(curveN.toDouble()).toFloat()
                    // Fading toward the right gap, the one-third stop uses the higher factor and
                    // the two-thirds stop the lower one, so brightness eases down to zero at
                    // rightGapStart.
                    val secondaryFadeSpan = rightGapStart - secondaryRampEnd
                    val secondaryFade2 = secondaryFadeSpan * 0.6666667f + secondaryRampEnd
                    val secondaryFadeAlpha1 = MathUtils.roundToInt(gapFadeColor * curveFactor1)
                    val secondaryFade1 = secondaryFadeSpan * 0.33333334f + secondaryRampEnd
                    val secondaryFadeAlpha2 = MathUtils.roundToInt(gapFadeColor * curveFactor2)
                    // Rising out of the right gap the order is reversed, lower factor first, so
                    // the curve mirrors the fade on the other side.
                    val mainRiseSpan = mainRampStart - rightGapEnd
                    val mainRise1 = mainRiseSpan * 0.33333334f + rightGapEnd
                    val mainRise2 = mainRiseSpan * 0.6666667f + rightGapEnd
                    val mainRiseAlpha1 = MathUtils.roundToInt(curveFactor2 * gapBrushColor)
                    val mainRiseAlpha2 = MathUtils.roundToInt(curveFactor1 * gapBrushColor)
                    // The main fade toward the corner gap uses the same easing as the secondary
                    // fade.
                    val mainFadeSpan = cornerGapStart - mainRampEnd
                    val mainFade1 = 0.33333334f * mainFadeSpan + mainRampEnd
                    val mainFade2 = mainFadeSpan * 0.6666667f + mainRampEnd
                    val mainFadeAlpha1 = MathUtils.roundToInt(curveFactor1 * gapBrushColor)
                    val mainFadeAlpha2 = MathUtils.roundToInt(curveFactor2 * gapBrushColor)
                    val cornerGapEnd = tRightTop + maxHalf
                    // Stops 0 and 1 sit on the seam between the corner gap's end and
                    // secondaryRampStart, so both get the linearly interpolated level there,
                    // wrapTail / wrapSpan of gapFadeColor, which keeps the seam invisible.
                    val wrapTail = 1f - cornerGapEnd
                    val wrapSpan = wrapTail + secondaryRampStart
                    // The positions and colours below both hold 20 entries and must stay equal in
                    // length and non-decreasing in position for SweepGradient.
                    val wrapAlpha =
                        MathUtils.roundToInt((if (wrapSpan > 0f) wrapTail / wrapSpan else 0.5f) * gapFadeColor)
                    // Secondary peak at tTop, main peak at tBottom, transparent gaps at tRight and tRightTop
                    colors = LiquidSweepStops(
                        floatArrayOf(
                            0f,
                            secondaryRampStart,
                            tTop,
                            secondaryRampEnd,
                            secondaryFade1,
                            secondaryFade2,
                            rightGapStart,
                            tRight,
                            rightGapEnd,
                            mainRise1,
                            mainRise2,
                            mainRampStart,
                            tBottom,
                            mainRampEnd,
                            mainFade1,
                            mainFade2,
                            cornerGapStart,
                            tRightTop,
                            cornerGapEnd,
                            1f
                        ),
                        intArrayOf(
                            LiquidShapeCache.mixColor(strokeColor, wrapAlpha),
                            LiquidShapeCache.mixColor(strokeColor, gapFadeColor),
                            LiquidShapeCache.mixColor(strokeColor, secondaryPeakColor),
                            LiquidShapeCache.mixColor(strokeColor, gapFadeColor),
                            LiquidShapeCache.mixColor(strokeColor, secondaryFadeAlpha1),
                            LiquidShapeCache.mixColor(strokeColor, secondaryFadeAlpha2),
                            0x00FFFFFF,
                            0x00FFFFFF,
                            0x00FFFFFF,
                            LiquidShapeCache.mixColor(strokeColor, mainRiseAlpha1),
                            LiquidShapeCache.mixColor(strokeColor, mainRiseAlpha2),
                            LiquidShapeCache.mixColor(strokeColor, gapBrushColor),
                            LiquidShapeCache.mixColor(strokeColor, mainPeakColor),
                            LiquidShapeCache.mixColor(strokeColor, gapBrushColor),
                            LiquidShapeCache.mixColor(strokeColor, mainFadeAlpha1),
                            LiquidShapeCache.mixColor(strokeColor, mainFadeAlpha2),
                            0x00FFFFFF,
                            0x00FFFFFF,
                            0x00FFFFFF,
                            LiquidShapeCache.mixColor(strokeColor, wrapAlpha)
                        ),
                        gapParams.gapRotationDegrees
                    )
                }
                val gradCx = w2 * 0.5f
                val gradCy = h2 * 0.5f
                // The gradient is centred on the box, matching the centre the stop angles were
                // measured from.
                val localSweep = SweepGradient(gradCx, gradCy, colors.colors, colors.positions)
                // Rotation from the resources turns the whole pattern about the centre without
                // moving the stops relative to each other.
                if (colors.rotationDegrees != 0f) {
                    val matrix = Matrix()
                    matrix.preRotate(colors.rotationDegrees, gradCx, gradCy)
                    localSweep.setLocalMatrix(matrix)
                }
                // Recording the size lets later draws at the same integer size reuse this
                // gradient.
                sweepGradient = localSweep
                gradientWidth = iw
                gradientHeight = ih
            } else {
                // With no gradient, setShader(null) makes the stroke draw in its plain colour.
                sweepGradient = null
            }
        }
        // No return sits between beginSection and endSection, which must stay paired on this
        // thread.
        Trace.beginSection("GradientBorder")
        // rectBounds is refreshed before any shape is drawn, because drawShape and drawShadow read
        // it rather than w and h.
        rectBounds.set(0f, 0f, w, h)
        // The stroke-only branch needs liquidEnabled, blendEnabled and forceBCEffect off; in every
        // other case the fill path draws instead.
        if (AccessibilityConfig.liquidEnabled) {
            if (shadowEnabled && AccessibilityConfig.blendEnabled && !forceBCEffect) drawShadow(canvas, w, h)
            if (AccessibilityConfig.blendEnabled && !forceBCEffect) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (AccessibilityConfig.blendEnabled && !forceBCEffect) {
                        strokePaint.blendMode =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) strokePaint.blendMode else null
                    } else {
                        strokePaint.blendMode = null
                    }
                }
                // This branch draws no fill, only the gradient stroke over whatever is already on
                // the canvas.
                if (AccessibilityConfig.outlineEnabled && showOutline) {
                    strokePaint.alpha = alpha
                    strokePaint.setShader(sweepGradient)
                    drawShape(canvas, rectBounds, cornerRadius, strokePaint)
                }
            } else {
                drawFill(canvas, w, h)
            }
        } else {
            drawFill(canvas, w, h)
        }
        Trace.endSection()
    }

    /**
     * Draws the shadow first so the fill covers its inner part, then the fill, then the stroke
     * unless the outline is off or suppressed.
     */
    private fun drawFill(canvas: Canvas, width: Float, height: Float) {
        if (shadowEnabled) drawShadow(canvas, width, height)
        fillPaint.color = defaultBgColor
        // The fill's own alpha is scaled by the drawable alpha: alpha 128 over a fully opaque
        // background gives 128.
        fillPaint.alpha =
            ((alpha.toFloat() / 0xFF) * Color.alpha(defaultBgColor)).toInt()
        drawShape(canvas, rectBounds, cornerRadius, fillPaint)
        if (AccessibilityConfig.outlineEnabled && showOutline && !AccessibilityConfig.outlineSuppressed) {
            strokePaint.alpha = alpha
            strokePaint.setShader(sweepGradient)
            drawShape(canvas, rectBounds, cornerRadius, strokePaint)
        }
    }

    /**
     * Draws a blurred shadow and then erases the shape from it, leaving only the part outside the
     * border.
     */
    private fun drawShadow(canvas: Canvas, width: Float, height: Float) {
        val padding = shadowRadius + maxOf(abs(0f), abs(0f))
        val layerBounds = RectF(-padding, -padding, width + padding, height + padding)
        // The layer is padded by shadowRadius on each side so the blur is not clipped, and the
        // DST_OUT erase only affects this layer.
        val layer = canvas.saveLayer(layerBounds.left, layerBounds.top, layerBounds.right, layerBounds.bottom, null)
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = Color.BLACK
        shadowPaint.alpha = alpha
        drawShape(canvas, rectBounds, cornerRadius, shadowPaint)
        // A negative inset grows the rectangle by half the stroke width, and the radius grows by
        // the same amount, so the erase also covers the stroke's outer half.
        val strokeInset = -strokeWidth / 2f
        rectBounds.inset(strokeInset, strokeInset)
        drawShape(canvas, rectBounds, maxOf(0f, cornerRadius - strokeInset), clearPaint)
        // Restores the shared rectBounds before later drawShape calls in draw use it.
        rectBounds.inset(-strokeInset, -strokeInset)
        canvas.restoreToCount(layer)
    }

    /**
     * Capsule shapes use the cached smooth path, rebuilt only when the rect or radius differs from
     * the cached key; other shapes use a plain round rect.
     */
    private fun drawShape(canvas: Canvas, rect: RectF, radius: Float, paint: Paint) {
        if (ShapeUtils.isCapsule(rect, radius)) {
            if (cachedRect.left != rect.left || cachedRect.top != rect.top ||
                cachedRect.right != rect.right || cachedRect.bottom != rect.bottom || cachedRadius != radius) {
                outlinePath = TranPath.getInstance().getSmoothCapsule(
                    rect.left, rect.top, rect.right, rect.bottom, radius
                )
                cachedRect.set(rect)
                cachedRadius = radius
            }
            canvas.drawPath(outlinePath, paint)
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    fun setEndsLeftTop(endsLeftTop: Float) {}

    fun setEndsRightBottom(endsRightBottom: Float) {}

    /**
     * Only the first colour is kept; a null or empty array falls back to white at the next
     * rebuild.
     */
    fun setGradientStrokeColor(gradientStrokeColor: IntArray?) {
        this.gradientStrokeColor = if (gradientStrokeColor == null || gradientStrokeColor.isEmpty())
            null else gradientStrokeColor[0]
        sweepGradient = null
    }

    /**
     * Forces the sweep gradient to be rebuilt on the next draw.
     */
    @Serializer
    fun setGradientStrokePosition(gradientStrokePosition: FloatArray?) {
        sweepGradient = null
    }

    /**
     * Rebuilds the gradient only when the radius changes the shape type, because stop positions
     * depend on size and gap parameters depend on the type.
     */
    fun setRadius(radius: Float) {
        if (cornerRadius != radius) {
            // Before the first draw rectBounds is empty, so the type is -1 and nothing is cleared.
            val w = if (actualWidth > 0) actualWidth.toFloat() else rectBounds.width()
            val h = if (actualHeight > 0) actualHeight.toFloat() else rectBounds.height()
            val newShapeType = if (w > 0f && h > 0f) LiquidShapeCache.shapeType(w, h, radius) else -1
            cornerRadius = radius
            if (newShapeType != -1 && newShapeType != cachedShapeType) {
                cachedShapeType = newShapeType
                cachedRadius = Float.NaN
                sweepGradient = null
            }
        }
    }

    /**
     * Also reaches fill and shadow paints at draw time through the stored field.
     */
    fun setAlpha(alpha: Int) {
        this.alpha = alpha
        strokePaint.alpha = alpha
    }

    /**
     * The new width also changes how far drawShadow's cut-out extends past the shape.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        strokePaint.strokeWidth = width
    }

    fun setShowOutline(showOutLine: Boolean) {
        showOutline = showOutLine
        AndroidUtils.logDebug("OSLiquidDrawable", "setShowOutline: mShowOutLine = $showOutLine")
    }

    fun setActualWidth(actualWidth: Int) {
        this.actualWidth = actualWidth
    }

    fun setShowOutlineMixColor(showOutLineMixColor: Boolean) {
        AndroidUtils.logDebug("OSLiquidDrawable", "setShowOutline: mShowOutLineMixColor = $showOutLineMixColor")
    }

    /**
     * When set, draw always takes the fill path and skips the shadow-and-stroke branch.
     */
    fun setForceBCEffect(enabled: Boolean) {
        forceBCEffect = enabled
        AndroidUtils.logDebug("OSLiquidDrawable", "setForceBCEffect: mForceBCEffect = $enabled")
    }

    fun setStrokeBlendMode(blendMode: BlendMode) {
        strokePaint.blendMode = blendMode
    }

    fun setStrokeBrightness(brightness: Float) {
        // Skipping an equal value avoids a needless gradient rebuild.
        if (strokeBrightness == brightness) return
        strokeBrightness = brightness
        sweepGradient = null
    }
}
