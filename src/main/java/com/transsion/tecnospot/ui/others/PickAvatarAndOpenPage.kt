/*
 * Lets the user pick one image. If one was picked, it slides in the avatar view page for that
 * image, passing on the same context, controller and scope. A null or empty selection opens
 * nothing.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.MediaPicker
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SlideTransition
import kotlinx.coroutines.CoroutineScope
import picker.ImageOnly

internal suspend fun pickAvatarAndOpenPage(
    ctx: Context,
    controller: NavigatorController,
    scope: CoroutineScope,
) {
    val selection: List<ImageItem>? = MediaPicker.pickMedia(ctx, ImageOnly, 1)
    if (selection?.firstOrNull() != null) {
        val first = selection.first()
        controller.push(animation = SlideTransition) {
            AvatarViewPage(
                scope = scope,
                controller = controller,
                ctx = ctx,
                imageItem = first,
            )
        }
    }
}
