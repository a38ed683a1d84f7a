/*
 * Snaps the banner pager to its current page without animation; TopBannerAutoScroll launches it
 * when its auto-scroll loop is cancelled.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.ui.widget.BannerStateV2
import kotlinx.coroutines.CoroutineScope

class ScrollBannerToCurrentPage(val bannerState: BannerStateV2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pagerState = this.bannerState.pagerState
        pagerState.scrollToPage(pagerState.currentPage)
    }
}
