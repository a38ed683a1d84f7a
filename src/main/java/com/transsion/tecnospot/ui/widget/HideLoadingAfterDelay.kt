/*
 * Waits 200 ms, then sets the given flag to false.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideLoadingAfterDelay(loadingDelaying: MutableState<Boolean>) {
    delay(200)
    loadingDelaying.value = false
}
