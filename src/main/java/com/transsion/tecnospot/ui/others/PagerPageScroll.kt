/*
 * Animates the pager to the given page, suspending until the scroll ends.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollPagerToPage(page: Int) {
    animateScrollToPage(page)
}
