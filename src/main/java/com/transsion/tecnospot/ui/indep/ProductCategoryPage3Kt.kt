/*
 * Builds the product category screen in Compose: a pull-to-refresh page with a toolbar, a left
 * column of category tabs and a right pane that shows the picked category's series as a horizontal
 * tab strip above a vertical list of product cards. ProductCategoryPage3Raw takes the independent
 * site model from SpecialModel and creates or reuses a ProductCategoryPage3Model, then calls
 * initData on launch and again on refresh. The model's selectedType decides which left tab is
 * highlighted, and selectedCategory decides what the right pane shows. Inside a category,
 * scrolling the series list moves the series selection and the tab strip, and tapping a series tab
 * scrolls the list.
 */
@file:JvmName("ProductCategoryPage3Kt")

package com.transsion.tecnospot.ui.indep

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.ClickBundleWriter
import com.transsion.tecnospot.model.indep.ProductCategoryBundleWriter
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.OperateType
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.model.indep.SearchKeywordsInfo
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.member.CartButton
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.others.CountrySwitchButton
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.MessageButton
import com.transsion.tecnospot.ui.others.OsSearchFieldFake
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point that hands its three arguments on unchanged inside ScriptMappingFoldable with a
 * width of 360, leaving the model argument null so the raw page builds its own.
 */
@Composable
fun ProductCategoryPage3(
    categoryToScrollTo: Long? = null,
    categoryId: Long? = null,
    showBack: Boolean = false
) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        ProductCategoryPage3Raw(
            categoryToScrollTo = categoryToScrollTo,
            categoryId = categoryId,
            showBack = showBack
        )
    }
}

/**
 * A caller can pass a model; when it is null, a model built from the site model is remembered and
 * reused across recompositions.
 */
@Composable
fun ProductCategoryPage3Raw(
    model: ProductCategoryPage3Model? = null,
    categoryToScrollTo: Long? = null,
    categoryId: Long? = null,
    showBack: Boolean = false
) {
    // With no independent site model, the composable returns before any state, effect or UI is
    // created, so the page is blank.
    val siteModel = SpecialModel.getInstance().independentSiteModel ?: return
    // The remember call has no keys, so the model built on first composition is kept for as long
    // as this call stays in the composition.
    val model = model ?: remember { ProductCategoryPage3Model(siteModel) }
    val scope = rememberCoroutineScope()

    // Keyed on categoryToScrollTo, this runs on first composition and again whenever that value
    // changes, cancelling any run still in progress; the refresh path below passes false as the
    // second argument instead.
    LaunchedEffect(categoryToScrollTo) {
        model.initData(categoryToScrollTo, true)
    }

    model.dynamiteState.DynamitePageExposureDuration()

    // The refresh wrapper is stored as a composable lambda and called once below; its own
    // coroutine scope ties refresh jobs to the wrapper's place in the composition.
    val refreshView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
        val refreshScope = rememberCoroutineScope()
        val refreshState = rememberRefreshLayoutState {
            refreshScope.launch {
                // Site data and the current category are reloaded in parallel
                val siteRefresh = launch { siteModel.refresh() }
                // The reload keeps the current selection; for example, when selectedType holds a
                // ProductCategory whose category id is 12, initData gets 12, and for any other
                // selection it gets null.
                val operateType = model.selectedType.value
                model.initData((operateType as? OperateType.ProductCategory)?.category?.id, false)
                // The join runs after initData, so the indicator stops only once both the category
                // reload and the site refresh are done.
                siteRefresh.join()
                // Without this call the pull indicator would stay in its refreshing state.
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(refreshState, modifier) {
            content()
        }
    }

    // The toolbar keeps its own height, and the refresh area takes all the remaining height
    // through weight(1f).
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalOsColorScheme.current.bgPrimary)
    ) {
        // The "newcategory" key here is the same page key that the click tracking on this screen
        // uses.
        Toolbar("newcategory", showCountry = false, showBack = showBack)

        refreshView(
            Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The categories state drives the loading and error views, and its okValue (empty when
            // absent) feeds the left tab column.
            val categories = model.categories
            ReloadableContent(
                Modifier.fillMaxSize(),
                categories.state.value,
                onReload = { scope.launch { model.initData(null, true) } },
                loadingText = stringResource(R.string.loading)
            ) {
                // The left and right panes split the row by weight; for example, on a 360 dp wide
                // row, 0.26670003 gives about 96 dp and 0.7333 gives about 264 dp.
                Row(Modifier.fillMaxSize()) {
                    SeriesTabRow(categories.okValue.orEmpty(), model)

                    RightContent(model)
                }
            }
        }
    }
}

/**
 * Draws one product card. The caller's modifier comes after the minimum height and before the 12
 * dp vertical padding, so a background or click from the caller covers the padding. The 95.5 dp
 * minimum includes that padding and is larger than the 64 dp image plus 24 dp of padding (88 dp).
 */
@Composable
fun ProductViewV3(
    item: Product,
    currencyInfo: StoreCurrencyInfo,
    modifier: Modifier = Modifier
) {
    val colors = LocalOsColorScheme.current
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 95.5.dp)
            .then(modifier)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The decode size is in pixels. For example, at density 3, 64.dp becomes 192 px, so the
        // request is 192 x 192.
        val imageSize = with(LocalDensity.current) { 64.dp.roundToPx() }
        // The request is rebuilt on every composition, and its size caps the decoded bitmap at the
        // pixel size of the 64 dp slot.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(item.img)
            .size(imageSize, imageSize)
            .crossfade(true)
            .build()
        // Crop fills the whole 64 dp square even when the image has another aspect ratio.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(10.dp))
        Column(
            Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                item.name,
                style = CustomFont.style14.copy(
                    color = colors.textPrimary,
                    fontWeight = CustomFontWeight.medium,
                    letterSpacing = 0.11.sp
                )
            )

            Spacer(Modifier.height(3.dp))
            // The description falls back from simpleDescribe to simpleDescribe2 and then to an
            // empty string, so the Text always gets a value, cut to two lines with an ellipsis.
            Text(
                item.simpleDescribe ?: item.simpleDescribe2 ?: "",
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = CustomFont.defaultStyle.copy(
                    color = colors.textSecondary,
                    fontWeight = CustomFontWeight.regular,
                    letterSpacing = 0.09.sp
                )
            )

            Spacer(Modifier.height(10.dp))

            // The price view gets two styles: a bold 16 sp style for the price and a 10 sp
            // struck-through style for the original price.
            ProductPriceView(
                item = item,
                currencyInfo = currencyInfo,
                priceStyle = CustomFont.style16.copy(
                    color = colors.textPrimary,
                    fontWeight = CustomFontWeight.bold,
                    letterSpacing = 0.13.sp
                ),
                originalPriceStyle = CustomFont.style10.copy(
                    color = colors.textSecondary,
                    fontWeight = CustomFontWeight.regular,
                    textDecoration = TextDecoration.LineThrough
                )
            )
        }
    }
}

/**
 * Despite its name, this draws the vertical column of category tabs, one CategoryTab for each
 * entry, at the left share of the row.
 */
@Composable
fun RowScope.SeriesTabRow(
    categories: List<OperateType>,
    model: ProductCategoryPage3Model
) {
    val scope = rememberCoroutineScope()

    // The bottom content padding equals the navigation bar inset, so the last tab can scroll clear
    // of that bar.
    LazyColumn(
        modifier = Modifier
            .weight(0.26670003f)
            .fillMaxHeight(),
        contentPadding = PaddingValues(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        )
    ) {
        // Items are tracked by position only, because no key is given.
        items(categories) { category ->
            CategoryTab(category, model)
        }
    }
}

/**
 * Draws the right pane. AnimatedContent cross-fades whenever selectedCategory's value changes, and
 * any content type other than ProductCategory renders nothing.
 */
@Composable
fun RowScope.RightContent(model: ProductCategoryPage3Model) {
    Column(
        Modifier
            .weight(0.7333f)
            .fillMaxHeight()
    ) {
        AnimatedContent(
            targetState = model.selectedCategory.value,
            modifier = Modifier.weight(1f),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "RightContent"
        ) { contentType ->
            if (contentType is ContentType.ProductCategory) {
                ProductSeriesListView(contentType, model.dynamiteState)
            }
        }
    }
}

/**
 * Shows a category's series and loads them on demand. The list state it creates is stored in the
 * dynamite state, which also reaches each SeriesSection.
 */
@Composable
fun ProductSeriesListView(
    category: ContentType.ProductCategory,
    state: ProductCategoryPage3DynamiteState
) {
    // The series are loaded only while the state is still Initial, so coming back to a category
    // whose list has already loaded or failed does not fetch again; a failed load is retried
    // through onReload.
    LaunchedEffect(category.seriesList) {
        if (category.seriesList.state.value is LoadingState.Initial) {
            category.loadSeriesList(null)
        }
    }

    val scope = rememberCoroutineScope()

    ReloadableContent(
        Modifier.fillMaxSize(),
        category.seriesList.state.value,
        onReload = { scope.launch { category.loadSeriesList(null) } },
        loadingText = stringResource(R.string.loading)
    ) {
        val seriesList = category.seriesList.valueOrNull.orEmpty()
        // A category without series shows that it is empty.
        if (seriesList.isEmpty()) {
            EmptyIndicator()
            return@ReloadableContent
        }
        // The two list states are created after the empty check, so they exist only while there
        // are series to show.
        val contentScope = rememberCoroutineScope()
        val seriesTabScrollState = rememberLazyListState()
        val seriesListScrollState = rememberLazyListState()
        // The state is assigned on every composition, so the dynamite state always holds the list
        // state that is currently in use.
        state.lazyListState = seriesListScrollState
        // derivedStateOf makes snapshotFlow below emit only when the first visible index actually
        // changes, not on every scroll pixel.
        val firstSeriesVisibleIndex by remember {
            derivedStateOf<Int?> { seriesListScrollState.firstVisibleItemIndex }
        }

        // Keeps the selected series and the tab strip in step with the scrolled list
        LaunchedEffect(Unit) {
            // Each new first-visible index selects that series and scrolls the tab strip to it;
            // for example, scrolling until section 2 is at the top selects seriesList[2] and
            // brings tab 2 to the strip's start with offset 0.
            snapshotFlow { firstSeriesVisibleIndex }.collect { index ->
                if (index != null) {
                    val list = category.seriesList.valueOrNull
                    if (list != null) {
                        val series: ProductSeries? = list[index]
                        if (series != null) {
                            category.selectedSeries.value = series
                            seriesTabScrollState.animateScrollToItem(index, 0)
                        }
                    }
                }
            }
        }

        Column(Modifier.fillMaxSize()) {
            LazyRow(state = seriesTabScrollState) {
                // Tab i counts as selected when its series equals selectedSeries. A tap only
                // scrolls the list to section i, so the selection then follows through the scroll
                // collector above rather than being set by the tap.
                items(seriesList.size) {
                    SeriesTab(
                        seriesList[it],
                        selected = category.selectedSeries.value == seriesList[it]
                    ) {
                        contentScope.launch { seriesListScrollState.animateScrollToItem(it) }
                    }
                }
            }
            // One section per series in the same order as the tabs, so a tab index and a list
            // index point to the same series.
            LazyColumn(state = seriesListScrollState) {
                items(seriesList.size) {
                    SeriesSection(seriesList[it], state)
                }
            }
        }
    }
}

/**
 * A section heading. Its bgPrimary background matches the page background.
 */
@Composable
fun TitleText(s: String) {
    val colors = LocalOsColorScheme.current
    Row(
        Modifier
            .fillMaxWidth()
            .background(colors.bgPrimary)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            s,
            Modifier.weight(1f),
            style = CustomFont.style16.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.W800
            )
        )
    }
}

@Composable
fun CategoryTab(category: OperateType, model: ProductCategoryPage3Model) {
    // Only ProductCategory items are drawn here; a null selection marks no item.
    val item = category as OperateType.ProductCategory
    // The highlight compares this tab's entry with the model's selectedType, the same value the
    // refresh reads to choose which category to reload.
    val selected = item == model.selectedType.value
    val colors = LocalOsColorScheme.current
    Box(
        Modifier
            .fillMaxWidth()
            .clickable {
                // The picked category shows with its series loaded afresh.
                model.selectedType.value = item
                model.selectedCategory.value = ContentType.ProductCategory(model.site, item.category)
                // The click is tracked under the same page key as the toolbar, with the category
                // name paired with null and a position of 0.
                trackClick("newcategory", "category_click", ClickBundleWriter(Pair(item.category.name, null), 0))
            }
            .padding(horizontal = 10.dp, vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // Selected text uses brandPrimary and bold, the others textTertiary and regular weight.
        Text(
            item.category.name,
            style = CustomFont.style14.copy(
                color = if (selected) colors.brandPrimary else colors.textTertiary,
                fontWeight = if (selected) CustomFontWeight.bold else CustomFontWeight.regular
            )
        )
    }
}

/**
 * A tab in the series strip. Clipping comes before clickable, so the press effect keeps the 4 dp
 * rounded shape.
 */
@Composable
fun SeriesTab(series: ProductSeries, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(4.dp)
    // The selected background is a translucent black passed through autoDarkModeColor2, and
    // unselected tabs have no background.
    val background = if (selected) OsColorScheme.autoDarkModeColor2(Color(0x0A000000)) else Color.Transparent
    Box(
        Modifier
            .clip(shape)
            .background(background, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            series.name,
            style = CustomFont.defaultStyle.copy(
                color = LocalOsColorScheme.current.textPrimary,
                fontWeight = CustomFontWeight.regular,
                letterSpacing = 0.11.sp
            )
        )
    }
}

@Composable
fun SeriesSection(series: ProductSeries, state: ProductCategoryPage3DynamiteState) {
    val navigator = LocalNavigatorController.current
    val colors = LocalOsColorScheme.current
    // Currency info is read once per section and shared by all of its product cards.
    val currencyInfo = state.model.site.getCurrencyInfo()!!
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TitleText(series.name)
        // The index is the product's position inside this series, and it goes into the tracking
        // data.
        series.products.forEachIndexed { index, product ->
            // A product opens its page on the site; the click is told with the category and series names.
            ProductViewV3(
                product,
                currencyInfo,
                Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(colors.layerHigh)
                    .clickable {
                        // Navigation is pushed before the click is tracked. The category name
                        // comes from the model's current selectedCategory and can be null.
                        navigator.push { ProductDetailPage(product.id) }
                        val categoryName = state.model.selectedCategory.value?.category?.name
                        // The tracking writer gets the dynamite state, the product's index within
                        // its series, the product itself and the category and series names.
                        trackClick("newcategory", "product_click", ProductCategoryBundleWriter(state, index, product, Pair(categoryName, series.name), 1))
                    }
                    .padding(horizontal = 12.dp)
            )
        }
    }
}
