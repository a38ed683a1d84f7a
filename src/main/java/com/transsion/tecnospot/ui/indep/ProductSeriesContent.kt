/*
 * Renders, by kind, either the series view of one product category or every product in a
 * selector's current selection. For kind 0 the caller passes the series list as p1. An empty list
 * shows a centered empty indicator. Otherwise a horizontal row of series sits above a vertical
 * list of series items. The vertical list's scroll state is handed to dynamiteState, and a derived
 * value read from it drives the row's scroll position. Any other kind ignores p1 and calls the
 * supplied item composable once per selected product.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.WidgetCallback

/**
 * kind selects the branch in invoke, and first and second are cast to the types that branch
 * expects.
 */
class ProductSeriesContent(
    val kind: Int,
    val first: Any,
    val second: Any,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val category = first as ContentType.ProductCategory
                val dynamiteState = second as ProductCategoryPage3DynamiteState
                val seriesList = p1 as List<*>
                // The empty case creates no list states, so dynamiteState.lazyListState is not
                // assigned here.
                if (seriesList.isEmpty()) {
                    Box(Modifier.fillMaxSize()) {
                        EmptyIndicator(
                            Modifier.align(Alignment.Center),
                            stringResource(R.string.tip_empty_data2)
                        )
                    }
                } else {
                    val coroutineScope = rememberCoroutineScope()
                    val rowState = rememberLazyListState()
                    val columnState = rememberLazyListState()
                    // This is reassigned on every recomposition, but rememberLazyListState keeps
                    // returning the same object, so dynamiteState always refers to the state that
                    // drives the LazyColumn below.
                    dynamiteState.lazyListState = columnState
                    // With no keys, the derived state is built once while this branch stays in
                    // composition.
                    val visibleSeries = remember {
                        derivedStateOf(androidx.compose.foundation.lazy.e_2(columnState, 1))
                    }
                    // Keep the series row in step with the scrolled product list
                    LaunchedEffect(Unit) {
                        snapshotFlow { visibleSeries.value }.collect {
                            rowState.animateScrollToItem(it as Int)
                        }
                    }
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 24.dp),
                            state = rowState,
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            content = remember(seriesList, category, coroutineScope, columnState, dynamiteState) {
                                androidx.compose.foundation.gestures.t0(
                                    seriesList,
                                    category,
                                    coroutineScope,
                                    columnState,
                                    dynamiteState,
                                    4
                                )
                            } as LazyListScope.() -> Unit,
                        )
                        // Shape, palette and navigator are read during composition so they can
                        // serve as remember keys. A theme or navigator change rebuilds the item
                        // content below.
                        val cornerSize: AbsoluteDalvaVioShape = cornerShape(14, 2)
                        val palette: OsColorScheme = LocalOsColorScheme.current
                        val navigator: NavigatorController = LocalNavigatorController.current
                        // weight(1f) gives the column whatever height remains after the row and
                        // the 12.dp gap. The bottom padding equals the navigation bar inset, so
                        // the last item can scroll clear of it.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .then(androidx.compose.ui.layout.r(dynamiteState.layoutObserver)),
                            state = columnState,
                            contentPadding = PaddingValues(
                                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            ),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = remember(seriesList, category, dynamiteState, cornerSize, palette, navigator) {
                                ProductSeriesItems(seriesList, category, cornerSize, palette, navigator, dynamiteState)
                            } as LazyListScope.() -> Unit,
                        )
                    }
                }
            }
            else -> {
                val page = first as ProductSelectorPageModel
                val itemContent = second as @Composable (Product, () -> Unit) -> Unit
                // Reading state.value here makes this composable recompose whenever a new value is
                // assigned to that state.
                for (product in page.selected.state.value) {
                    // remember runs once per loop pass and is matched by the pass's position, not
                    // by product. After products are removed or reordered, a callback therefore
                    // stays with its slot and does not follow the product.
                    itemContent(product as Product, remember { WidgetCallback(25) } as () -> Unit)
                }
            }
        }
    }
}
