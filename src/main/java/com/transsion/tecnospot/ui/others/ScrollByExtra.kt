/*
 * Scrolls the nested scroll view by the given extra distance.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.ui.widget.NestedScrollViewState

fun NestedScrollViewState.scrollByExtra(extra: Float) {
    scrollBy(extra)
}
