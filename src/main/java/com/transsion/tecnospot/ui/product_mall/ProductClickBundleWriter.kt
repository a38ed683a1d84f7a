/*
 * Fills a Bundle for a product edition: every kind writes p_id from the edition code and p_type
 * from the detail's category name.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition

class ProductClickBundleWriter(val kind: Int, val detail: ProductDetail2, val edition: ProductEdition) :
    (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        when (kind) {
            0 -> {

                with(bundle) {
                    bundle.putString("p_id", edition.code)
                    bundle.putString("p_type", detail.categoryName)
                    // Only kind 0 adds status 0; any other kind leaves status unset.
                    bundle.putInt("status", 0)
                }
            }

            else -> {
                with(bundle) {
                    bundle.putString("p_id", edition.code)
                    bundle.putString("p_type", detail.categoryName)
                }
            }
        }
    }
}
