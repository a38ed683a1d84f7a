/*
 * Records each lifecycle event in the shared state before calling onResume for true or onPause for
 * false. The disposable reads that state to decide whether to call onPause.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenLifecycleEffectEmitter(public val onResume: Function0<Unit>?, public val onPause: Function0<Unit>?, public val curOnResumeOrOnPause: MutableState<Boolean?>) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            curOnResumeOrOnPause.value = value
            if (value) onResume?.invoke() else onPause?.invoke()
        }
    }
