/*
 * Frame layout that hands its clipping to a CustomClipLayoutWrapper, drawing the clip after the
 * children and invalidating it when the size changes.
 */
package com.transsion.tecnospot.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

open class CustomClipFrameLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

	val wrapper = CustomClipLayoutWrapper(this)

	/**
	 * Final, so subclasses cannot move the clip step before the children are drawn.
	 */
	final override fun dispatchDraw(canvas: Canvas) {
		super.dispatchDraw(canvas)
		wrapper.drawClip(canvas)
	}

	final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// A layout pass that keeps the same size leaves the stored clip untouched.
		if (oldw == w && oldh == h) return
		wrapper.invalidateClip()
	}
}
