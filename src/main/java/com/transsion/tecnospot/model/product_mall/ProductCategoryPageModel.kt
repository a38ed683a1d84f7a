/*
 * Holds the category page's list in a pending-value state and fills it from the remote API. Page
 * parts reach the model through productCategoryPageState. loadCategoryList must run before the
 * list moves past its empty start.
 */
package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.transsion.tecnospot.model.PendingValueState
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.RemoteApi

/** The page's model for its parts; provider kind 1 (none is set outside the page). */
@Suppress("UNCHECKED_CAST")
val productCategoryPageState: ProvidableCompositionLocal<ProductCategoryPageModel> =
    staticCompositionLocalOf(ProductMallProvider(1) as () -> ProductCategoryPageModel)

class ProductCategoryPageModel {

    val categories = PendingValueState<List<ProductCategory>>(arrayListOf())

    suspend fun loadCategoryList() {
        categories.setLoading()
        try {
            // Requests run one after another: one first call, then one per returned item, so three
            // items make four calls. If any call fails, the whole list is dropped and the error is
            // stored instead.
            val results = RemoteApi.instance.fetchCategoriesTemplate(null, 1).map {
                ProductCategory(
                    it.id,
                    it.name,
                    it.img,
                    RemoteApi.instance.fetchCategoriesTemplate(
                        it.id,
                        2
                    )
                )
            }
            categories.setSuccess(results)
        } catch (error: Throwable) {
            categories.setFailure(error)
        }
    }
}
