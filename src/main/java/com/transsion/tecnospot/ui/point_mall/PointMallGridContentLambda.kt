/*
 * Fills a lazy grid with point mall items, chosen by caseIndex. Index 0 treats the receiver as a
 * staggered grid scope, and any other index treats it as a plain grid scope. Both paths read the
 * current list from state and register one entry per element. Each entry is drawn by
 * PointMallItemContent, which shares the same exposure filter, state, model and navigator and
 * differs only by its case number.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.lazy.grid.g_2
import androidx.compose.foundation.lazy.staggeredgrid.d_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.widget.NavigatorController

class PointMallGridContentLambda(
    val caseIndex: Int,
    val exposureFilter: DynamiteExposureFilteredStateV2,
    val state: UpdatableState,
    val homePageModel: PointMallHomePageModel,
    val navigator: NavigatorController,
) : (Any?) -> Any? {
    /**
     * Every caseIndex except 0 takes the plain grid path.
     */
    override fun invoke(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> return invoke(
                receiver as d_2,
            )

            else -> return invoke(
                receiver as g_2,
            )
        }
    }

    fun invoke(staggeredGridScope: d_2): Unit {
        // The list is read once per call, so the item count is its size at that moment. An empty
        // list registers no items, and a non-List value throws.
        val items =
            (state.observableState as l2_2<*>).value as List<*>
        // Item content is PointMallItemContent case 0 under the fixed key -415115900.
        d_2.q(
            staggeredGridScope,
            items.size,
            null,
            androidx.compose.runtime.internal.a_2(
                -415115900,
                PointMallItemContent(
                    0,
                    exposureFilter,
                    state,
                    homePageModel,
                    navigator,
                ),
                true
            ),
            14
        )
        return Unit
    }

    fun invoke(
        gridScope: g_2,
    ): Unit {
        val items =
            (state.observableState as l2_2<*>).value as List<*>
        // This path uses PointMallItemContent case 1 under the key -2069930267.
        g_2.q(
            gridScope,
            items.size,
            androidx.compose.runtime.internal.a_2(
                -2069930267,
                PointMallItemContent(
                    1,
                    exposureFilter,
                    state,
                    homePageModel,
                    navigator,
                ),
                true
            )
        )
        return Unit
    }
}
