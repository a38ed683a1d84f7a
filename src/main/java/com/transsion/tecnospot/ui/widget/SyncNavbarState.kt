/*
 * Applies navbar visibility and title flags to Compose state on the main dispatcher, and suspends
 * the caller until the update has run.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun syncNavbarState(
    scope: CoroutineScope,
    visible: Boolean?,
    showTitle: Boolean?,
    showNavbar: MutableState<Boolean>,
    showNavbarTitle: MutableState<Boolean>,
) {
    scope
        .launch(
            context = Dispatchers.Main.immediate,
        ) {
            applyNavbarState(
                visible = visible,
                showTitle = showTitle,
                showNavbar = showNavbar,
                showNavbarTitle = showNavbarTitle,
            )
        }.join()
}
