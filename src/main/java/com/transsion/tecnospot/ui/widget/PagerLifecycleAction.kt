/*
 * Holds captured values for two pager-related actions chosen by mode. Mode 0 composes
 * PagerLifecycleProvider with the pager scope and page index it receives. Any other mode applies a
 * transform gesture to three shared MutableStates.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class PagerLifecycleAction(
    val primary: Any?,
    val mode: Int,
    val secondary: Any?,
    val tertiary: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Composable
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (mode) {
        0 -> {
            val state = primary as PagerState
            val args = secondary as String
            val pager = tertiary as @Composable PagerScope.(Int) -> Unit
            PagerLifecycleProvider(p1 as PagerScope, state, p2 as Int, args, pager)
            Unit
        }
        else -> {
            val scale = primary as MutableState<Float>
            val offsetX = secondary as MutableState<Float>
            val offset = tertiary as MutableState<Offset>
            val pan = p2 as Offset
            val zoom = p3 as Float
            scale.value *= zoom
            // Zoom multiplies the scale, which is then clamped to 1–4, e.g. scale 3 with zoom 2
            // becomes 6 and is stored as 4.
            scale.value = scale.value.coerceIn(1f, 4f)
            offsetX.value += p4 as Float
            offset.value += pan
            Unit
        }
    }
}
