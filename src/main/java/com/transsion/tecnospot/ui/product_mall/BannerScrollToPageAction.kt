/*
 * Animates a pager to a given page index, as a suspend action invoked like a function.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.pager.PagerState

class BannerScrollToPageAction(
    private val bannerState: PagerState,
    private val index: Int
){
    suspend operator fun invoke(){
        bannerState.animateScrollToPage(index)

    }
}
