/*
 * Writes a product's analytics fields into a Bundle: the product code under "p_id", the category
 * name under "p_type" and, when a promotion price exists, that price under "cost". It can be
 * passed as a (Bundle) -> Unit builder, and both kind branches write the same keys.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategory

class ProductAnalyticsBundle(
    @JvmField val product: Product,
    @JvmField val category: ProductCategory,
    @JvmField val kind: Int
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            0 -> {
                bundle.apply {
                    putString(
                        "p_id", product.productCode
                    )
                    putString(
                        "p_type", category.name
                    )
                    // A null promotion price leaves "cost" absent instead of writing zero.
                    // Otherwise the value is converted with toLong before it is stored.
                    product.promotionPriceValue?.toLong()?.let { price ->
                        putLong("cost", price)
                    }
                }
            }

            else -> {

                bundle.apply {
                    putString(
                        "p_id", product.productCode
                    )
                    putString(
                        "p_type", category.name
                    )
                    product.promotionPriceValue?.toLong()?.let { price ->
                        putLong("cost", price)
                    }
                }
            }
        }
    }
}
