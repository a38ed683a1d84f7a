package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

/**
 * Moves [lifecycle] to resumed or paused whenever the combined visibility changes;
 * a null [enabledState] counts as enabled.
 */
internal class LifecycleVisibilityUpdater(
    val enabled: Boolean,
    val lifecycle: ScreenLifecycle,
    val enabledState: MutableState<Boolean?>,
    val shownState: MutableState<Boolean?>,
) : () -> Unit {

    override fun invoke() {
        // A null enabledState counts as enabled; both flags must allow it.
        val value = enabled && enabledState.value != false
        // Acts only on a change, and from the initial null a false value is only stored, so the
        // first pause happens only after a resume.
        if (shownState.value != value && (shownState.value != null || value)) {
            if (value) {
                lifecycle.invokeOnResume()
            } else {
                lifecycle.invokeOnPause()
            }
            shownState.value = value
        }
    }
}
