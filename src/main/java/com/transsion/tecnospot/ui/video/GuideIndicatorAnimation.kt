/*
 * Bounces the guide indicator forever between offset zero and minus moveLength, passing each
 * animated value through a content block into the offset state.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.w_2
import androidx.compose.runtime.MutableState

suspend fun GuideIndicatorAnimation(
    moveLength: Float,
    relaunchFlag: MutableState<*>,
    offsetY: MutableState<*>
) {
    // Skips the animation whenever the relaunch flag is true.
    if (!(relaunchFlag.value as Boolean)) {
        val endOffset = -moveLength
        // Each 1000 ms leg reverses direction, so moveLength 40 swings 0 to -40 to 0 every two
        // seconds.
        val animationSpec = infiniteRepeatable(tween(1000, 0, w_2.a), RepeatMode.Reverse)
        val content = PostDetailContent(offsetY, 1)
        animate(0.0F, endOffset, animationSpec = animationSpec, block = content)
    }
}
