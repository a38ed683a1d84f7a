/*
 * Sends each pushed screen either to the inherited NavigatorController push or to a separate
 * ComposeActivity. When navigationBlocked.element is true, pushScreen uses the parent's push with
 * the given animation and label. When it is false, animation and label are ignored, and the
 * content is wrapped in VideoComposeLambda2 with mode 4 and handed to ComposeActivity.start. The
 * flag is a shared Ref.BooleanRef that is read on every push, so any holder of the same reference
 * can switch the route between pushes.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.runtime.Composable
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TransAnimation
import kotlin.jvm.internal.Ref

class VideoPlayerNavigator(
    scope: kotlinx.coroutines.b0_2,
    private val navigationBlocked: Ref.BooleanRef,
    private val context: Context,
    content: androidx.compose.runtime.internal.a_2,
    onPop: VideoPopCallback,
) : NavigatorController(false, content, null, null, null, onPop, scope) {
    override fun pushScreen(
        animation: TransAnimation,
        label: ((Any?) -> Unit)?,
        content: @Composable () -> Unit
    ) {
        if (navigationBlocked.element) {
            super.pushScreen(animation, label, content)
        } else {
            // Without in-place navigation the screen is opened in a separate ComposeActivity
            ComposeActivity.contentCallbacks
            ComposeActivity.start(
                context,
                null,
                androidx.compose.runtime.internal.a_2(-795162203, VideoComposeLambda2(content, 4), true),
                14
            )
        }
    }
}
