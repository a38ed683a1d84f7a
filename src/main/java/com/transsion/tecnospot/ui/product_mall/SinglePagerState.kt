/*
 * Pager state fixed at exactly one page, for a list with a single placeholder entry.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.pager.PagerState

class SinglePagerState : PagerState() {
    override val pageCount: Int
        get() = 1
}
