/*
 * Shows one product category as a grid of series with their products, and can scroll to one
 * requested series after the data loads. ProductSeriesPage creates the page model, exposes it
 * through productSeriesPageState and passes it to ProductSeriesContent. When the content first
 * enters composition it starts a coroutine that loads the category's list through the model. Only
 * after that does the coroutine look up the requested series and scroll to it. The grid state is
 * shared by that coroutine and TemplatePage, so the scroll moves the grid that is on screen.
 */
@file:JvmName("ProductSeriesPageKt")

package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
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
    // remember keeps one model while this page stays in composition; without it each recomposition
    // would build a new model and drop the loaded list.
    val viewModel = remember { ProductSeriesPageModel() }
    // Descendants can read this same model through productSeriesPageState without it being passed
    // down as a parameter.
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
    // The index lookup below reads seriesList.value only after this call returns, so loading must
    // come first or the search would run against an old or empty list.
    viewModel.loadList(category.id)
    val series = seriesToScrollTo ?: return
    // Returns without scrolling when no series was requested or indexOfCategoryId yields null.
    val index = indexOfCategoryId(viewModel.seriesList.value, series) ?: return
    // The pixel value is passed as the scroll offset of the target item.
    scrollState.scrollToItem(index, defaultSetPaddingWith)
}

/**
 * The category's series, each a header over its products two a row (a tap opens the product);
 * once loaded it scrolls to [seriesToScrollTo], its header just above the top.
 */
@Composable
internal fun ProductSeriesContent(
    viewModel: ProductSeriesPageModel,
    category: ProductCategory,
    seriesToScrollTo: Long?,
) {
    val scope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    // Converts headerHeight from dp to pixels at the current density, negates it and truncates it;
    // for example 48 dp at density 2.0 gives -96.
    val headerOffset = -with(LocalDensity.current) { headerHeight.dp.toPx() }.toInt()
    // The Unit key makes this run once on entering composition, so a later change of
    // seriesToScrollTo is not scrolled to.
    LaunchedEffect(Unit) {
        // The job belongs to the scope from rememberCoroutineScope, not to the effect's own scope.
        scope.launchScrollToSeries(viewModel, category, seriesToScrollTo, gridState, headerOffset)
    }
    val nav = LocalNavigatorController.current
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        TemplatePage<Product, ProductSeries>(
            category.name,
            viewModel.seriesList,
            Modifier.dynamiteExposureDuration("productsmall", "productsmall_page_exposure") {
                // Attaches the category id to the page exposure event.
                putLong("category_id", category.id)
            },
            gridState,
        ) { _, product ->
            ProductView(product, Modifier.clickable { nav.push { ProductDetailPage(product.code) } })
        }
    }
}

/**
 * Runs scrollToSeries in a new coroutine on the receiver scope and returns its Job.
 */
internal fun CoroutineScope.launchScrollToSeries(
    viewModel: ProductSeriesPageModel,
    category: ProductCategory,
    seriesToScrollTo: Long?,
    scrollState: LazyGridState,
    defaultSetPaddingWith: Int
) = launch {
    scrollToSeries(viewModel, category, seriesToScrollTo, scrollState, defaultSetPaddingWith)
}
