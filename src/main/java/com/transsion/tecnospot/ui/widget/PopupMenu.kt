package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/** How long the menu takes to fade in or out. */
@JvmField
val menuTransition: FiniteAnimationSpec<Float> = tween(150)

@Composable
fun rememberMenuState(initialExpanded: Boolean = false): MenuState = remember { MenuState(initialExpanded) }

/** A menu: [content] places its [MenuButton] and [MenuContent], which share [state]. */
@Composable
fun Menu(state: MenuState, modifier: Modifier = Modifier, content: @Composable MenuScope.() -> Unit) {
    val scope = remember(state) { MenuScope(state) }
    Box(modifier, contentAlignment = Alignment.Center) {
        scope.content()
    }
}

/** The part of the menu that is always shown; a click opens the menu, or closes it when open. */
@Composable
fun MenuScope.MenuButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = LocalIndication.current,
    content: @Composable () -> Unit,
) {
    val onClick = remember(this) { MenuToggleLambda(this, 0) }
    Box(
        modifier.clickable(interactionSource = interactionSource, indication = indication, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * The items, in a popup beside the button (placed by [MenuContentPositionProvider] with
 * [alignment]) while the menu is expanded; a touch outside it closes the menu.
 */
@Composable
fun MenuScope.MenuContent(
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(menuTransition),
    exit: ExitTransition = fadeOut(menuTransition),
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable () -> Unit,
) {
    val state = getState()
    val transitionState = remember { MutableTransitionState(false) }
    transitionState.targetState = state.expanded.value
    // The popup stays while the closing fade runs.
    if (transitionState.currentState || transitionState.targetState) {
        state.anchor.value = LocalFocusManager.current
        val density = LocalDensity.current
        Popup(
            popupPositionProvider = remember(density, alignment) { MenuContentPositionProvider(density, alignment) },
            onDismissRequest = remember(this) { MenuToggleLambda(this, 1) },
            properties = PopupProperties(focusable = true),
        ) {
            AnimatedVisibility(transitionState, enter = enter, exit = exit) {
                Column(modifier) {
                    content()
                }
            }
        }
    }
}
