/*
 * Forwards each animation frame's float value, together with the fixed start offset, to the
 * segmented tab's applyAnimatedOffset.
 */
package com.transsion.widgetslib.widget

import android.animation.ValueAnimator

class SegmentedTabUpdateListener(val tab: OSSegmentedTab, val startOffset: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float-valued animator; any other value type throws
        // ClassCastException.
        this.tab.applyAnimatedOffset(animation.animatedValue as Float, this.startOffset)
    }
}
