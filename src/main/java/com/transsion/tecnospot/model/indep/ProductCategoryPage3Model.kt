/*
 * Loads the categories for a category page, picks one as selected and starts that category's
 * series list before publishing the list. initData stores a start mark on dynamiteState and logs
 * an exposure event. It then fetches categories while currency info updates in parallel. A failure
 * in either lands in categories as an error.
 */
package com.transsion.tecnospot.model.indep

import androidx.compose.runtime.mutableStateOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.logEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

class ProductCategoryPage3Model(val site: IndependentSiteModel) {
    val categories = CachedLoadableValue<List<OperateType>>(mutableListOf())
    val selectedType = mutableStateOf<OperateType?>(null)
    val selectedCategory = mutableStateOf<ContentType.ProductCategory?>(null)

    val dynamiteState = ProductCategoryPage3DynamiteState(this)

    suspend fun initData(categoryId: Long?, refresh: Boolean) {
        // Only a refresh puts categories into the loading state first.
        if (refresh) categories.setLoading()
        try {
            // The second exposure event reads this mark to report elapsed time.
            dynamiteState.enterListener = TimeSource.Monotonic.markNow()
            logEvent("tspot_common_exposure") {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "类目页+准备|位置轮播")
                putString(FirebaseAnalytics.Param.ORIGIN, dynamiteState.enterListener.toString())
            }
            val list = ArrayList<OperateType>()
            // Refresh currency info alongside fetching the categories; both finish before selection
            coroutineScope {
                launch { site.updateCurrencyInfoNoCatching() }
                site.remoteApi.fetchProductCategories()?.filterNotNull()?.forEach { list.add(OperateType.ProductCategory(it)) }
            }
            // Falls back to the first entry when categoryId is null or unmatched, e.g. id 7 with
            // ids [3, 5] selects 3; an empty list gives null.
            val app: OperateType? = if (categoryId != null) {
                list.filterIsInstance<OperateType.ProductCategory>()
                    .firstOrNull { it.category.id == categoryId } ?: list.firstOrNull()
            } else {
                list.firstOrNull()
            }
            selectedType.value = app
            // Every entry added above is an OperateType.ProductCategory, so this cast holds.
            val category = app?.let { ContentType.ProductCategory(site, (it as OperateType.ProductCategory).category) }
            // Runs before selectedCategory and categories are set.
            category?.loadSeriesList(null)
            selectedCategory.value = category
            categories.setValue(list)
            val state = dynamiteState
            logEvent("tspot_common_exposure") {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "类目页+完成|位置轮播")
                putString(FirebaseAnalytics.Param.ORIGIN, state.enterListener?.elapsedNow().toString())
            }
        } catch (e: Throwable) {
            categories.setError(e)
        }
    }

}
