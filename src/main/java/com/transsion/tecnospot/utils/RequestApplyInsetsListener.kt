/*
 * One-shot attach listener that removes itself and asks for insets once the view reaches a window.
 */
package com.transsion.tecnospot.utils

import android.view.View

class RequestApplyInsetsListener : View.OnAttachStateChangeListener {
	override fun onViewAttachedToWindow(view: View) {
		// Removed first, so later attaches do not request insets again.
		view.removeOnAttachStateChangeListener(this)
		view.requestApplyInsets()
	}

	override fun onViewDetachedFromWindow(view: View) {}
}
