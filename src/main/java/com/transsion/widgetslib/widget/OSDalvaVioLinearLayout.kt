/*
 * Shows a popup-menu style container. The constructor sets a gray-tinted menu background. When the
 * platform canvas supports cubic edges, each layout pass swaps that background for a
 * DalvaVioDrawable with the same fill color and a medium corner radius, sized to the view.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.transsion.hubsdk.api.graphics.TranCanvas
import com.transsion.tecnospot.R
import dalvavio.DalvaVioDrawable

class OSDalvaVioLinearLayout : LinearLayout {
    private val canvas: TranCanvas
    private val cornerRadius: Float
    private val fillColor: Int
    private val drawable: Drawable?

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.canvas = TranCanvas()
        
        val resources = context.resources
        this.cornerRadius = resources.getDimension(R.dimen.os_radius_m)
        this.fillColor = context.getColor(R.color.os_color_gray80)
        this.drawable = context.getDrawable(R.drawable.os_pop_menu_background)
        drawable?.setTint(fillColor)
        // This tinted drawable stays as the background when cubic edges are unsupported.
        this.setBackground(drawable)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Replace the plain background with a smooth-corner one when the platform supports it.
        if (this.canvas.dalvavioCubicEdgeEnabled()) {
            val width = (this.width).toFloat()
            val height = (this.height).toFloat()
            val bounds = RectF(0.0f, 0.0f, width, height)
            // A new drawable is created on every layout pass, so its bounds follow size changes at
            // the cost of one allocation per pass.
            this.setBackground(DalvaVioDrawable(this.context, bounds, fillColor, cornerRadius))
        }
    }
}
