/*
 * Fills an analytics Bundle with the product's code under item_id and tags it as hotsales,
 * returning Unit; variant 0 uses the module key, any other variant the type key plus the product
 * name.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import com.transsion.tecnospot.model.Product

class ProductAnalyticsBundleAction(
    val product: Product,
    val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a Bundle, or the cast throws.
        val bundle = p1 as Bundle
        when (variant) {
            // Exposure event parameters
            0 -> {
                bundle.putString("item_id", this.product.productCode)
                bundle.putString("item_module", "hotsales")
            }
            // Click event parameters
            else -> {
                bundle.putString("item_id", this.product.productCode)
                bundle.putString("item_type", "hotsales")
                bundle.putString("item_title", this.product.productName)
            }
        }
        return Unit
    }
}
