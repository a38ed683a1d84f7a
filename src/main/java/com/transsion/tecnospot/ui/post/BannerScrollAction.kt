/*
 * Moves the banner pager to one past the index from pagerState.d.e(), through pagerState.s.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.BannerStateV2

class BannerScrollAction(private val bannerState: BannerStateV2) {
    suspend operator fun invoke() {
        bannerState.pagerState.s(bannerState.pagerState.d.e() + 1)
    }
}
