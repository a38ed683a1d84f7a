/*
 * Wraps a two-argument composable into a three-argument function. When finish is 0, the first
 * argument is an activity and the content runs unconditionally. In the other mode, the first
 * argument is a Boolean and the content runs only when the change mask allows it.
 */
package com.transsion.tecnospot.model

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer

class ContentWrapper(val finish: Int, val content: (Any?, Any?) -> Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(componentActivity: Any?, compose: Any?, changed: Any?): Any {
        when (finish) {
            0 -> {
                componentActivity as ComponentActivity
                compose as Composer?
                changed as Int
                content.invoke(compose, 0)
                return Unit
            }
            else -> {
                componentActivity as Boolean
                val compose = compose as Composer
                val changed = changed as Int
                // Bits 0x11 equal to 16 mean nothing changed, so skipping is allowed. For example,
                // changed 0x10 gives 16 and may skip, while 0x11 forces a run.
                if (compose.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    content.invoke(compose, 0)

                } else {
                    compose.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
