/*
 * Callbacks for one video player model, chosen by int. Modes 0 and 1 are the same graphics-layer
 * block and keep the video invisible until playback has started. Mode 2 attaches a surface to the
 * player, and mode 3 seeks to a fraction of the duration. Any other mode registers model.release
 * on dispose and returns the DisposableEffect result; every other mode returns Unit.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope

class VideoPlayerEffects(
    val model: VideoPlayerModel,
    val int: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (int) {
            0 -> {
                val scrollScope = p1 as GraphicsLayerScope
                val alpha = if (model.hasStarted.value) 1f else 0f
                scrollScope.alpha = alpha
            }

            1 -> {
                val scrollScope = p1 as GraphicsLayerScope
                val alpha = if (model.hasStarted.value) 1f else 0f
                scrollScope.alpha = alpha
            }

            2 -> {
                // The argument must be a Surface here; each new surface replaces the player's
                // video output.
                val surface= p1 as Surface
                println("!!onSurface: $surface")
                model.player.setVideoSurface(surface)
            }

            3 -> {
                val progress= p1 as Float
                // The fraction is scaled by the duration: 0.25 of 60000 ms seeks to 15000 ms, and
                // the progress state is set to 0.25 right away.
                model.player.seekTo((progress * model.durationMs.value).toLong())
                model.playbackProgress.value = progress
            }
            else -> {
                // Only this mode returns a value Compose uses, the dispose result that releases
                // the model when the effect leaves composition.
                return (p1 as DisposableEffectScope).onDispose {
                    model.release()
                }
            }
        }
        return Unit
    }
}
