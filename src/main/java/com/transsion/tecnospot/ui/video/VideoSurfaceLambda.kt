/*
 * Kind 0 registers a handler that passes each surface the external surface scope provides to
 * callback; any other kind expects a Surface argument and calls callback with null.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import com.transsion.tecnospot.ui.AndroidExternalSurfaceScope

class VideoSurfaceLambda(val kind: Int, val callback: (Surface?) -> Unit) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val scope = p as AndroidExternalSurfaceScope
                scope.onSurface { surface, _, _ ->
                    callback(surface)
                }
            }

            else -> {
                @Suppress("UNUSED_VARIABLE")
                val surface = p as Surface
                callback(null)
            }
        }
    }
}
