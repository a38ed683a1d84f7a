/*
 * Adds the records to a LazyColumn scope, using the current size of state's observable list as the
 * count and drawing each index with a PointMallItemRenderer wrapped in a_2 under a branch-specific
 * key. Branch 0 uses renderer arm 0, branch 1 uses arm 2, and any other branch uses arm 1.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.UpdatableState

class RecordsLazyListContent(
    private val branch: Int,
    private val content: a_2,
    private val state: UpdatableState,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val LazyColumn = p1 as androidx.compose.foundation.lazy.l_2
        // The size is read once here, while each renderer reads the list again for its index.
        val size = (state.observableState as l2_2<List<Any?>>).value.size
        when (branch) {
            0 -> androidx.compose.foundation.lazy.l_2.s(
                LazyColumn,
                size,
                null,
                null,
                a_2(
                    915248359,
                    PointMallItemRenderer(0, content, state),
                    true,
                ),
                6
            )
            // Branch 1 maps to renderer arm 2, not arm 1, so its rows get the background and
            // divider rather than the 8f element.
            1 -> androidx.compose.foundation.lazy.l_2.s(
                LazyColumn,
                size,
                null,
                null,
                a_2(
                    1929048575,
                    PointMallItemRenderer(2, content, state),
                    true,
                ),
                6
            )
            else -> androidx.compose.foundation.lazy.l_2.s(
                LazyColumn, size, null, null,
                a_2(
                    1952578050,
                    PointMallItemRenderer(1, content, state),
                    true,
                ),
                6
            )
        }
        return Unit
    }

}
