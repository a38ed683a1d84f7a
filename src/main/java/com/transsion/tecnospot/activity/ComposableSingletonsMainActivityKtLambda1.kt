/*
 * Shows the video detail page as a tab, with no back button, once it has first become visible, and
 * keeps it composed after that. Until then it draws an empty centered Box. A remembered flag
 * records that the page has been shown.
 */
package com.transsion.tecnospot.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.transsion.tecnospot.ui.video.VideoDetailPage

internal object ComposableSingletonsMainActivityKtLambda1 {

    private fun isLaunched(state: MutableState<Boolean>): Boolean = getLaunched(state)

    private fun updateLaunched(state: MutableState<Boolean>, value: Boolean) {
        setLaunched(state, value)
    }

    private fun getLaunched(state: MutableState<Boolean>): Boolean = state.value

    private fun setLaunched(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @Composable
    fun invoke(visible: Boolean) {
        // Once the page has been shown it stays composed, even when hidden again.
        val launched = remember { mutableStateOf(false) }

        // The key changes only once, from false to true, so the effect restarts at most once and
        // later hiding does not rerun it.
        LaunchedEffect(visible || getLaunched(launched)) {
            if (visible || isLaunched(launched)) {
                updateLaunched(launched, true)
            }
        }

        // Checking visible here draws the page in the same pass that visibility turns on, without
        // waiting for the effect to set the flag.
        if (visible || getLaunched(launched)) {
            VideoDetailPage(isTabPage = true, showBackButton = false)
        } else {
            Box(modifier = androidx.compose.ui.Modifier, contentAlignment = Alignment.Center) { }
        }
    }
}
