/*
 * Turns one of five UI actions into a single no-argument function object, picked by kind, with
 * first and second carrying the arguments that action needs. Kinds 0 and 1 start an asynchronous
 * reload of a category page or of one category; kind 2 switches the page to a clicked category and
 * records the click; kind 3 pops the navigator, returning the site and current selection when
 * currency info exists; any other kind removes one product from the selection.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.DynamiteParamsBuilder
import com.transsion.tecnospot.model.indep.OperateType
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * first and second are cast without checks to the types the chosen kind expects, so a mismatch
 * throws ClassCastException only when invoke runs.
 */
class ProductActionLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
) : () -> Any {

    /**
     * Arguments are swapped on purpose: clicked becomes first and page becomes second, matching
     * the casts in the kind 2 branch.
     */
    constructor(page: ProductCategoryPage3Model, clicked: OperateType.ProductCategory) : this(2, clicked, page)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val page = second as ProductCategoryPage3Model
                // launch returns at once and its Job is dropped, so invoke finishes before the
                // reload does.
                scope.launch {
                    page.reload()
                }
            }
            1 -> {
                val scope = first as CoroutineScope
                val category = second as ContentType.ProductCategory
                scope.launch {
                    category.reload()
                }
            }
            2 -> {
                val clicked = first as OperateType.ProductCategory
                val page = second as ProductCategoryPage3Model
                val nextCategory = clicked.category
                page.selectedType.value = clicked
                val existing = page.selectedCategory.value
                // Reuse the current category content and reset its loaded series
                page.selectedCategory.value = if (existing is ContentType.ProductCategory) {
                    // apply returns the same instance, so the existing category object is kept:
                    // its series list is reset to a fresh LoadableValue, its selected series
                    // cleared and its category swapped; only when no ProductCategory exists is a
                    // new one built for page.site.
                    existing.apply {
                        seriesListState.value = LoadableValue()
                        selectedSeries.value = null
                        category = nextCategory
                    }
                } else {
                    ContentType.ProductCategory(page.site, nextCategory)
                }
                trackClick(
                    "newcategory",
                    "category_click",
                    DynamiteParamsBuilder(Pair(nextCategory.name, null), 0),
                )
            }
            3 -> {
                val page = first as ProductSelectorPageModel
                val nav = second as NavigatorController
                val siteCurrency = page.siteModel.getCurrencyInfo()
                if (siteCurrency != null) {
                    // The result is the uppercased site code, the currency and the current
                    // selection list.
                    nav.popSync(
                        Triple(
                            page.siteModel.siteItem.code.uppercase(),
                            siteCurrency,
                            page.selected.state.value
                        )
                    )
                } else {
                    // Without currency info the screen is popped with no result.
                    nav.popSync()
                }
            }
            else -> {
                val page = first as ProductSelectorPageModel
                val data = second as Product
                val selected = page.selected
                // remove drops only the first equal product and leaves the list as it is when the
                // product is absent.
                selected.data.remove(data)
                selected.state.value = selected.data
            }
        }
        // Every branch ends here, so each kind returns Unit.
        return Unit
    }
}
