/*
 * Holds a pair of transition callbacks that receive a Float together with the screens on either
 * side of a push or pop, plus the Float animation spec that drives them.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Immutable

/**
 * Defaults to a 450ms tween with a cubic-bezier easing.
 */
@Immutable
data class TransAnimation(
    val onPushAnim: (Float, Screen?, Screen) -> Unit,
    val onPopAnim: (Float, Screen, Screen?) -> Unit,
    val animationSpec: AnimationSpec<Float> = tween(
        durationMillis = 450,
        easing = CubicBezierEasing(
            a = 0.2f,
            b = 0.0f,
            c = 0.0f,
            d = 1.0f,
        )
    ),
)
