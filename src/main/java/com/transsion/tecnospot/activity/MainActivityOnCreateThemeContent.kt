/*
 * Wraps MainActivityOnCreateContent in AskTheme, building a fresh instance from the same activity,
 * view and state on each composition and invoking it inside the theme.
 */
package com.transsion.tecnospot.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.transsion.tecnospot.model.InitializeState
import com.transsion.tecnospot.ui.theme.AskTheme

class MainActivityOnCreateThemeContent(
    private val activity: MainActivity,
    private val view: ComposeView,
    private val state: InitializeState,
) {
    @Composable
    operator fun invoke() {
        AskTheme() {
            MainActivityOnCreateContent(activity, view, state)()
        }
    }
}
