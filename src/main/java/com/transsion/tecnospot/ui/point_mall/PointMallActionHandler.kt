/*
 * Runs one of four callbacks picked by branch, casting primary, secondary and p1 to that arm's
 * types and returning Unit. Arm 0 clears a validator error once a store is chosen, arm 1 updates
 * yOffset or pagerUserScrollEnabled from p1, arm 2 writes the chosen point range into a Bundle,
 * and any other branch tracks an exchange click, then calls onToPay.
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model

class PointMallActionHandler(
    private val branch: Int,
    private val primary: Any,
    private val secondary: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                val page = primary as StoreListPage2Model
                val error = secondary as OsTextFieldValidator
                // A null selectedStore leaves any existing error in place.
                if (page.selectedStore != null) {
                    error.error = null
                }
                return Unit
            }
            1 -> {
                val yOffset = primary as androidx.compose.runtime.z0_2<Number>
                val pagerUserScrollEnabled = secondary as androidx.compose.runtime.z0_2<Boolean>
                val it = p1 as x2.q0_2
                println("=======ov(${it.d()}, ${it.e()}): ${yOffset.value.toFloat()}")
                if (it.e()) {
                    // Each call keeps 90 percent of the offset, so 200 becomes 180, then 162.
                    yOffset.value = yOffset.value.toFloat() * 0.9f
                } else {
                    pagerUserScrollEnabled.value = true
                }
                return Unit
            }
            2 -> {
                val range = primary as kotlin.Pair<Any?, Any?>
                val records = secondary as PointMallHomePageModel
                // pointRanges needs at least one entry because get(0) runs on every call; a
                // Pair(100, 500) that differs from that first entry is written as "100-500".
                val `$this$dynamiteClick` = p1 as Bundle
                // The first range means no filter, so no range is reported
                `$this$dynamiteClick`.putString(
                    "range_st",
                    if (range == records.pointRanges.get(0)) {
                        null
                    } else {
                        "${
                            range.first
                        }-${range.second}"
                    },
                )
                return Unit
            }
            else -> {
                val onToPay = primary as () -> Any?
                val item = secondary as RedemptionItemDetail
                // Tracking comes first, so the click is recorded before onToPay runs.
                trackClick(
                    "pointsdetail", "exchange_click",
                    RedemptionItemClickLogger(item, 1),
                )
                onToPay()
                return Unit
            }
        }
    }

}
