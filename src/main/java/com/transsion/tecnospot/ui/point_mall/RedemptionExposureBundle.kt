package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.RedemptionItem
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel

/**
 * Fills the exposure event parameters of a redemption item.
 */
class RedemptionExposureBundle(
    @JvmField val item: RedemptionItem,
    @JvmField val model: PointMallHomePageModel,
    @JvmField val variant: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("p_id", item.productId.toString())
        // A selectedRange that is not a Pair throws ClassCastException, and an empty ranges list
        // throws at ranges[0].
        val range = (model.selectedRange as l2_2).value as Pair<*, *>
        // The first range stands for "no filter" and is not reported
        val rangeText = if (range == model.ranges[0]) {
            null
        } else {
            "${range.first}-${range.second}"
        }
        // The key is put even when rangeText is null.
        bundle.putString("range_st", rangeText)
    }
}
