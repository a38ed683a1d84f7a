/*
 * Adapts putProductArgs on the page state into a Bundle writer, binding the position, product and
 * series pair when the writer is constructed.
 */
package com.transsion.tecnospot.model.indep

import android.os.Bundle

class ProductCategoryBundleWriter(
    private val state: ProductCategoryPage3DynamiteState,
    private val position: Int,
    private val product: Product,
    private val indexedSeriesData: Pair<String?, String?>,
    private val type: Int
) : (Bundle) -> Unit {

    override operator fun invoke(bundle: Bundle) {
        when (type) {
            0 -> {
                // Both type branches make the same call, so type has no effect on what is written.
                state.putProductArgs(
                    bundle, position, product, indexedSeriesData
                )
            }
            else -> {
                state.putProductArgs(
                    bundle, position, product, indexedSeriesData
                )
            }
        }
    }
}
