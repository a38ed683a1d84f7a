/*
 * Jumps a pager, without animation, to the index of a given list entry, as a callable suspend
 * action.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.pager.PagerState

class BannerScrollToIndexAction(
    private val bannerState: PagerState,
    private val indexed: IndexedValue<*>
){
    suspend operator fun invoke(){
        bannerState.scrollToPage(indexed.index)

    }
}
