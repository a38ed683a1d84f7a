/*
 * Waits 300 milliseconds and then sets the given flag to true, so UI reading it can appear after
 * that delay.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun dialogButtonsDelayedShow(ensureShowingAWhile: MutableState<Boolean>) {
    delay(300)
    ensureShowingAWhile.value = true
}
