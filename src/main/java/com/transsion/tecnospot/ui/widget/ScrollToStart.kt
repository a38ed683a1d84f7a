/*
 * Animates back to page 0 with the same 800 ms tween.
 */
package com.transsion.tecnospot.ui.widget

suspend fun BannerState.scrollToStart() {
    animateToPage(0)
}
