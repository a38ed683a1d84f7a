/*
 * Animates the pager to the stored index, suspending until the scroll ends.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.pager.PagerState

private class PagerScrollEffect(val pagerState: PagerState, val index:Int) {
    suspend fun run() {
        pagerState.animateScrollToPage(index)
    }
}
