/*
 * Draws one button of the bottom navigation bar as a composable that takes a modifier, the
 * button's index and its config. A tap detector is attached to the box only when the config has an
 * onTap handler. The index is compared with the model's selected index to tell the button whether
 * it is the current one.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

// Draws one button of the bottom navigation bar
class BottomNavButtonLambda(
    val navBarModel: MainBottomNavBarModel,
) : @Composable (Modifier, Int, MainBottomNavBarButtonConfig) -> Unit {

    @Composable
    override fun invoke(
        modifier: Modifier,
        index: Int,
        config: MainBottomNavBarButtonConfig,
    ) {
        // The handler is copied into a local so that the null check and the call use the same
        // value; pointerInput is keyed on it, so the tap detector restarts when the handler
        // changes. With no handler the modifier passes through unchanged and taps are not
        // detected.
        val onClick = config.onTap
        Box(
            modifier = if (onClick != null)
                modifier.pointerInput(onClick) { detectTapGestures { onClick() } }
            else
                modifier,
            contentAlignment = Alignment.Center,
        ) {
            // force is true when the model reports the bar as visible or the system is in dark
            // theme; switch is true only for the button whose index equals selectedIndex.value.
            Button(
                config = config,
                force = navBarModel.isVisible() || isSystemInDarkTheme(),
                switch = index == navBarModel.selectedIndex.value,
            )
        }
    }
}
