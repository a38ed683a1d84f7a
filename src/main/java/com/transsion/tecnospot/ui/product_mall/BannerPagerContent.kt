/*
 * Renders one pager page from a shared banner list, choosing the layout by pageType: type 0 loads
 * the element at the page index as a centered image, and any other type unwraps that element into
 * a SubBanner. The pager supplies its scope and the page index, and only the index is read.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * Each index the pager asks for must exist in banners. For a non-zero pageType, every element must
 * be a Pair whose second value is itself a Pair, or the casts throw.
 */
class BannerPagerContent(
    val banners: List<*>,
    val pageType: Int
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(
        bannerPagerState: PagerScope,
        pageIndex: Int
    ) {
        when (pageType) {
            0 -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The raw list element is given to the image loader as its data. Crossfade
                    // eases the change from the placeholder color to the loaded image.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(banners[pageIndex])
                        .crossfade(true)
                        .build()
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(24.dp)
                            .size(250.dp),
                        placeholder = ColorPainter(
                            androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.3F)
                        )
                    )
                }
            }
            else -> SubBanner(
                (banners[pageIndex] as Pair<*, *>).second as Pair<String?, TbuyPdListBanner?>
            )
        }
    }
}
