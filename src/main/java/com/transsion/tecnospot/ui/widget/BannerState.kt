/*
 * Holds a Compose PagerState for a banner and animates it to a given page over 800 ms. The scroll
 * extension functions in this package call animateToPage with targets worked out from this state.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class BannerState(
    var initialPage: Int,
) {
    /**
     * Starts as a PagerState with pageCount 0; because it is a var, the code that owns the pager
     * can replace it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    var pageState: PagerState = object : PagerState() {
        override val pageCount: Int
            get() = 0
    }
    val pageIndex = mutableStateOf(0)

    /**
     * Suspends until the 800 ms tween to page has run.
     */
    @OptIn(ExperimentalFoundationApi::class)
    suspend fun animateToPage(page: Int) {
        val animateSpec = tween<Float>(durationMillis = 800)
        pageState.animateScrollToPage(page, animationSpec = animateSpec)
    }

    // Index of the page currently shown by the pager.
    @OptIn(ExperimentalFoundationApi::class)
    fun pageCount() = pageState.currentPage

    /**
     * Saves only the current page as an Int and restores a new BannerState with that page as
     * initialPage; the restored pageState starts afresh.
     */
    companion object {
        @OptIn(ExperimentalFoundationApi::class)
        val Saver: Saver<BannerState, *> = Saver<BannerState, Int>(
            save = { state -> state.pageState.currentPage },
            restore = { page -> BannerState(page) }
        )
    }
}
