/*
 * Suspends for 300 milliseconds, then sets the passed state to true, so anything observing it
 * appears only after that wait.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun osDialogFrameNoDpiDelayedShow(ensureShowingAWhile: MutableState<Boolean>) {
    delay(300)
    ensureShowingAWhile.value = true
}
