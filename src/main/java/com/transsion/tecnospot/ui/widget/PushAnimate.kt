/*
 * Drives a push transition from the current screen to a target screen using the target's
 * animation. The constructor reports progress 0, animate() then reports each frame's value from 0
 * to 1, and the finally block always ends at 1.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.animate

class PushAnimate(
    val curr: Screen?,
    val target: Screen,
) {
    internal val transition: TransAnimation = target.animation

    init {
        transition.onPushAnim(0f, curr, target)
    }

    suspend fun animate(): Unit =
        try {
        	androidx.compose.animation.core.animate(
        		initialValue = 0f,
        		targetValue = 1f,
        		animationSpec = transition.animationSpec,
        		block = { value, _ ->
        			transition.onPushAnim(value, curr, target)
        		}
        	)
        } finally {
			// Runs even when the animation is cancelled or fails, so the transition is always left
			// at its end state of 1.
			transition.onPushAnim(1f, curr, target)
        }

    override fun toString(): String {
        return "PushAnimate(curr=$curr, target=$target)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushAnimate) return false
        
        if (curr != other.curr) return false
        if (target != other.target) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = curr?.hashCode() ?: 0
        result = 31 * result + target.hashCode()
        return result
    }
}
