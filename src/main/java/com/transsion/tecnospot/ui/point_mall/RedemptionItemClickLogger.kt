/*
 * Writes a redemption item's product id, as text, under p_id and a fixed status of 0 into the
 * given Bundle.
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.RedemptionItemDetail

class RedemptionItemClickLogger constructor(
    val detail: RedemptionItemDetail,
    val kind: Int
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("p_id", detail.productId.toString())
        bundle.putInt("status", 0)
    }
}
