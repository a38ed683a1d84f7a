/*
 * Writes the item's productId, converted with toString, into the Bundle given as p1 under the key
 * "p_id", then returns Unit.
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.RedemptionItem

class ProductIdBundleWriter(
    private val item: RedemptionItem,
    private val branch: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val it = p1 as Bundle
        it.putString("p_id", item.productId.toString())
        return Unit
    }

}
