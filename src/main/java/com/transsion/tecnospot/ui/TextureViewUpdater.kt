package com.transsion.tecnospot.ui

import android.view.TextureView
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

class TextureViewUpdater(
  private val size: Long, private val surfaceState: AndroidEmbeddedExternalSurfaceState,
  private val onStateReady: (AndroidEmbeddedExternalSurfaceState) -> Unit,
  private val opaque: Boolean, private val transformMatrix: FloatArray?
) : (TextureView) -> Unit {
  override fun invoke(view: TextureView) {
    if (size != 0L)
      // When no texture exists yet, the buffer size is skipped but still recorded on the state
      // below.
      view.surfaceTexture?.setDefaultBufferSize((size shr 32).toInt(), size.toInt())
    surfaceState.size = size // make local state reference to current size
    // only on first creation
    // make sure we have the latest surface state references
    if (view.surfaceTextureListener != surfaceState) {
      onStateReady(surfaceState)
      view.surfaceTextureListener = surfaceState
      // The texture is already available, so the listener's available callback won't fire for it.
      // The surface == null check keeps this from repeating.
      if (view.isAvailable && surfaceState.surface == null) {
        println("!!onSurfaceTextureAvailableManual")
        surfaceState.onSurfaceTextureAvailable(view.surfaceTexture!!, view.width, view.height)
      }
    }
    view.isOpaque = opaque
    // null resets to the identity transform
    view.setTransform(transformMatrix?.let { surfaceState.textureTransform.apply { setFrom(Matrix(transformMatrix)) } })
  }
}
