/*
 * Adapts a pager page callback into a banner page callback: when looping, the pager page minus
 * pageOffset goes through loopIndex with pageCount to get the banner index, which is passed to
 * pageContent together with the raw page.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import co.touchlab.kermit.Logger

class BannerPagerContent(
    val looping: Boolean,
    val pageOffset: Int,
    val pageCount: Int,
    val pageContent: (BannerScopeImpl, Int, Int, Composer?, Int) -> Unit,
    val bannerScope: BannerScopeImpl
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer?,
        changed: Int
    ) {
        val realIndex = if (looping) loopIndex(page - pageOffset, pageCount) else page
        Logger.d("!!BannerV1(): $realIndex, $page")
        // Shifting by 3 and masking with 0x380 moves bits 4–6 of the incoming flags into bits 7–9,
        // for example changed 0x70 becomes 0x380.
        pageContent.invoke(bannerScope, realIndex, page, composer, (changed shl 3) and 0x380)
    }

}
