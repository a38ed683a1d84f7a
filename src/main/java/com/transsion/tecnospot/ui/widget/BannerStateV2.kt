package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import co.touchlab.kermit.Logger

/**
 * Pager state for a banner. When infinite is on, virtual page indexes are mapped back onto real
 * pages.
 */
class BannerStateV2(infinite: Boolean, val pageCount: () -> Int) {
    // An infinite banner starts in the middle of the virtual page range so it can scroll both ways.
    val pagerState: PagerState = PagerState(if (infinite) 1073741823 else 0) {
        if (infinite) Int.MAX_VALUE else pageCount()
    }
    val infiniteEnabled = mutableStateOf(infinite)

    init {
        Logger.d { "!!BannerV2(): BannerStateV2()" }
    }

    /**
     * When infinite is off, the index comes back unchanged. When it is on, the start page
     * 1073741823 maps to floorMod(0, pageCount).
     */
    fun toActualPage(i: Int): Int =
        if (infiniteEnabled.value) floorMod(i - 1073741823, pageCount()) else i
}
