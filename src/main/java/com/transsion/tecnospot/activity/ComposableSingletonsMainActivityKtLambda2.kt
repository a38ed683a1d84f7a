/*
 * Shows the mine page, called with false, once it has first become visible, and keeps it composed
 * after that. Until then it draws an empty centered Box. A remembered flag records that the page
 * has been shown.
 */
package com.transsion.tecnospot.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.transsion.tecnospot.ui.others.MinePage

internal object ComposableSingletonsMainActivityKtLambda2 {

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

        // The key changes only once, from false to true, so hiding the page again does not restart
        // the effect.
        LaunchedEffect(visible || getLaunched(launched)) {
            if (visible || isLaunched(launched)) {
                updateLaunched(launched, true)
            }
        }

        // Checking visible here draws the page in the same pass that visibility turns on, before
        // the effect sets the flag.
        if (visible || getLaunched(launched)) {
            MinePage(false)
        } else {
            Box(modifier = androidx.compose.ui.Modifier, contentAlignment = Alignment.Center) { }
        }
    }
}
