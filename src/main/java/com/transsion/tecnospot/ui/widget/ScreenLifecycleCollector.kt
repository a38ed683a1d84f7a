/*
 * Suspends while collecting the lifecycle's Boolean events, passing each to an emitter that
 * records it and runs onResume or onPause.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

internal suspend fun collectScreenLifecycle(screenLifecycle: ScreenLifecycle, onResume: Function0<Unit>?, onPause: Function0<Unit>?, curOnResumeOrOnPause: MutableState<Boolean?>) {
    screenLifecycle.onLifecycleEvent.collect(ScreenLifecycleEffectEmitter(onResume, onPause, curOnResumeOrOnPause))
}
