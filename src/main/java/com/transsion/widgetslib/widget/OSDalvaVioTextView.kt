/*
 * Displays text over a rounded DalvaVioDrawable background. The constructor sets horizontal
 * padding and resolves a corner radius and a theme fill color. The first layout pass then creates
 * the background from those values at the view's current size.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.transsion.tecnospot.R
import app.effects.AccessibilityConfig
import dalvavio.DalvaVioDrawable

class OSDalvaVioTextView : AppCompatTextView {
    private val fillColor: Int
    private val cornerRadius: Float
    private var background: DalvaVioDrawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val paddingStart = AccessibilityConfig.resolveAttrDimension(R.attr.osSearchBarEditLeft, R.dimen.os_search_bar_edit_left_hios, context)
        val paddingEnd = context.resources.getDimension(R.dimen.os_search_bar_text_padding_end_with_del_icon).toInt()
        // Vertical padding is zero, and the float end dimension is truncated by toInt, so 40.7
        // becomes 40.
        setPadding(paddingStart, 0, paddingEnd, 0)
        
        this.cornerRadius = context.resources.getDimension(R.dimen.os_radius_xxxl)
        // Stored in a val, so this color stays fixed for the life of the view.
        this.fillColor = AccessibilityConfig.resolveAttrColor(R.attr.os_fill_weakest, context.getColor(R.color.os_fill_weakest_hios), context)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The background is built once, sized to the first layout.
        if (this.background == null) {
            // The drawable is never rebuilt after this, so it keeps the bounds from the first pass
            // even if the view is later resized.
            val bounds = RectF(0.0f, 0.0f, (this.width).toFloat(), (this.height).toFloat())
            val drawable = DalvaVioDrawable(this.context, bounds, fillColor, cornerRadius)
            this.background = drawable
            this.setBackground(drawable)
        }
    }
}
