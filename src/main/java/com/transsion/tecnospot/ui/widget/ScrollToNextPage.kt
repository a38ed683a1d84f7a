/*
 * Animates one page forward from the current page, for example from 3 to 4.
 */
package com.transsion.tecnospot.ui.widget

suspend fun BannerState.scrollToNextPage() {
    animateToPage(pageCount() + 1)
}
