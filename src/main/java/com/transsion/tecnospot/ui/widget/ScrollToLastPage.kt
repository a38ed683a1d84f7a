/*
 * Animates one page back, because pageCount() returns the current page.
 */
package com.transsion.tecnospot.ui.widget

suspend fun BannerState.scrollToLastPage() {
    animateToPage(pageCount() - 1)
}
