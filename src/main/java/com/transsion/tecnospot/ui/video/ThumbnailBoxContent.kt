/*
 * Content block for a BoxWithConstraints that loads imageUrl with a crossfade and shows light grey
 * until the image arrives. The request width is the box's maximum width and the height is
 * Undefined, so only the width bounds the decoded size.
 */
package com.transsion.tecnospot.ui.video

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Dimension
import coil3.size.Size

class ThumbnailBoxContent(val context: Context, val imageUrl: String) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        val px = p1 as BoxWithConstraintsScope
        var px2 = p3
        // When the caller has not set the scope's change bits, the Composer is asked: 4 marks the
        // scope changed, 2 marks it unchanged.
        if ((p3 and 6) == 0) {
            px2 = px2 or if (p2.changed(p1)) 4 else 2
        }
        // The body is skipped only when the flags say nothing changed and the Composer allows
        // skipping.
        if (!p2.shouldExecute((px2 and 0x13) != 18, px2 and 1)) {
            p2.skipToGroupEnd()
            return
        }

        // max(1, ...) keeps the requested width at least 1 pixel when the box is measured with
        // zero maximum width.
        val imageRequest = ImageRequest.Builder(context).data(imageUrl).crossfade(true)
            .size(Size(Dimension(Math.max(1, px.constraints.maxWidth)), Dimension.Undefined)).build()
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = ColorPainter(Color.LightGray),
        )
    }
}
