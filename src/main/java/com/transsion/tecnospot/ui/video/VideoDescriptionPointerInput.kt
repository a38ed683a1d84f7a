/*
 * Detects taps on the video description and runs a handler built from the navigator controller and
 * the shown post on each tap.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun VideoDescriptionPointerInput(
    scope: PointerInputScope,
    navigator: NavigatorController,
    post: Post
) = scope.detectTapGestures(onTap = VideoPageLambda(5, navigator, post))
