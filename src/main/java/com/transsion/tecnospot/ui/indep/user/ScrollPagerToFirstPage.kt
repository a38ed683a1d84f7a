/*
 * Animates the pager back to page 0 and suspends until it arrives.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.pager.PagerState

internal suspend inline fun scrollPagerToFirstPage(pagerState:PagerState) {
    pagerState.animateScrollToPage(0)
}
