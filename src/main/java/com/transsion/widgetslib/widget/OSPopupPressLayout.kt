/*
 * Draws an animated press mask over one target child of a popup item. Pressing shows the mask
 * through a lazily created PressMaskHelper, releasing hides it, and repeated calls with the same
 * state are ignored. The target is the view with id os_popup_item_content, or else the first
 * child. Pressed state is not passed down to children, and detaching cancels any running mask
 * animation and resets the tracked state.
 */
package com.transsion.widgetslib.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.animation.MotionInterpolator
import com.transsion.tecnospot.R
import app.effects.AccessibilityConfig
import press.PressMaskHelper
import shape.CornerRadii

open class OSPopupPressLayout : LinearLayout {
    private var pressState: PressMaskHelper? = null
    private var pressed = false
    private var maskColorOverride: Int? = null
    private val cornerRadii: CornerRadii

    /**
     * Evaluated on every read, so a color set by setMaskColorOverride applies from the next press
     * onward; without an override the theme color is used.
     */
    private val maskColor: Int
        get() {
            val override = maskColorOverride
            if (override != null) return override
            return AccessibilityConfig.getThemeColor(
                context,
                R.attr.os_opacityfill_weaker,
                R.color.os_opacityfill_weaker_hios
            )
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val resources: Resources = getResources()
        val radius: Float = resources.getDimension(R.dimen.os_radius_l)
        cornerRadii = CornerRadii(radius, radius, radius, radius, 2)
    }

    /**
     * Children never receive the pressed state, and the final modifier stops subclasses from
     * passing it back down.
     */
    final override fun dispatchSetPressed(pressed: Boolean) = Unit

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // super runs first, so the View state updates even on repeated calls; the early return
        // then prevents a second show or hide for the same state.
        if (this.pressed == pressed) return
        this.pressed = pressed
        val targetView = getPressTarget()
        // With no target view the press is still recorded, but no mask is shown or hidden.
        if (targetView != null) {
            if (pressed) {
                val state = pressState ?: PressMaskHelper().also { pressState = it }
                state.show(targetView, maskColor, DEFAULT_INTERPOLATOR, cornerRadii)
            } else {
                pressState?.hide(targetView, PressMaskHelper.RELEASE_INTERPOLATOR)
            }
        }
    }

    final override fun onDetachedFromWindow() {
        pressState?.animator?.cancel()
        // Resetting the flag lets the first press after reattaching pass the duplicate check.
        pressed = false
        super.onDetachedFromWindow()
    }

    private fun getPressTarget(): View? {
        // findViewById also matches this layout itself and any descendant, not only direct
        // children.
        return findViewById<View>(R.id.os_popup_item_content)
            ?: if (childCount > 0) getChildAt(0) else null
    }

    fun setMaskColorOverride(color: Int) {
        maskColorOverride = color
    }

    companion object {
        private val DEFAULT_INTERPOLATOR = MotionInterpolator(1)
    }
}
