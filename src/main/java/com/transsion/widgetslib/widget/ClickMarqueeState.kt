/*
 * Bundles fixed text, gravity and alignment values with mutable animator and attach-listener
 * slots; the animator slot is cleared whenever an animation stops.
 */
package com.transsion.widgetslib.widget

import android.animation.ValueAnimator
import android.view.View

data class ClickMarqueeState(
    val originalText: CharSequence,
    val originalGravity: Int,
    val originalTextAlignment: Int,
    var animator: ValueAnimator? = null,
    var attachStateListener: View.OnAttachStateChangeListener? = null
)
