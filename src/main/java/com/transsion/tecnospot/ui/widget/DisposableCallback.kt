/*
 * Wraps a callback as a one-argument function: mode 0 runs it at once, and any other mode
 * registers it to run on dispose.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.DisposableEffectScope

class DisposableCallback(val mode: Int, val callback: () -> Unit) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            callback.invoke()
            Unit
        }
        else -> {
            (p1 as DisposableEffectScope).onDispose { callback() }
        }
    }
}
