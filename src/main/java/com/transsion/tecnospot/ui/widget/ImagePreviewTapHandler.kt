/*
 * Pointer handler that runs tap detection on the preview with an empty onTap callback.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class ImagePreviewTapHandler(private val screen: Screen) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps looping for the life of the pointer scope, one tap after
        // another.
        detectTapGestures(
            onTap = {

            }
        )
    }
}
