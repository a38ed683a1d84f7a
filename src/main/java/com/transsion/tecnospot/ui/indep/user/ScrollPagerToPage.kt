/*
 * Animates the pager to the given page and suspends until the scroll ends.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.pager.PagerState

internal suspend inline fun scrollPagerToPage(pagerState:PagerState, page:Int) {
    pagerState.animateScrollToPage(page)
}
