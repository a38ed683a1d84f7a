/*
 * Handles a click on a redemption item. It first sends a point_click event under pointsmall for
 * the captured item, then builds that item's page content and navigates to it through the captured
 * controller. The two branches differ only in the variant passed to RedemptionClickParams and
 * RedemptionItemContent and in the integer key given to a_2.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.internal.a_2
import com.transsion.tecnospot.model.RedemptionItem
import com.transsion.tecnospot.model.dynamiteEvent
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Reports the click on a redemption item and opens its page.
 */
class PointClickHandler(
    @JvmField val controller: NavigatorController,
    @JvmField val item: RedemptionItem,
    @JvmField val variant: Int,
) : (RedemptionItem) -> Unit {
    override fun invoke(clicked: RedemptionItem) {
        when (variant) {
            0 -> {
                dynamiteEvent("pointsmall", "point_click", RedemptionClickParams(item, 0))
                val content = RedemptionItemContent(item, 0)
                val composableContent = a_2(-1061267456, content, true)
                controller.navigate(content = composableContent)
            }

            else -> {
                dynamiteEvent("pointsmall", "point_click", RedemptionClickParams(item, 1))
                val content = RedemptionItemContent(item, 1)
                val composableContent = a_2(-2048676631, content, true)
                controller.navigate(content = composableContent)
            }
        }
    }
}
