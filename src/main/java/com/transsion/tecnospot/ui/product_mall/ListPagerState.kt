/*
 * Pager state whose page count is the size of the given list, so pages match its entries.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.pager.PagerState

class ListPagerState(
    private val items: List<*>
) : PagerState(){
    override val pageCount: Int
        get() = items.size
}
