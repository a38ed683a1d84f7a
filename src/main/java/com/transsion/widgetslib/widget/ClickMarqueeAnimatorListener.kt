/*
 * Finishes a marquee animation by scrolling the TextView to a stored horizontal offset and
 * releasing the animator held in the shared state.
 */
package com.transsion.widgetslib.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView

class ClickMarqueeAnimatorListener(
    private val scrollX: Int,
    private val textView: TextView,
    private val state: ClickMarqueeState
) : AnimatorListenerAdapter() {

    private var canceled = false

    override fun onAnimationCancel(animation: Animator) {
        canceled = true
        state.animator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancel is followed by an end callback, so the flag lets that end skip the scroll and
        // then resets for the next run.
        if (!canceled) textView.scrollTo(scrollX, 0)
        canceled = false
        state.animator = null
    }
}
