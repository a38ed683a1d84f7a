package com.transsion.tecnospot.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle

/**
 * Content for the home pager: it fills the column above the bottom bar and keeps every page
 * composed.
 */
@Composable
fun ColumnScope.HomePagerContent(pagerState: PagerState, pages: List<HomeConfigureBean>) {
    // Clamped at 0 so a page count of 0 yields 0, not -1; for example, 4 pages yield 3.
    val max = Math.max(0, pagerState.pageCount - 1)
    // Pages are drawn by PagerPageContent, which gets the same pagerState and pages list as this
    // function.
    val pageContent = PagerPageContent(pagerState, pages)
    HorizontalPagerWithLifecycle(
        pagerState,
        Modifier.weight(1.0f).fillMaxWidth(1.0f),
        beyondBoundsPageCount = max,
    ) { page -> with(pageContent) { invoke(page) } }
}
