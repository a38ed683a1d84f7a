/*
 * Suspends the caller for 200 milliseconds, then sets the given loading flag to false; if the
 * coroutine is cancelled during the wait, the flag stays unchanged.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun delayLoadingState(
    loadingDelaying: MutableState<Boolean>,
) {
    delay(200)
    loadingDelaying.value = false
}
