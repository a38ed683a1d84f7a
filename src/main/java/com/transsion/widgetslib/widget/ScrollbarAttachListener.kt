/*
 * Waits for a view to be attached, then hands the anchor view and scrollbar layout to the owning
 * ScrollbarDamper once and removes itself.
 */
package com.transsion.widgetslib.widget

import android.view.View
import android.widget.FrameLayout

import com.transsion.widgetslib.view.damping.OSScrollbarLayout

class ScrollbarAttachListener(
    private val owner: ScrollbarDamper,
    private val anchorView: View,
    private val scrollbarLayout: FrameLayout
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // Removing itself first makes this a one-shot listener, and clearing the owner's pending
        // reference drops it there too.
        view.removeOnAttachStateChangeListener(this)
        owner.pendingAttachListener = null

        // The cast throws ClassCastException if the layout is not an OSScrollbarLayout.
        val osScrollbarLayout = scrollbarLayout as OSScrollbarLayout
        owner.attachScrollbar(anchorView, osScrollbarLayout)
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
