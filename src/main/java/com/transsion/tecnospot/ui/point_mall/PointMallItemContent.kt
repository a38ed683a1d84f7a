/*
 * Renders one point-mall redemption cell per index by reading the item list from the shared
 * updatable state. Each card gets an exposure-tracking modifier keyed by product id and a
 * remembered click handler. The constructor's kind picks the staggered card or the grid card, and
 * the matching 0 or 1 is passed downstream.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.RedemptionItem
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposureFiltered
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Item content for the point-mall redemption grid and staggered grid cells.
 * Each cell gets an exposure-tracking modifier keyed by the product id and a click handler.
 */
class PointMallItemContent(
    private val kind: Int, // 0 = staggered grid, 1 = grid
    private val exposureState: DynamiteExposureFilteredStateV2,
    private val state: UpdatableState,
    private val pageModel: PointMallHomePageModel,
    private val navigator: NavigatorController,
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // The state's value must be a List whose element at index is a RedemptionItem; an
        // out-of-range index or any other type throws.
        val item: RedemptionItem =
            ((state.mutableState as State<*>).value as List<*>)[index] as RedemptionItem
        val productId = item.productId

        // Any kind other than 0, not only 1, takes the grid branch, which passes 1 downstream.
        when (kind) {
            0 -> {
                // The bundle is remembered per item and page model, so recomposing with the same
                // item reuses it instead of rebuilding it.
                val exposure =
                    remember(item, pageModel) { RedemptionExposureBundle(item, pageModel, 0) }
                val modifier = Modifier.dynamiteExposureFiltered(productId, exposureState, exposure)
                val click = remember(item, navigator) { PointClickHandler(navigator, item, 0) }
                StaggeredRedemptionItemCard(modifier, item, click)
            }
            else -> {
                val exposure =
                    remember(item, pageModel) { RedemptionExposureBundle(item, pageModel, 1) }
                val modifier = Modifier.dynamiteExposureFiltered(productId, exposureState, exposure)
                val click = remember(item, navigator) { PointClickHandler(navigator, item, 1) }
                RedemptionItemCard(modifier, item, click)
            }
        }
    }

}
