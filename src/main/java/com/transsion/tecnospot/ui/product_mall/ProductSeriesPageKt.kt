package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.product_mall.ProductSeriesPageModel
import com.transsion.tecnospot.model.product_mall.productSeriesPageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ProductSeriesPage(
    category: ProductCategory,
    seriesToScrollTo: Long?,
) {
    // Kept across recompositions, so reloading and the scroll target keep working on the same
    // model.
    val viewModel = remember { ProductSeriesPageModel() }
    // Descendants read this same model through productSeriesPageState rather than receiving it as
    // a parameter.
    CompositionLocalProvider(
        productSeriesPageState provides viewModel
    ) {
        ProductSeriesContent(
            viewModel = viewModel,
            category = category,
            seriesToScrollTo = seriesToScrollTo,
        )
    }
}

// Loads the category's series, then scrolls the grid to the requested series if it is present.
internal suspend fun scrollToSeries(
    viewModel: ProductSeriesPageModel,
    category: ProductCategory,
    seriesToScrollTo: Long?,
    scrollState: LazyGridState,
    defaultSetPaddingWith: Int
) {
    // Loading runs first so that the index lookup below searches the list as it stands after
    // loading.
    viewModel.loadSeries(category.id)
    // A null target still loads the series; it only skips the scroll, as does a series missing
    // from the list.
    val series = seriesToScrollTo ?: return
    val index = indexOfCategoryId(viewModel.seriesList, series) ?: return
    scrollState.f(index, defaultSetPaddingWith)
}

internal fun CoroutineScope.launchScrollToSeries(
    viewModel: ProductSeriesPageModel,
    category: ProductCategory,
    seriesToScrollTo: Long?,
    scrollState: LazyGridState,
    defaultSetPaddingWith: Int
) = launch {
    scrollToSeries(viewModel, category, seriesToScrollTo, scrollState, defaultSetPaddingWith)
}
