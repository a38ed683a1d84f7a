/*
 * Records a tab click for the starting page and for each later change of the pager's current page.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private class PagerTabTrackEffect(val pagerState: PagerState) {
    suspend fun run() {
        snapshotFlow { pagerState.currentPage }
            .collect(SearchTabClickCollector)
    }
}
