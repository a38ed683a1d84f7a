/*
 * Holds a preference's corner style and press mask color. The init block first takes the press
 * color from a theme attribute, with a fallback color. XML attributes can then override it,
 * together with the corner type and radius. The setters only store a new value when it differs
 * from the current one. getCornerRadiusPx ties the radius to the corner type.
 */
package com.transsion.widgetslib.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.animation.MotionInterpolator
import com.transsion.tecnospot.R
import app.effects.AccessibilityConfig
import helpers.PressMaskHelper
import styleables.OSPreferenceStyleable

class OSPreference(
    context: Context, attrs: AttributeSet?
) : Preference(context, attrs, 0) {
    private var cornersType = 0
    private var cornerRadiusPx = 0f
    private var pressMaskColor: Int

    init {
        // This theme-based value is the default; styled attribute index 2 replaces it below when
        // set.
        pressMaskColor = AccessibilityConfig.resolveAttrColor(
            R.attr.os_list_press_color_attr,
            context.getColor(R.color.os_press_secondary_color),
            context
        )
        val pressMaskHelper = PressMaskHelper.instance
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs, OSPreferenceStyleable.attrs, 0, 0
            )
            // The indexes into OSPreferenceStyleable.attrs are: 0 is the radius dimension, 1 is
            // the corner type, and 2 is the press color.
            cornersType = ta.getInt(1, 0)
            cornerRadiusPx =
                ta.getDimension(0, cornerRadiusPx)
            pressMaskColor = ta.getColor(2, pressMaskColor)
            // A TypedArray must be recycled once it has been read.
            ta.recycle()
        }
    }

    fun setCornerRadius(cornerRadius: Int) {
        // The value is in dp; for example, on a density of 3, a radius of 8 is stored as 24f px.
        setCornerRadiusPx(AccessibilityConfig.dpToPx(context, cornerRadius).toFloat())
    }

    fun getCornersType(): Int {
        return cornersType
    }

    fun setCornersType(cornersType: Int) {
        if (this.cornersType == cornersType) return
        this.cornersType = cornersType
    }

    fun setCornerRadiusPx(cornerRadiusPx: Float) {
        if (this.cornerRadiusPx == cornerRadiusPx) return
        this.cornerRadiusPx = cornerRadiusPx
    }

    fun getCornerRadiusPx(): Float {
        // A corner type of 0 always gives no rounding, whatever radius was stored.
        return if (cornersType == 0) {
            0f
        } else {
            cornerRadiusPx
        }
    }

    fun getPressMaskColor(): Int {
        return pressMaskColor
    }

    fun setPressMaskColor(pressMaskColor: Int) {
        if (this.pressMaskColor == pressMaskColor) {
            return
        }
        this.pressMaskColor = pressMaskColor
    }

    companion object {
        private val interpolator = MotionInterpolator(1)
    }
}
