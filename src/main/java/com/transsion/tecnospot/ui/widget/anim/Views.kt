/*
 * Provides two Compose loading indicators built from per-ball animations. Each one converts its dp
 * sizes to pixels and starts an infinitely reversing animation per ball in a LaunchedEffect. It
 * reads the animated values during composition, so every frame recomposes, and passes the
 * resulting list to a drawing object used as the Canvas onDraw. The beat indicator animates alpha
 * and delays the middle ball. The pulse indicator animates vertical positions with staggered
 * starts and ignores frames until layout has happened.
 */
package com.transsion.tecnospot.ui.widget.anim

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun BallBeatIndicator(
    color: Color = Color.Unspecified,
    ballCount: Int = 3,
    ballRadius: Float = 8f,    // in dp
    ballSpacing: Float = ballRadius / 2,    // in dp
    animationDuration: Int = 400,
    animationDelay: Long = (animationDuration * 0.57f).toLong(), // in ms
    minAlpha: Float = 0.7f / 1f,
    maxAlpha: Float = 1 / 1f,
) {
    // Converts the dp parameters to pixels with the current density. For example, 8 dp at density
    // 2 gives 16 px.
    val density = LocalDensity.current
    val ballRadiusPx = with(density) { ballRadius.dp.toPx() }
    val ballSpacingDp = with(density) { ballSpacing.dp.toPx() }

    // remember and LaunchedEffect inside map are matched by call position, so each index keeps its
    // own state and coroutine across recompositions.
    val alphas = (0 until ballCount).map { index ->
        var animatedValue by remember { mutableStateOf(maxAlpha) }
        // Keyed on Unit, so the animation starts once when the indicator enters composition and
        // does not restart when the parameters change.
        LaunchedEffect(Unit) {
            // the middle ball starts later than the others
            if (index == ballCount / 2) {
                // With the default values this is 228 ms (400 × 0.57).
                delay(animationDelay)
            }
            // Suspends indefinitely, swinging between maxAlpha and minAlpha (1 and 0.7 by default)
            // every animationDuration ms, and is cancelled when the composable leaves.
            animate(
                initialValue = maxAlpha,
                targetValue = minAlpha,
                initialVelocity = 0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        delayMillis = 0
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            ) { value, _ ->
                animatedValue = value
            }
        }
        // Reading the state here subscribes the composable, so each new alpha rebuilds the drawer
        // with fresh values.
        animatedValue
    }

    Canvas(
        modifier = Modifier,
        onDraw =
        BallBeatCanvas(
            ballRadiusPx,
            ballSpacingDp,
            ballCount,
            alphas,
            color
        )
    )
}

@Composable
fun BallPulseSyncIndicator(
    color: Color = Color.Unspecified,
    ballSize: Float = 8f,    // in dp
    spacing: Float = ballSize / 2,    // in dp
    animationDuration: Int = 350,
    delay: Long = (animationDuration * 0.42f).toLong() // in ms
) {
    val density = LocalDensity.current
    val ballSizePx = with(density) { ballSize.dp.toPx() }
    val spacingDp = with(density) { spacing.dp.toPx() }
    // The width fits three balls and two gaps, and the height is 1.2 ball sizes. For example, 16
    // px balls with 8 px gaps give 64 × 19.2 px.
    val drawRange = Size(
        ballSizePx * 3 + spacingDp * 2,
        ballSizePx * 1.2f
    )
    // Stays false until the canvas is laid out, so earlier frames are dropped and every position
    // stays 0.
    var visible by remember { mutableStateOf(false) }

    val positions = (1..3).map { index ->
        var animatedValue by remember { mutableStateOf(0.0f) }
        LaunchedEffect(Unit) {
            // Ball index waits (index + 1) × delay. With the default 147 ms that is 294, 441 and
            // 588 ms.
            delay(index * delay + delay)
            animate(
                initialValue = 0f,
                targetValue = drawRange.height,
                initialVelocity = 0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = animationDuration,
                        delayMillis = 0
                    ),
                    repeatMode = RepeatMode.Reverse
                )
            ) { value, _ ->
                if (visible) {
                    animatedValue = value
                }
            }
        }
        animatedValue
    }

    // onGloballyPositioned sets visible after the first layout pass, which lets the animation
    // values through.
    Canvas(
        modifier = Modifier.fillMaxSize().onGloballyPositioned { visible = true },
        onDraw = BarDrawer(
            drawRange,
            color,
            ballSizePx,
            spacingDp,
            positions
        )
    )
}
