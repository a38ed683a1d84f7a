package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.layout.f1_2
import androidx.compose.ui.layout.g1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 scrolls the coupon pager to the page [size]; kind 1 places two children in a row,
 * each centred vertically within the height [size].
 */
class CouponPagerAction : (Any?) -> Unit {
    /**
     * first and second hold different types for each kind, and invoke casts them back by kind, so
     * only the matching constructor may set them.
     */
    val kind: Int
    val first: Any
    val second: Any
    val size: Int

    constructor(size: Int, pagerState: PagerState, coroutineScope: CoroutineScope) {
        kind = 0
        first = coroutineScope
        second = pagerState
        this.size = size
    }

    constructor(leading: g1_2, size: Int, trailing: g1_2) {
        kind = 1
        first = leading
        this.size = size
        second = trailing
    }

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val pagerState = second as PagerState
                // launch returns at once and the animated scroll runs in coroutineScope, so invoke
                // never suspends its caller.
                coroutineScope.launch { pagerState.animateScrollToPage(size) }
            }

            else -> {
                val leading = first as g1_2
                val trailing = second as g1_2
                val scope = arg as f1_2
                val leadingHeight = leading.b_3
                // Integer division centres within size: size 40 and height 24 give y = 8, and a
                // child taller than size gets a negative y.
                f1_2.h(scope, leading, 0, (size - leadingHeight) / 2)
                // The trailing child starts right after the leading one's width.
                f1_2.h(scope, trailing, leading.a, (size - trailing.b_3) / 2)
            }
        }
    }
}
