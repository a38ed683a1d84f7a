package com.transsion.tecnospot.ui.widget

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import kotlin.jvm.internal.Ref

class ScreenNavHost(
    val screenRef: Ref.ObjectRef<Screen>,
    val content: @Composable () -> Unit,
    val navigator: NavigatorController,
) {
    @Composable
    fun Content() {
        // The focus flag starts true and is created only on the first pass.
        val focusAvailable = remember { mutableStateOf(true) }
        var backgroundModifier = Modifier.fillMaxSize().background(Color.White, RectangleShape)
        // Only API 26 and 27 attach a focus callback tied to focusAvailable.
        when (Build.VERSION.SDK_INT) {
            26, 27 -> {
                backgroundModifier = backgroundModifier.focusProperties { canFocus = focusAvailable.value }
            }

            else -> {}
        }
        // Swallows touches so they do not reach the screens underneath
        val pointerHandler = remember { PointerInputEventHandler { } }
        backgroundModifier = backgroundModifier.pointerInput(Unit, pointerHandler)

        Box(backgroundModifier) {
            // screenRef.element must be set before this runs, and the !! throws
            // NullPointerException when it is null. The screen is provided to everything
            // composed inside.
            val screen = screenRef.element as Screen?
            CompositionLocalProvider(LocalScreen provides screen!!) {
                ScreenLifecycleContent(screen, content, navigator, focusAvailable)
            }
        }
    }
}

/**
 * Wraps a screen's content with enter and exit callbacks, a back handler driven by the navigator,
 * and focus handling.
 */
@Composable
private fun ScreenLifecycleContent(
    screen: Screen,
    content: @Composable () -> Unit,
    navigator: NavigatorController,
    lifecycleState: MutableState<Boolean>,
) {
    val focusManager = LocalFocusManager.current
    // Built once, so it keeps the navigator seen on the first pass.
    val state = remember { derivedStateOf { navigator.canPop() } }
    val onEnter = remember { { lifecycleState.value = true } }
    // The exit action is rebuilt whenever the focus manager differs.
    val onExit = remember(focusManager) {
        {
            lifecycleState.value = false
            focusManager.clearFocus(true)
        }
    }
    ScreenLifecycleEffect(onEnter, onExit, false)
    // Pops only when the screen is not already animating a pop, so repeated back events do not
    // pop twice.
    val onBack = remember(screen) { { if (!screen.isAnimatingPop()) screen.pop(null) } }
    BackHandler(state.value, onBack)
    content()
}
