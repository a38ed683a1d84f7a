/*
 * Reads smoothness, corner radius and a smoothing switch from styled attributes, then installs a
 * clip provider on the given CustomClipLayoutWrapper. The provider builds rounded rectangle clip
 * data covering the whole view, or returns null when no positive radius is set.
 */
package com.transsion.tecnospot.utils

import android.content.Context
import android.util.AttributeSet
import com.transsion.tecnospot.R

class DalvaVioLayoutWrapper(
	layoutWrapper: CustomClipLayoutWrapper,
	context: Context,
	attrs: AttributeSet?,
) {
	/**
	 * Mutable and read on each provider call, so later changes affect the next clip.
	 */
	var smoothness: Float
	val cornerRadius: Float?
	val smoothEnabled: Boolean?
	
	init {
		var smoothness = DEFAULT_SMOOTHNESS
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attributes)
		// Attribute indices 2, 1 and 0 hold smoothness, radius and the switch; absent values fall
		// back to the default or null.
		smoothness = if (typedArray.hasValue(2)) {
			typedArray.getFloat(2, DEFAULT_SMOOTHNESS)
		} else DEFAULT_SMOOTHNESS
		val cornerRadius: Float? = if (typedArray.hasValue(1))
			typedArray.getDimension(1, 0F)
		else null
		val smoothEnabled: Boolean? =
			if (typedArray.hasValue(0)) {
				typedArray.getBoolean(0, false)
			} else null
		// Recycled only after all three reads.
		typedArray.recycle()
		this.smoothness = smoothness
		this.cornerRadius = cornerRadius
		this.smoothEnabled = smoothEnabled
		
		layoutWrapper.clipProvider = { width, height ->
			putClipData(width, height)
		}
		// Forces the new provider to be used on the next draw.
		layoutWrapper.invalidateClip()
	}
	
	private fun putClipData(width: Int, height: Int): ClipData? {
		// Example: radius 8, switch absent, smoothness 0.6 on a 100×50 view gives clip 0,0 to
		// 100,50 with smoothness 0.6; switch false gives smoothness 0.
		return realCornerRadius()?.let { r ->
			ClipData.getDefault(
				left = 0f,
				top = 0f,
				right = width.toFloat(),
				bottom = height.toFloat(),
				cornerRadius = r,
				smoothness = if (smoothEnabled == false) 0f else smoothness,
			)
		}
	}
	
	// No clip without a positive corner radius
	private fun realCornerRadius(): Float? {
		val r = cornerRadius ?: return null
		return if (r <= 0) null else r
	}
	
	companion object {
		private const val DEFAULT_SMOOTHNESS = 0.6F
	}
}
