/*
 * Runs the two animators from the web view state and suspends until they finish. When the state's
 * value is a j_2, the fraction animates to 1 over 300 ms and then alpha fades to 0 over 200 ms.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun animateWebViewLoaded(
    webViewState: com.multiplatform.webview.web.g0_2,
    alphaAnimator: Animatable<Float, AnimationVector1D>,
    fractionAnimator: Animatable<Float, AnimationVector1D>
) {
    if ((webViewState.c as androidx.compose.runtime.l2_2).value is com.multiplatform.webview.web.j_2) {
        fractionAnimator.animateTo(1f, tween(300, easing = androidx.compose.animation.core.w_2.a))
        alphaAnimator.animateTo(0f, tween(200))
    } else {
        // Any other state resets the animators to visible and empty, so every such call restarts
        // the fraction from 0 before it rises to 0.8 over 500 ms.
        alphaAnimator.snapTo(1f)
        fractionAnimator.snapTo(0f)
        fractionAnimator.animateTo(0.8f, tween(500, easing = androidx.compose.animation.core.w_2.b))
    }
}
