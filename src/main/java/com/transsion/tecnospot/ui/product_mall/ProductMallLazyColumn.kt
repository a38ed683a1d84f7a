/*
 * Implements a one-argument function that receives a lazy list scope and registers entries on it.
 * When items is null, nothing is added. Otherwise it first adds one header entry built by
 * HeaderItemLambda, but only when showHeader is true. It then adds a block of entries counted by
 * the list size, with ProductMallItemContent as their content.
 */
package com.transsion.tecnospot.ui.product_mall

import com.transsion.tecnospot.ui.coupon.HeaderItemLambda

class ProductMallLazyColumn(
    private val items: List<*>?,
    private val showHeader: Boolean,
    private val headerContent: androidx.compose.runtime.internal.a_2?,
    private val extra: Any?,
    private val spaceBy: Float,
    private val itemContent: Function2<*, *, *>?,
    private val onAction: Function1<*, *>?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.lazy.l_2
        val list = items
        if (list != null) {
            // header item
            if (showHeader) {
                val header = HeaderItemLambda(headerContent, extra, spaceBy, itemContent, 3)
                androidx.compose.foundation.lazy.l_2.r(
                    scope,
                    androidx.compose.runtime.internal.a_2(-672477531, header, true),
                    3
                )
            }

            // product card
            val size = list.size
            val content = ProductMallItemContent(list, headerContent, onAction, extra, spaceBy, itemContent)
            // An empty list still calls s, passing a count of zero.
            androidx.compose.foundation.lazy.l_2.s(
                scope,
                size,
                null,
                null,
                androidx.compose.runtime.internal.a_2(2053231123, content, true),
                6
            )
        }
        return Unit
    }
}
