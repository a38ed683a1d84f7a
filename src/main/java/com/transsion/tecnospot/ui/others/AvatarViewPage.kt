/*
 * Previews a picked image as a round avatar with cancel and confirm buttons. Both buttons pop the
 * page first. Confirm then launches updateAvatar in the scope passed in by the caller. That
 * coroutine belongs to the caller's scope, not to this page's composition, so it keeps running
 * after the page is popped.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The picked picture [imageItem] as the new avatar, cropped round. Confirming pops the page and
 * sets it as the member's avatar ([updateAvatar]); cancelling pops it and keeps the old one.
 */
@Composable
internal fun AvatarViewPage(
    scope: CoroutineScope,
    controller: NavigatorController,
    ctx: Context,
    imageItem: ImageItem,
) {
    val colors = LocalOsColorScheme.current
    Column(
        modifier = Modifier.fillMaxSize().background(colors.bgPrimary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth then aspectRatio(1f) makes a square as wide as the screen. The clip turns
        // it into a circle, and Crop fills it without distortion.
        AsyncImageEx(
            imageItem.filePath, null,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Row {
            TextButton(onClick = { controller.pop() }) {
                Text(ctx.getString(R.string.cancel), color = colors.textSecondary)
            }
            // The pop comes before the launch, so the page closes at once and the avatar update
            // continues in the caller's scope.
            TextButton(onClick = {
                controller.pop()
                scope.launch { updateAvatar(controller, ctx, imageItem) }
            }) {
                Text(ctx.getString(R.string.confirm), color = colors.brandPrimary)
            }
        }
    }
}
