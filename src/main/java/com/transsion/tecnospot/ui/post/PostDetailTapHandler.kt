/*
 * Pointer input for the post detail screen: it detects taps and passes each one to a
 * PostListActions built with 9, the page model and the navigator controller.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.widget.NavigatorController

class PostDetailTapHandler(
    val model: PostDetailPageModel,
    val navigatorController: NavigatorController,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = PostListActions(9, model, navigatorController))
    }
}
