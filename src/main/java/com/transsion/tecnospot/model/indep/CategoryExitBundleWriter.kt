/*
 * Writes exit arguments for the category page into a Bundle, using the same two-step pattern as
 * the entry writer. Type 0 passes two event names and a type-1 copy to fillCommonArgs; the copy
 * carries the same state and subTask flag. Type 1 adds the referrer, elapsed time, exit type, a
 * percentage scroll depth and the category fields.
 */
package com.transsion.tecnospot.model.indep

import android.os.Bundle
import com.transsion.tecnospot.model.fillCommonArgs
import kotlin.math.ceil

class CategoryExitBundleWriter(
    private val state: ProductCategoryPage3DynamiteState,
    private val subTask: Boolean,
    private val type: Int
) : (Bundle) -> Unit {

    override operator fun invoke(bundle: Bundle) {
        when (type) {
            0 -> {
                bundle.fillCommonArgs(
                    "newcategory", "newcategory_exit",
                    CategoryExitBundleWriter(state, subTask, 1)
                )
            }
            else -> {
                bundle.putString("referrer", "homepage")
                // dur is read from exitListener, not enterListener, and is skipped when
                // exitListener is null.
                state.exitListener?.let {
                    bundle.putLong("dur", it.elapsedNow().inWholeMilliseconds)
                }
                // subTask true is written as sub_task, and false as abort.
                bundle.putString("exit_type", if (subTask) "sub_task" else "abort")

                (state.model.selectedCategory.value as? ContentType.ProductCategory)?.let {
                    it.seriesList.valueOrNull?.let { seriesList ->
                        // Share of list rows (series headers plus products) scrolled past the last visible item
                        val scrollDepth: Float? =
                            state.lazyListState
                                ?.let { lazyListState ->
                                    if (seriesList.isNotEmpty())
                                        // An empty series list drops the list state here, so the
                                        // chain yields null and falls through to the elvis branch
                                        // below.
                                        lazyListState
                                    else
                                        null
                                }
                                ?.layoutInfo
                                ?.visibleItemsInfo
                                ?.lastOrNull()

                                ?.run { index + 1 }?.let { visibleItemsCurrCount ->
                                    seriesList.fold(0) { accCtr, series ->
                                        accCtr + series.products.size
                                    }.let { productsCount ->
                                        visibleItemsCurrCount.toFloat() /
                                                (seriesList.size + productsCount).toFloat()
                                    }
                                }
                                ?: if (seriesList.isEmpty()) {
                                    // With no series there is nothing to scroll, so the depth is
                                    // 0.
                                    0f
                                } else {
                                    // null here means the list state is missing or no item is
                                    // visible, and it is written as 0 below.
                                    null
                                }

                        // The depth is the last visible index plus one, divided by the series
                        // count plus the product count, then turned into a percentage and rounded
                        // up. For example, a last visible index of 4 with 2 series of 3 products
                        // each gives 5/8 = 0.625, which is written as 63.
                        bundle.putInt(
                            "scroll_depth",
                            ceil((scrollDepth ?: 0f) * 100).toInt()
                        )
                        bundle.putString("category_id", "${it.category.id}")
                        bundle.putString("category_nm", it.category.name)
                        seriesList.firstOrNull()?.let { series ->
                            bundle.putString("sub_category_nm", series.name)
                        }
                    }
                }
            }
        }
    }
}
