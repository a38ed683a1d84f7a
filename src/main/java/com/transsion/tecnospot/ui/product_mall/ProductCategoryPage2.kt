/*
 * Shows a product mall page: a left sidebar of operate types and a right pane that switches
 * between hot sales, a category's product series and a store finder. ProductCategoryPage2 hands
 * off to ProductCategoryPage2Raw, which takes or creates a ProductCategoryPage2Model, starts its
 * first load, and wraps the sidebar and pane in pull-to-refresh inside a reloadable container
 * driven by the model's operateTypes loading state. A sidebar tap calls model.select, and the pane
 * follows model.selectedContent through AnimatedContent. Each pane view starts its own load only
 * while its loading state is still Initial, and offers a reload. Product rows are drawn by
 * ProductViewV2, and the callers attach click navigation and exposure or click tracking.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.model.dynamiteExposureFiltered
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.product_mall.OperateType
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.OsSearchFieldFake
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import java.text.NumberFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Public entry point. It passes no model, so the Raw variant builds and remembers its own.
 */
@Composable
fun ProductCategoryPage2(
    categoryId: Long? = null,
    seriesId: Long? = null
) {
    ProductCategoryPage2Raw(
        null,
        categoryId,
        seriesId
    )
}

/**
 * Takes an optional model so a host can own and share one; with null the page keeps a private
 * model for as long as it stays composed.
 */
@Composable
internal fun ProductCategoryPage2Raw(
    model: ProductCategoryPage2Model? = null,
    categoryId: Long? = null,
    seriesId: Long? = null,
    // The mall tab tells whether it is hidden; the page itself shows the same either way.
    isHidden: () -> Boolean = { false },
) {
    // A passed-in model is used as is. Otherwise one is created once and kept across
    // recompositions at this call site.
    val model = model ?: remember { ProductCategoryPage2Model() }
    // Keyed on Unit, so this runs once each time the page enters composition, not on
    // recomposition. The pull-to-refresh path below passes false instead of true.
    LaunchedEffect(Unit) {
        model.initData(true)
    }
    // Belongs to the composition, so a reload started from the error state is cancelled when the
    // page leaves the screen.
    val scope = rememberCoroutineScope()
    // Pull-to-refresh wrapper around the category sidebar and the right-hand content
    val refreshView: @Composable () -> Unit = {
        val refreshScope = rememberCoroutineScope()
        val refreshLayoutState = rememberRefreshLayoutState {
            // setRefreshState(Stop) comes only after initData(false) returns, so the pull
            // indicator stays up for the whole reload.
            refreshScope.launch {
                model.initData(false)
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(refreshLayoutState = refreshLayoutState) {
            Row(modifier = Modifier.fillMaxSize()) {
                // The sidebar appears only once operate types are Ok; the content pane is always
                // composed. With both present, the sidebar's weight of 0.27 and the pane's 0.73
                // split the row 27% to 73%. Without the sidebar, the pane is the only weighted
                // child and takes the full width.
                val state = model.operateTypes.loadingState
                if (state is LoadingState.Ok<*>) {
                    // A null Ok value becomes an empty list, which gives an empty sidebar rather
                    // than a crash.
                    ProductCategoryList(model.operateTypes.okValue.orEmpty(), model)
                }
                ProductCategoryContent3(model)
            }
        }
    }
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The toolbar sits outside ReloadableContent, so the search field shows while
            // categories load or fail.
            Toolbar()
            // Loading and error states come from the operate-types state. The content lambda
            // ignores its argument and draws the refreshable body, and a retry repeats the same
            // initData(true) call as the first load.
            ReloadableContent(
                modifier = Modifier.fillMaxSize(),
                state = model.operateTypes.loadingState,
                onReload = {
                    scope.launch {
                        model.initData(true)
                    }
                },
                content = { _ -> refreshView() },
            )
        }
    }
}

/**
 * Search bar whose hint is the first hot keyword from the server, with the generic search string
 * as the fallback.
 */
@Composable
private fun Toolbar() {
    val context = LocalContext.current
    val nav = LocalNavigatorController.current

    val hint: MutableState<String?> = remember {
        mutableStateOf(null)
    }
    LaunchedEffect(Unit) {
        try {
            // If the call throws, the error is printed and the hint stays null. An empty reply
            // also gives null through firstOrNull. Both cases keep the default search text.
            val reply = RemoteApi.getInstance().fetchHotKeyWords()
            val item = reply.firstOrNull()
            // The wait comes after the fetch, so a fetched keyword replaces the default text no
            // sooner than two seconds after the reply arrives.
            delay(2000)
            hint.value = item
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    // The background is applied before statusBarsPadding, so the colour reaches under the status
    // bar. height(54) applies inside that inset, so the bar is the inset plus 54 dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalOsColorScheme.current.layerHigh)
            .statusBarsPadding()
            .height(54.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OsSearchFieldFake(
            modifier = Modifier.weight(1f),
            text = hint.value ?: stringResource(R.string.search),
        )
    }
}

/**
 * A RowScope extension, so it can take its 0.73 weight in the row of ProductCategoryPage2Raw.
 */
@Composable
internal fun RowScope.ProductCategoryContent3(
    model: ProductCategoryPage2Model
) {
    Column(
        modifier = Modifier
            .weight(0.73f)
            .fillMaxHeight()
    ) {
        // The header slot is hidden only in one case, Ok with a null or empty list. While loading,
        // on error, or when Ok with items, it is shown.
        val state = model.operateTypes.loadingState
        // The header area is hidden once the categories are loaded and empty
        if (!(state is LoadingState.Ok<*> && model.operateTypes.okValue.isNullOrEmpty())) {
            val modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
            // The content lambda is empty and no onReload is given. In the Ok state this reserves
            // 80 dp of blank space plus the 12 dp spacer below it. What it draws in other states
            // is up to ReloadableContent.
            ReloadableContent(
                modifier = modifier,
                state = model.operateTypes.loadingState,
                content = { _ -> },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Changing selectedContent crossfades the old pane out and the new one in. Any content
        // type not matched below draws nothing.
        AnimatedContent(
            model.selectedContent.value,
            modifier = Modifier.weight(1f),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RightContent"
        ) { content ->
            when (content) {
                is ContentType.HotSales -> HotSaleListView(content)
                is ContentType.ProductCategory -> ProductSeriesListView(content)
                is ContentType.FindStores -> FindAStoreView(content)
                else -> {}
            }
        }
    }
}

/**
 * Card for one series: its name, then each product as a clickable, exposure-tracked row with thin
 * dividers between rows.
 */
@Composable
internal fun ProductSeriesViewV2(
    series: ProductSeries,
    shape: Shape = RoundedCornerShape(14.dp),
    productCategory: ProductCategoryMin,
    dynamiteState: DynamiteExposureFilteredStateV2,
) {
    val data = series.products
    val os = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(os.layerHigh, shape)
            .padding(vertical = 15.dp)
    ) {
        Text(
            text = series.name,
            modifier = Modifier.padding(horizontal = maxOf(12f, 14 * 0.75f).dp),
            style = CustomFont.style18.copy(
                color = os.textPrimary,
                fontWeight = CustomFontWeight.medium
            )
        )
        // A series with no products still shows its title, with an empty-data tip at least 60 dp
        // tall below it.
        if (data.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp),
                contentAlignment = Alignment.Center
            ) {
                EmptyIndicator(
                    text = stringResource(R.string.tip_empty_data2),
                )
            }
        }
        else {
            val nav = LocalNavigatorController.current
            // Builds each row's modifier: a tap pushes the product's detail page, then padding,
            // then exposure tracking keyed by product code in the shared filtered state. Because
            // clickable comes before padding, the padding is part of the tap area. The lambda is
            // remembered on nav, the tracking state and the category, so it is rebuilt only when
            // one of those changes.
            val k1: (Product) -> Modifier = remember(nav, dynamiteState, productCategory) {
                { item: Product ->
                    Modifier
                        .clickable { nav.push { ProductDetailPage(item.code) } }
                        .padding(horizontal = 12.dp)
                        .dynamiteExposureFiltered(item.code, dynamiteState) {
                            // Each exposure event carries the product code and the category name.
                            putString("p_id", item.code)
                            putString("p_type", productCategory.name)
                            // cost is added only when a promotion price exists, and toLong drops
                            // any fractional part.
                            item.promotionPriceValue?.let { putLong("cost", it.toLong()) }
                        }
                }
            }
            // data is non-empty in this branch, so first() cannot fail. Drawing the first row
            // alone and then a divider before each later row puts dividers only between rows:
            // three products give two dividers and none at the edges.
            val sub = data.first()
            ProductViewV2(
                sub,
                modifier = k1(sub)
            )
            for (sub in data.drop(1)) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = Color(0x0D000000)
                )
                ProductViewV2(
                    sub,
                    modifier = k1(sub)
                )
            }
        }
    }
}

/**
 * One product row: a 55 dp cropped image, then name, description and prices stacked in a weighted
 * column.
 */
@Composable
internal fun ProductViewV2(
    item: Product,
    modifier: Modifier = Modifier,
) {
    val os = LocalOsColorScheme.current
    // The minimum height applies outside the caller's modifier, and the 12 dp vertical padding
    // inside it. A caller's clickable therefore covers the whole row, padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 95.5.dp)
            .then(modifier)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is requested at its on-screen pixel size. At density 3, for example, 55 dp is
        // 165 px, so the loader does not decode a larger bitmap than is shown.
        val imageSize = with(LocalDensity.current) { 55.dp.roundToPx() }
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.img)
                .size(imageSize, imageSize)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(55.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.name,
                style = CustomFont.style15.copy(
                    color = os.textPrimary,
                    fontWeight = CustomFontWeight.medium,
                    letterSpacing = 0.11.sp
                )
            )
            Spacer(modifier = Modifier.height(3.dp))
            // A missing description becomes an empty string. An empty Text still takes one line of
            // height, and longer text is cut at two lines with an ellipsis.
            Text(
                text = item.simpleDescribe ?: "",
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomFont.defaultStyle.copy(
                    color = os.textSecondary,
                    fontWeight = CustomFontWeight.regular,
                    letterSpacing = 0.09.sp
                )
            )
            // The gap above the price row is added only when there is at least one price to show.
            if (item.promotionPriceValue != null || item.recommendedRetailPriceValue != null)
                Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Uses the default-locale number format without a currency symbol. In an English
                // locale, for example, 12999 becomes "12,999".
                val fmt = NumberFormat.getNumberInstance()
                item.promotionPriceValue?.let { price ->
                    Text(
                        text = fmt.format(price),
                        style = CustomFont.style16.copy(
                            color = os.textPrimary,
                            fontWeight = CustomFontWeight.bold,
                            letterSpacing = 0.13.sp
                        )
                    )
                }
                // The retail price is struck through and placed after the promotion price. If it
                // is the only price, it appears alone, still struck through.
                item.recommendedRetailPriceValue?.let { price ->
                    Text(
                        text = fmt.format(price),
                        modifier = Modifier.padding(start = 4.dp),
                        maxLines = 1,
                        style = CustomFont.defaultStyle.copy(
                            color = os.textSecondary,
                            fontWeight = CustomFontWeight.regular,
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }
            }
        }
    }
}

/**
 * Left sidebar of operate types. The exposure state is remembered once for the list's lifetime and
 * shared by every entry.
 */
@Composable
private fun RowScope.ProductCategoryList(
    list: List<OperateType>,
    model: ProductCategoryPage2Model
) {
    val scope = rememberCoroutineScope()
    val dynamitePageIdentifier = "store"
    val filteredState = remember {
        DynamiteExposureFilteredStateV2(dynamitePageIdentifier, "store_items_exposure")
    }
    LazyColumn(
        modifier = Modifier
            .weight(0.27f)
            .fillMaxHeight(),
        contentPadding = PaddingValues(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        )
    ) {
        // An entry is marked selected when it equals the model's selectedOperate value. A tap
        // hands the entry to model.select, which drives the right pane.
        items(list) { item ->
            ContentTypeItem(
                item,
                selected = model.selectedOperate.value == item,
                dynamiteState = filteredState,
                onClick = { model.select(item) }
            )
        }
    }
}

/** One entry of the sidebar: its name, marked while selected; a tap selects it. */
@Composable
private fun ContentTypeItem(
    item: OperateType,
    selected: Boolean,
    dynamiteState: DynamiteExposureFilteredStateV2,
    onClick: () -> Unit,
) {
    val os = LocalOsColorScheme.current
    // This when has no else, so the compiler requires it to cover every OperateType subtype; a new
    // subtype needs a branch here.
    val name = when (item) {
        is OperateType.HotSales -> stringResource(R.string.hot_sales)
        is OperateType.ProductCategory -> item.category.name
        is OperateType.FindStores -> stringResource(R.string.find_stores_title)
    }
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) os.layerHigh else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 14.dp),
        style = CustomFont.style14.copy(
            color = if (selected) os.brandPrimary else os.textSecondary,
            fontWeight = if (selected) CustomFontWeight.medium else CustomFontWeight.regular
        )
    )
}

/**
 * Pane for one category: a row of series tabs above a vertical list of series cards. Tab and list
 * scroll stay in step.
 */
@Composable
private fun ProductSeriesListView(model: ContentType.ProductCategory) {
    val data = model.getSeriesState()
    // Loads only while the series state is still Initial. Returning to a category whose series
    // already loaded, or failed, does not fetch again; a retry goes through onReload.
    LaunchedEffect(data) {
        if(model.getSeriesState().getState() !is LoadingState.Initial) return@LaunchedEffect
        model.loadSeriesList(model.category.id)
    }
    val scope = rememberCoroutineScope()
    // The duration-tracking modifier reads the category id through a lambda each time it reports,
    // not once when the modifier is built.
    val modifier = Modifier.fillMaxSize()
        .dynamiteExposureDuration(
            "productsmall",
            "productsmall_page_exposure"
        ) { model.category.id }
    ReloadableContent(
        modifier = modifier,
        state = model.getSeriesState().getState() as LoadingState<*>,
        content = { _ ->
            val list = model.getSeriesState().getValueOrNull().orEmpty()
            val tabScope = rememberCoroutineScope()
            val seriesTabScrollState = rememberLazyListState()
            val seriesListScrollState = rememberLazyListState()
            val dynamiteState = remember {
                DynamiteExposureFilteredStateV2("productsmall", "productsmall_page_exposure")
            }
            // Keep the selected series and the tab row in sync with the scrolled list
            LaunchedEffect(seriesListScrollState) {
                snapshotFlow { seriesListScrollState.firstVisibleItemIndex }
                    .collect { index ->
                        val series = model.getSeriesState().getValueOrNull()?.getOrNull(index)
                        if (series != null) {
                            model.selectedSeries.value = series
                            seriesTabScrollState.animateScrollToItem(index, 0)
                        }
                    }
            }
            Column(modifier = Modifier.fillMaxSize()) {
                LazyRow(state = seriesTabScrollState) {
                    itemsIndexed(list) { index, series ->
                        Text(
                            text = series.name,
                            modifier = Modifier
                                .clickable {
                                    // A tab tap only scrolls the list. The selection then changes
                                    // through the scroll listener above, once the tapped series
                                    // becomes the first visible item.
                                    tabScope.launch {
                                        seriesListScrollState.animateScrollToItem(index)
                                    }
                                }
                                .padding(12.dp)
                        )
                    }
                }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = seriesListScrollState
                ) {
                    // One list item per series, in the same order as the tabs, so a list index and
                    // a tab index name the same series. The sync above relies on this.
                    items(list) { series ->
                        ProductSeriesViewV2(
                            series,
                            productCategory = model.category,
                            dynamiteState = dynamiteState,
                        )
                    }
                }
            }
        },
        onReload = {
            scope.launch {
                // A retry reloads without the Initial check, whatever the current state is.
                model.loadSeriesList(model.category.id)
            }
        },
    )
}

/**
 * Pane listing hot-sale products. A tap on a row records a click event and opens the product's
 * detail page.
 */
@Composable
internal fun HotSaleListView(model: ContentType.HotSales) {
    // Keyed on the content object, and loads only from the Initial state, so switching back to hot
    // sales reuses earlier results.
    LaunchedEffect(model) {
        if(model.hotSales.getLoadingState() !is LoadingState.Initial) return@LaunchedEffect
        model.loadHotSales()
    }
    val scope = rememberCoroutineScope()
    val nav = LocalNavigatorController.current
    val state = model.hotSales.getLoadingState()
    val modifier = Modifier.fillMaxSize()
    ReloadableContent(
        modifier = modifier,
        state = state,
        // The loaded hot sales, one row each
        content = { _ ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // A null Ok value draws an empty list.
                items(model.hotSales.okValue.orEmpty()) { product ->
                    // The click is tracked before the product's detail page is pushed.
                    ProductViewV2(
                        product,
                        modifier = Modifier.clickable {
                            trackClick("store", "item_click") {
                                putString("item_id", product.code)
                                putString("item_type", "hotsales")
                                putString("item_title", product.name)
                            }
                            nav.push { ProductDetailPage(product.code) }
                        }
                    )
                }
            }
        },
        onReload = {
            scope.launch {
                model.loadHotSales()
            }
        },
    )
}

/**
 * Static store-finder card: a title, body text ending in a link that opens the store list, and an
 * example image.
 */
@Composable
internal fun FindAStoreView(model: ContentType.FindStores) {
    val context = LocalContext.current
    val nav = LocalNavigatorController.current
    val shape = RoundedCornerShape(14.dp)
    val os = LocalOsColorScheme.current
    // The vertical scroll lets the card scroll when it is taller than the pane.
    Box(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(os.layerHigh, shape)
                .padding(12.dp, 15.dp, 12.dp, 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(R.string.find_stores_title),
                style = CustomFont.style16.copy(
                    color = os.textPrimary,
                    fontWeight = CustomFontWeight.medium
                )
            )
            // The paragraph style wraps all spans. The body text is in the secondary colour with a
            // trailing space, followed by the blue link text inside the link annotation.
            val text = buildAnnotatedString {
                val style = CustomFont.style14
                val spanStyle = style.toSpanStyle()
                withStyle(style.toParagraphStyle()) {
                    withStyle(
                        spanStyle.copy(
                            color = os.textSecondary,
                            fontWeight = CustomFontWeight.regular
                        )
                    ) {
                        // context.getString is used because the builder lambda is not composable,
                        // so stringResource cannot be called here.
                        append(context.getString(R.string.find_stores_content))
                        append(" ")
                    }
                    withLink(
                        LinkAnnotation.Clickable("", null) {
                            // The tap is handled by the link annotation itself and pushes the
                            // store list page.
                            nav.push { StoreListPage() }
                        }
                    ) {
                        withStyle(
                            spanStyle.copy(
                                color = Color(0xFF0166FF),
                                fontWeight = CustomFontWeight.regular
                            )
                        ) {
                            append(context.getString(R.string.click_for_details))
                        }
                    }
                }
            }
            // Text handles the link annotation's taps, so no clickable modifier is needed on it.
            Text(text)
            // The image is read from the app's assets.
            AsyncImageEx(
                "file:///android_asset/bitmap/store_example.jpg",
                null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
