/*
 * Fills a Bundle with arguments for the category page in two steps. Type 0 passes two event names
 * and a type-1 instance of this class, sharing the same state, to fillCommonArgs. Type 1 writes
 * the referrer, the elapsed time and the current category fields read from the shared page state.
 */
package com.transsion.tecnospot.model.indep

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs

class CategoryBundleInitializer(
    private val state: ProductCategoryPage3DynamiteState,
    private val type: Int
) : (Bundle) -> Unit {

    override operator fun invoke(bundle: Bundle) {
        when (type) {
            0 -> {
                bundle.fillCommonArgs(
                    "newcategory", "newcategory_show",
                    CategoryBundleInitializer(state, 1)
                )
            }
            else -> {
                bundle.putString("referrer", "homepage")
                // dur is left out entirely when no enterListener is set, and its value is
                // truncated to whole milliseconds.
                state.enterListener?.let {
                    bundle.putLong("dur", it.elapsedNow().inWholeMilliseconds)
                }
                (state.model.selectedCategory.value as? ContentType.ProductCategory)?.let {
                    // Category fields are written only when seriesList.valueOrNull is non-null, so
                    // a category without series data leaves all of them out.
                    it.seriesList.valueOrNull?.let { seriesList ->
                        bundle.putString("category_id", "${it.category.id}")
                        bundle.putString("category_nm", it.category.name)
                        // With an empty series list, sub_category_nm is left out while category_id
                        // and category_nm are still written.
                        seriesList.firstOrNull()?.let { series ->
                            bundle.putString("sub_category_nm", series.name)
                        }
                    }
                }
            }
        }
    }
}
