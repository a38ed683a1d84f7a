/*
 * Draws one fixed-size attachment tile over a translucent grey background: an asynchronously
 * loaded image for type 1 or a missing type, and a centered white icon otherwise. A positive index
 * adds a half-black overlay with a "+index" label in the bottom end corner.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.PostAttachment

class AttachmentItem(
    private val width: Float,
    private val height: Float
) : @Composable BoxScope.(PostAttachment, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxScope,
        att: PostAttachment,
        index: Int
    ) {
        // width and height are taken as dp values, and the tile keeps this size whatever the
        // loaded image measures.
        val localAttModify = Modifier.width(width.dp).height(height.dp)
            .background(Color.LightGray.copy(alpha = 0.3f))
        Box(modifier = localAttModify) {
            // An attachment without a type is shown as an image
            if ((att.type ?: 1) == 1) {
                // The request uses the composition's context and fades the image in once it loads.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(att.url)
                    .crossfade(true)
                    .build()
                // The ratio is width over height, or 1 when either is missing; for example, 600 by
                // 1000 gives 0.6.
                val ratio = att.width?.let { w -> att.height?.let { h -> w.toFloat() / h } } ?: 1f
                // Tall images fill the height, wide ones the width, the rest are cropped
                val contentScale = when (ratio.toDouble()) {
                    in 0.0..<0.7 -> ContentScale.FillHeight
                    in 0.7..<1.3 -> ContentScale.Crop
                    in 1.3..Double.MAX_VALUE -> ContentScale.FillWidth
                    else -> ContentScale.None
                }
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )
            } else {
                Icon(
                    imageVector = com.facebook.appevents.cloudbridge.d_2.u(),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White
                )
            }
            // Drawn after the image or icon, so the overlay covers it; index 3 shows "+3", while 0
            // or less adds nothing.
            if (index > 0) {
                Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))) {
                    Text(
                        text = "+$index",
                        modifier = Modifier.align(Alignment.BottomEnd).padding(4.5.dp),
                        color = Color(0xFFFFFFFF),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
