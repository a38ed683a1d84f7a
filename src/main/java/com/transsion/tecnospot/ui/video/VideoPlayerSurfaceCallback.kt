/*
 * Hands each new Surface to onSetSurface at once, then registers a SetSurfaceCallback built from 1
 * and the same onSetSurface on the receiver for that surface. The receiver must be a
 * BaseAndroidExternalSurfaceStateReceiver, or the cast throws. The width and height are not used.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import com.transsion.tecnospot.ui.BaseAndroidExternalSurfaceStateReceiver
import com.transsion.tecnospot.ui.SurfaceCoroutineScope

class VideoPlayerSurfaceCallback(
    private val onSetSurface: (Surface?) -> Unit
) : suspend (SurfaceCoroutineScope, Surface, Int, Int) -> Unit {
    override suspend fun invoke(stateReceiver: SurfaceCoroutineScope, surface: Surface, width: Int, height: Int) {
        onSetSurface(surface)
        (stateReceiver as BaseAndroidExternalSurfaceStateReceiver).registerSurfaceCallback(
            surface,
            SetSurfaceCallback(1, onSetSurface)
        )
    }
}
