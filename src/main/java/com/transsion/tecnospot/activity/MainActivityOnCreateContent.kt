/*
 * Runs MainActivity's startup work and shows its first page. One effect runs initEffectBlock once,
 * and another reruns analyticsEffect whenever the Analytics app state changes, handing it a
 * callback that runs onAppInitialized. The page from onCreatePage cross-fades whenever the
 * readiness flag from the init status flips.
 */
package com.transsion.tecnospot.activity

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import com.transsion.tecnospot.model.Analytics
import com.transsion.tecnospot.model.InitializeState

internal class MainActivityOnCreateContent(
    private val activity: MainActivity,
    private val view: ComposeView,
    private val state: InitializeState,
) {

    @Composable
    operator fun invoke() {

        // Keyed on a constant, so initEffectBlock starts once when this content enters composition
        // and is cancelled when it leaves, not rerun on recomposition.
        LaunchedEffect(Unit) {
            initEffectBlock()
        }

        // Lets analyticsEffect trigger onAppInitialized as a plain suspend callback without
        // holding activity or state itself.
        val onInitialized: suspend () -> Unit = {
            onAppInitialized(activity, state)
        }

        val appState = Analytics.appStateHolder().current()
        // Each new appState cancels the running analyticsEffect and starts another with the latest
        // value.
        LaunchedEffect(appState) {
            analyticsEffect(appState, onInitialized)
        }

        val currentState = state.initStatus().isReady()
        AnimatedContent(
            targetState = currentState,
            transitionSpec = { animatedContentTransform() }
        ) {
            onCreatePage(state)
        }
    }

    private fun <S> AnimatedContentTransitionScope<S>.animatedContentTransform(): ContentTransform =
        fadeIn(animationSpec = tween(300)) togetherWith
            fadeOut(
                animationSpec = tween(300)
            )
}
