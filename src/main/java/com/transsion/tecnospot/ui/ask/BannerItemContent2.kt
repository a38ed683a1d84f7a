/*
 * Renders one banner page: the image of the item at position page, loaded asynchronously to fill
 * the width of a padded, rounded, translucent grey box that handles clicks. The click handler is
 * created once and kept across recompositions.
 */
package com.transsion.tecnospot.ui.ask

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.product_mall.ProductMallProvider
import com.transsion.tecnospot.ui.widget.BannerScope
import androidx.compose.foundation.shape.RoundedCornerShape

class BannerItemContent2(
    private val items: MutableState<List<BannerItem>>,
) : @Composable BannerScope.(Int, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: BannerScope,
        page: Int,
        index: Int
    ) {
        // Reads the list state on every call, so replacing the list recomposes the page; page must
        // be a valid index into the current list.
        val item = items.value[page]
        val localConfiguration: Context = LocalContext.current
        // Padding comes before clip and background, so the grey fill and rounded corners sit
        // inside the 12 by 10 dp margin.
        val modifier = Modifier.fillMaxSize()
            .padding(12.dp, 10.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.LightGray.copy(alpha = 0.3f))
        Box(
            modifier = modifier.clickable(onClick = remember { ProductMallProvider(18) })
        ) {
            // FillWidth keeps the aspect ratio, so an image taller than the box is trimmed at its
            // rounded edges.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
