/*
 * Adapts a composable lambda into a three-argument function that takes an activity, a Composer and
 * a change mask, casts each argument, and runs the content with a zero mask.
 */
package com.transsion.tecnospot.model

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ActivityContentWrapper(val content: ComposableLambda, val finish: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(componentActivity: Any?, compose: Any?, changed: Any?): Any {
        componentActivity as ComponentActivity
        val compose = compose as Composer
        changed as Int
        // Both branches run the content in the same way, so the value of finish does not change
        // what happens here.
        when (finish) {
            0 -> {
                content.invoke(compose, 0)
            }
            else -> {
                content.invoke(compose, 0)
            }
        }
        return Unit
    }
}
