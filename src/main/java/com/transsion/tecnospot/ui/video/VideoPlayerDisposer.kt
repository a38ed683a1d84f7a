/*
 * Releases the player model when the Compose effect that returned this result is disposed.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.DisposableEffectResult

class VideoPlayerDisposer(private val model: VideoPlayerModel) : DisposableEffectResult {
    override fun dispose() {
        model.release()
        println("!!VideoPlayerDisposableEffect onDispose()")
    }
}
