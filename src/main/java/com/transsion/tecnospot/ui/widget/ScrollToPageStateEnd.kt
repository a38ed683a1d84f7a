/*
 * Animates to the last index of pageState; with the initial pageState, whose pageCount is 0, the
 * target is -1.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi

@OptIn(ExperimentalFoundationApi::class)
suspend fun BannerState.scrollToPageStateEnd() {
    animateToPage(pageState.pageCount - 1)
}
