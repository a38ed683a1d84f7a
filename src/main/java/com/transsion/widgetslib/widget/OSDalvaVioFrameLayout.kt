/*
 * Provides a dialog container that can cap its measured height in portrait so it fits between the
 * top and bottom dialog margins. The cap applies only when a DialogController is attached, the
 * global limit is on and the device checks pass. The constructor loads the corner radius, the fill
 * color and a tinted shadow drawable. It enables clipping to a DalvaVioOutlineProvider only when
 * the platform canvas reports cubic edges. Drawing is left to FrameLayout.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.transsion.hubsdk.api.graphics.TranCanvas
import com.transsion.hubsdk.api.graphics.TranOutline
import com.transsion.tecnospot.R
import app.dialog.DialogController
import app.effects.AccessibilityConfig

class OSDalvaVioFrameLayout : FrameLayout {
    private val shadowDrawable: Drawable?
    private val outline: TranOutline
    private val cornerRadius: Float
    private var fillColor: Int
    /**
     * Null means no height limit: onMeasure passes the parent's height spec through unchanged.
     */
    var dialogController: DialogController? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val paint = Paint()
        val canvas = TranCanvas()
        this.shadowDrawable = context.getDrawable(R.drawable.os_shadow_l)
        this.outline = TranOutline()
        val resources = context.resources
        this.cornerRadius = resources.getDimension(R.dimen.os_radius_xxxl)
        this.fillColor = context.getColor(R.color.os_altitude_secondary_color)
        val tintColor = fillColor
        shadowDrawable?.setTint(tintColor)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        
        // Outline clipping is set only here, so when cubic edges are unsupported the layout is not
        // clipped to an outline.
        if (canvas.dalvavioCubicEdgeEnabled()) {
            this.clipToOutline = true
            this.outlineProvider = DalvaVioOutlineProvider(this)
        }
    }

    fun setFillColor(color: Int) {
        fillColor = color
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var effectiveHeightMeasureSpec = heightMeasureSpec
        val controller = this.dialogController
        
        if (controller != null) {
            val context = controller.context
            // The global limitDialogHeight switch must be on before any device checks run.
            if (AccessibilityConfig.limitDialogHeight) {
                // Because && binds tighter than ||, this reads as (not a large screen, or a folded
                // foldable that is not a flip device) and not in multi-window; for example, a
                // large non-foldable screen gets no cap, and neither does any device in
                // multi-window.
                val shouldApplyAdjustment = ((!AccessibilityConfig.isLargeScreen(context))
                        || (AccessibilityConfig.isFoldable(context) && (!AccessibilityConfig.isFoldExpanded(context)))
                        && !AccessibilityConfig.isFlipDevice(context))
                        && !AccessibilityConfig.isInMultiWindow(context)
                // Full-screen dialogs are never capped.
                if (shouldApplyAdjustment && !controller.isFullScreen()) {
                    // Orientation comes from the controller's context, while the display size and
                    // margins below come from this view's own context.
                    val configuration = context.resources.configuration
                    val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    if (isPortrait) {
                        // Keep the dialog within the top and bottom screen margins.
                        val displayMetrics = this.context.resources.displayMetrics
                        val topMargin = this.context.resources.getDimensionPixelSize(R.dimen.os_dialog_top_margin)
                        val bottomMargin = this.context.resources.getDimensionPixelSize(R.dimen.os_dialog_bottom_margin)
                        // Example: heightPixels 2400, top margin 96 and bottom margin 144 give
                        // maxHeight 2160; a requested 2300 becomes 2160, while 1800 stays 1800.
                        val maxHeight = (displayMetrics.heightPixels - topMargin) - bottomMargin
                        
                        val requestedHeight = View.MeasureSpec.getSize(effectiveHeightMeasureSpec)
                        val limitedHeight = if (requestedHeight > maxHeight) maxHeight else requestedHeight
                        val mode = View.MeasureSpec.getMode(effectiveHeightMeasureSpec)
                        // The original mode is kept, so an AT_MOST or EXACTLY spec keeps its
                        // meaning with the smaller size.
                        effectiveHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limitedHeight, mode)
                    }
                }
            }
        }
        
        super.onMeasure(widthMeasureSpec, effectiveHeightMeasureSpec)
        
        View.MeasureSpec.getSize(effectiveHeightMeasureSpec)
    }
}
