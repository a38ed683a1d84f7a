/*
 * Scrolls the nested scroll view by the given amount, suspending until scrollBy returns.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.ui.widget.NestedScrollViewState

internal suspend fun scrollByExtra(it: NestedScrollViewState, extra: Float) {
    it.scrollBy(extra)
}
