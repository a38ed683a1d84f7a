package com.transsion.widgetslib.widget

import android.animation.ValueAnimator
import android.widget.TextView

class TextViewAnimListener(val textView: TextView, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // mode 0 animates the text color, any other mode scrolls the text horizontally
        if (this.mode == 0) {
            // Color mode needs an animator emitting Int values; a Float value throws
            // ClassCastException.
            this.textView.setTextColor(animation.animatedValue as Int)
        } else {
            // Only the horizontal offset is animated; y is always reset to 0.
            this.textView.scrollTo(animation.animatedValue as Int, 0)
        }
    }
}
