/*
 * On dispose, calls onPause only when the last recorded event was a resume; null or false skips
 * it.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class ScreenLifecycleEffectDisposable(public val onPause: Function0<Unit>?, public val state: MutableState<Boolean?>) : DisposableEffectResult {
        override fun dispose() {
            if (state.value == true) onPause?.invoke()
        }
    }
