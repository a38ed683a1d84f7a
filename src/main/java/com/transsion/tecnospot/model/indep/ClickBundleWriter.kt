/*
 * Writes click arguments into a Bundle from a loosely typed pair. Type 0 reads the pair as
 * category and sub-category names. Type 1 reads it as an index and a Store, or treats a null pair
 * as a click on the more button.
 */
package com.transsion.tecnospot.model.indep

import android.os.Bundle

class ClickBundleWriter(
    private val indexedStore: Pair<*, *>?,
    private val type: Int
) : (Bundle) -> Unit {

    override operator fun invoke(bundle: Bundle) {
        when (type) {
            0 -> {
                // Type 0 requires a non-null pair, and null throws here.
                val (categoryId, subCategoryId) = indexedStore!!

                bundle.putString("category_nm", categoryId as String?)
                bundle.putString("sub_category_nm", subCategoryId as String?)
            }
            else -> {
                bundle.putString(
                    "element_name",
                    if (indexedStore != null) "store_card" else "more_btn"
                )

                if (indexedStore != null) {
                    val (index, store) = indexedStore as Pair<Int, Store>

                    // position is one-based, so index 0 is written as 1.
                    bundle.putInt("position", index + 1)
                    bundle.putLong("store_id", store.id)
                    bundle.putString("store_name", store.name)
                }
            }
        }
    }
}
