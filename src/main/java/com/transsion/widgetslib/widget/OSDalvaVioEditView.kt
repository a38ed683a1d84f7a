/*
 * Builds an auto-complete text field with start and end padding taken from theme or dimension
 * resources. On the first layout pass it installs a DalvaVioDrawable as the background, sized to
 * the view and using a large corner radius and the text paint. The drawable is kept in a field, so
 * later layouts reuse it instead of rebuilding it.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.transsion.tecnospot.R
import app.effects.AccessibilityConfig
import dalvavio.DalvaVioDrawable

class OSDalvaVioEditView : AppCompatAutoCompleteTextView {
    private var background: DalvaVioDrawable? = null
    private val cornerRadius: Float

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val resources = context.resources
        this.cornerRadius = resources.getDimension(R.dimen.os_radius_xxxl)
        AccessibilityConfig.resolveAttrColor(R.attr.os_fill_weakest, context.getColor(R.color.os_fill_weakest_hios), context)
        // Start padding comes from the osSearchBarEditLeft theme attribute or a dimension
        // resource; the end padding is a float dimension truncated by toInt, so 40.7 becomes 40,
        // and top and bottom padding are zero.
        val paddingStart = AccessibilityConfig.resolveAttrDimension(R.attr.osSearchBarEditLeft, R.dimen.os_search_bar_edit_left_hios, context)
        val paddingEnd = resources.getDimension(R.dimen.os_search_bar_text_padding_end_with_del_icon).toInt()
        setPadding(paddingStart, 0, paddingEnd, 0)
    }

    override fun onLayout(change: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(change, left, top, right, bottom)
        // The background is built once, sized to the first layout.
        if (this.background == null) {
            // Width and height are read after super.onLayout, so the bounds match the laid-out
            // size; a view first laid out at 0×0 keeps 0×0 bounds because this is never rebuilt.
            this.background = DalvaVioDrawable(context, RectF(0.0f, 0.0f, width.toFloat(), height.toFloat()), cornerRadius, paint)
            setBackground(this.background)
        }
    }
}
