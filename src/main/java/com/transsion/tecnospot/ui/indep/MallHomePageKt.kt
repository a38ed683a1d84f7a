/*
 * Builds the mall home page in Compose: a top bar above a pull-to-refresh area whose sections come
 * from the independent-site model's home-page configuration. MallHomePageRaw creates one
 * MallHomePageModel and one shared event flow; MallHomeSections loads the site info and section
 * configs, filters them, and lays them out either in a plain scroll column or, when a
 * RecommendList section exists, in a nested scroll view with the staggered product grid floating
 * below. Each section composable reads its config's sectionConfig with a non-null assertion and
 * sends item clicks through handleHomePageSkipLink. The store list reloads whenever the refresh
 * emits on the shared flow, and exposure tracking goes through the model's dynamiteState, which
 * receives the layout bounds, nested scroll state and grid state from the sections.
 */
@file:JvmName("MallHomePageKt")

package com.transsion.tecnospot.ui.indep

import android.content.Context
import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutBoundsHolder
import androidx.compose.ui.layout.layoutBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.indep.HomePageConfigs
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.HomePageSectionConfig
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.HomePageSectionParentConfig
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.SiteInfo
import com.transsion.tecnospot.model.indep.Store
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.product_mall.DistanceIndicator
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.SimpleImagePreviewDialog
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Entry point: the whole page composes inside ScriptMappingFoldable with ByWidth(375f), and the
 * top bar inside it gets its own ByMinLength mapping as well.
 */
@Composable
fun MallHomePage(isIndia: Boolean = false) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(375f)) {
        MallHomePageRaw(isIndia)
    }
}

@Composable
fun MallHomePageRaw(isIndia: Boolean = false) {
    // Nothing composes at all while the singleton has no independentSiteModel; the early return
    // leaves the page empty rather than showing a loading state.
    val mallHomePage = SpecialModel.getInstance().independentSiteModel ?: return
    val context = LocalContext.current
    // The page model is keyed on the site model, so a new site model builds a new page model. The
    // cast requires the page to be hosted in a FragmentActivity; any other context throws
    // ClassCastException here.
    val pageModel = remember(mallHomePage) { MallHomePageModel(mallHomePage, context as FragmentActivity) }
    val coroutineScope = rememberCoroutineScope()
    // The flow is remembered so that every section shares one instance across recompositions. A
    // refresh's event waits in the buffer for the store list to take it.
    val scaleFlow = remember { MutableSharedFlow<Unit>(extraBufferCapacity = 1) }
    // Wraps whatever content it is given in MallHomeContent, so the sections sit inside the
    // pull-to-refresh layout with the same model and flow.
    val pageLayout: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
        MallHomeContent(modifier, mallHomePage, pageModel, scaleFlow, content)
    }

    Column {
        ScriptMapping(ScriptMappingType.ByMinLength()) {
            MallHomeTopBar(isIndia)
        }
        // weight(1f) gives the refreshable area all the height left under the top bar.
        pageLayout(
            Modifier.background(LocalOsColorScheme.current.bgPrimary).fillMaxWidth().weight(1f)
        ) {
            MallHomeSections(pageModel, coroutineScope, scaleFlow)
        }
    }
}

@Composable
private fun MallHomeTopBar(isIndia: Boolean) {
    // Passes the "homepage" tag and isIndia to the shared Toolbar with fixed flags.
    Toolbar("homepage", false, isIndia, true)
}

@Composable
private fun MallHomeContent(
    modifier: Modifier,
    mallHomePage: IndependentSiteModel,
    pageModel: MallHomePageModel,
    scaleFlow: MutableSharedFlow<Unit>,
    content: @Composable () -> Unit
) {
    // A pull reloads the sections and the cart, then tells the store list to reload.
    val scope = rememberCoroutineScope()
    // The refresh callback launches in this composable's scope and hands refreshSections the
    // refresh state itself, along with the flow it emits on for the store list.
    val refreshState = rememberRefreshLayoutState {
        scope.launch { refreshSections(pageModel, scaleFlow, this@rememberRefreshLayoutState, mallHomePage) }
    }
    PullToRefresh(refreshState, modifier) {
        content()
    }
}

@Composable
private fun MallHomeSections(pageModel: MallHomePageModel, coroutineScope: CoroutineScope, scaleFlow: MutableSharedFlow<Unit>) {
    // The bounds of the sections' viewport, for the exposure of what shows in it.
    val layoutBounds = remember { LayoutBoundsHolder() }
    // Reassigned on every recomposition, but the holder is remembered, so the dynamite state
    // always sees the same instance that the ReloadableContent modifier below fills in.
    pageModel.dynamiteState.layoutCoords = layoutBounds
    // Keyed on the page model, so the first load runs once per model and not on each
    // recomposition.
    LaunchedEffect(pageModel) {
        loadSectionsOnce(pageModel)
    }
    pageModel.dynamiteState.DynamiteExposureDuration()
    // The loading state is cast unchecked to the pair type; the retry action calls
    // loadSectionsOnRetry, and the content lambda destructures the loaded pair into site info and
    // configs.
    ReloadableContent(
        Modifier.layoutBounds(layoutBounds),
        pageModel.sections.state.value as LoadingState<Pair<SiteInfo, HomePageConfigs>>,
        onReload = { coroutineScope.launch { loadSectionsOnRetry(pageModel) } }
    ) { (siteInfo, homeConfigs) ->
        // Only the first RecommendList section is used; it scrolls below the other sections.
        val recommendList = homeConfigs.sections.filterIsInstance<HomePageSection.RecommendList>().firstOrNull()
        // Sections shown above the recommend list; empty ones are dropped except the store list,
        // which shows only when the site sets showStoreListFlag.
        val others = homeConfigs.sections.filter {
            // A section passes this first check only if it is not a RecommendList or Other and,
            // when it is a StoreList, the site has showStoreListFlag set. For example a StoreList
            // with the flag off is dropped here, while a TopBanner goes on to the empty check.
            if ((it !is HomePageSection.StoreList || siteInfo.showStoreListFlag) &&
                it !is HomePageSection.RecommendList && it !is HomePageSection.Other
            ) {
                // The !! asserts throw if a section arrives without a sectionConfig.
                val empty = when (it) {
                    is HomePageSection.TopBanner -> it.config.sectionConfig!!.data.isEmpty()
                    is HomePageSection.ProductCategory -> it.config.sectionConfig!!.data.isEmpty()
                    is HomePageSection.PromotionSection -> it.config.sectionConfig!!.data.isEmpty()
                    is HomePageSection.StoreList -> it.config.sectionConfig!!.data.isEmpty()
                    is HomePageSection.RecommendList -> it.config.sectionConfig!!.data.isEmpty()
                    is HomePageSection.Other -> it.config.sectionConfig!!.data.isEmpty()
                }
                // An empty section is dropped unless it is the store list, which loads its stores
                // separately and so is kept with no data of its own.
                !empty || it is HomePageSection.StoreList
            } else {
                false
            }
        }
        // Sections keep their order, each after a 16dp spacer but the first; one spacer ends the list.
        val content: @Composable (Modifier) -> Unit = { columnModifier ->
            Column(Modifier.then(columnModifier).fillMaxWidth().background(LocalOsColorScheme.current.bgPrimary)) {
                others.forEachIndexed { index, section ->
                    if (index > 0) Spacer(Modifier.height(16.dp))
                    // Each data-backed section checks again that its data is non-empty before
                    // composing; Other sections render nothing.
                    when (section) {
                        is HomePageSection.TopBanner -> if (section.config.sectionConfig!!.data.isNotEmpty()) {
                            TopBanner(section.config, layoutBounds, pageModel.dynamiteState)
                        }
                        is HomePageSection.ProductCategory -> if (section.config.sectionConfig!!.data.isNotEmpty()) {
                            ProductCategorySection(section.config, pageModel.dynamiteState)
                        }
                        is HomePageSection.PromotionSection -> if (section.config.sectionConfig!!.data.isNotEmpty()) {
                            HomePageSectionImage(section.config)
                        }
                        // The store list shows even with no data of its own.
                        is HomePageSection.StoreList ->
                            StoreListSection(section.config, pageModel, siteInfo, scaleFlow, pageModel.dynamiteState)
                        is HomePageSection.RecommendList ->
                            RecommendedProductsSection(section.config, pageModel.siteModel.getCurrencyInfo()!!, pageModel.dynamiteState)
                        else -> {}
                    }
                }
                Spacer(Modifier.height(16.dp))
            }
        }
        // Without a recommend list the sections fill the viewport and scroll as one column.
        if (recommendList == null) {
            content(Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
        } else {
            // With a recommend list, the sections become the nested view's top bar and the product
            // grid its floating content.
            val state = rememberNestedScrollViewState()
            // The model holds the nested scroll state of the latest composition.
            pageModel.dynamiteState.nestedScrollState = state
            VerticalNestedScrollView(
                state = state,
                topBar = { content(Modifier) },
                floatingContent = {
                    RecommendedProductsSection(recommendList.config, pageModel.siteModel.getCurrencyInfo()!!, pageModel.dynamiteState)
                }
            )
        }
    }
}

@Composable
fun HomePageSectionImage(config: HomePageSectionParentConfig) {
    // Throws if the config has no sectionConfig.
    val sectionConfig = config.sectionConfig!!
    val dataList = sectionConfig.data
    val navController = LocalNavigatorController.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val scheme = LocalOsColorScheme.current
    // Only the first item is shown; first() throws on an empty list, which MallHomeSections avoids
    // by composing this only when the data is non-empty.
    val imageData = dataList.first()
    Column(modifier = Modifier.fillMaxWidth()) {
        // Coupon images get a one-line member-benefits heading above them.
        if (imageData.isCoupon) {
            Text(
                text = stringResource(id = R.string.member_benefits),
                style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        AsyncImageEx(
            imageData.imageUrl,
            null,
            Modifier.let { if (sectionConfig.width == null) it.fillMaxWidth() else it.width(sectionConfig.width!!.dp) }
                .let { if (sectionConfig.height == null) it else it.height(sectionConfig.height!!.dp) }
                .clickable(interactionSource = null, indication = null) {
                    // previewImage = true means an image with no jumpUrl opens in the full-screen
                    // preview instead of doing nothing.
                    coroutineScope.launch {
                        navController.handleHomePageSkipLink(context, imageData, previewImage = true)
                    }
                },
            contentScale = ContentScale.FillWidth
        )
    }
}


@Composable
fun ProductCategorySection(
    config: HomePageSectionParentConfig,
    pageModel: MallHomeDynamiteState
) {
     val sectionConfig = config.sectionConfig!!
     val dataList = sectionConfig.data
     val navController = LocalNavigatorController.current
     val coroutineScope = rememberCoroutineScope()
     val scheme = LocalOsColorScheme.current
    // Each card navigates, then reports a category_click with the item's position, the item and 0
    // as the last argument.
    val categoryItem: @Composable (Int, HomePageSectionData) -> Unit = { index, imageData ->
        ProductItemCardBody(imageData, navController) {
            trackClick("homepage", "category_click", HomeSectionBundleWriter(index, imageData, 0))
        }
    }
    // Registers the category row with the dynamite state's exposure tracking.
    pageModel.DynamiteCategoryViewExposure()
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(id = R.string.product_categories),
            style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // itemsIndexed supplies the position that the click tracking reports.
            itemsIndexed(dataList) { index, it ->
                categoryItem(index, it)
            }
        }
    }
}

@Composable
private fun ProductItemCardBody(
    imageData: HomePageSectionData,
    navController: NavigatorController,
    onClicked: () -> Unit,
) {
    val context = LocalContext.current


    // Cards are a fixed 80dp wide. The click does not pass previewImage, so an item without a
    // jumpUrl navigates nowhere, yet the click is still tracked.
    Column(modifier = Modifier.width(80.dp).wrapContentHeight().clickable {
        navController.handleHomePageSkipLink(context, imageData)
        onClicked()
    }) {
        AsyncImageEx(
            imageData.imageUrl,
            null,
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.88f, true)
                .clip(RoundedCornerShape(12.dp))
        )
        Text(
            text = imageData.pageName?:"",
            style = TextStyle(fontSize = 12.sp, lineHeight = 14.sp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top= 7.dp, bottom = 2.dp)
        )
    }
}

@Composable
fun ProductItemCard(
    modifier: Modifier,
    item: MutableState<HomePageSectionData>,
    sectionConfig: HomePageSectionConfig,
    currencyInfo: StoreCurrencyInfo
) {
    val context = LocalContext.current
    val scheme = LocalOsColorScheme.current
    val shape = cornerShape()
    // The caller's modifier, which carries the click handler, comes after the clip, so its touch
    // feedback stays inside the card shape.
    Box(modifier = Modifier.clipWithShape(shape).background(scheme.layerHigh, shape).then(modifier)) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Coil loads the image with a crossfade into a square box, scaled with Fit so the
            // whole product stays visible.
            AsyncImage(
                model = ImageRequest.Builder(context).data(item.value.imageUrl).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Fit
            )
            Text(
                text = item.value.pageName?:"",
                style = CustomFont.style14.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.medium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Column {
                // The Product is built from the section item's fields, with itemId filling both of
                // the first two parameters and a missing name becoming empty text.
                ProductPriceView(
                    Product(
                        item.value.itemId,
                        item.value.itemId,
                        item.value.pageName?:"",
                        item.value.imageUrl,
                        item.value.effectivePrice,
                        item.value.validRetailPrice,
                        item.value._activityTypeIds
                    ),
                    currencyInfo,
                    CustomFont.style14.copy(color = scheme.brandPrimary, fontWeight = CustomFontWeight.bold),
                    CustomFont.defaultStyle.copy(
                        color = scheme.textTertiary,
                        fontWeight = CustomFontWeight.regular,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }
        }
    }
}


@Composable
fun RecommendedProductsSection(config: HomePageSectionParentConfig, currencyInfo: StoreCurrencyInfo, pageModel: MallHomeDynamiteState) {
    val sectionConfig = config.sectionConfig!!
    val dataList = sectionConfig.data
    val navController = LocalNavigatorController.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val scheme = LocalOsColorScheme.current
    val titleDecoration: @Composable (Boolean) -> Unit = { mirrored -> TitleDecoration(mirrored) }
    //推荐商品区域：瀑布流
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            titleDecoration(false)
            Text(
                stringResource(id = R.string.recommended_for_you),
                style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(horizontal = 16.dp).weight(1f, fill = false)
            )
            titleDecoration(true)
        }
        Spacer(modifier = Modifier.height(16.dp))
        LocalConfiguration.current
        // The width comes from the display metrics in pixels, converted to dp, so it is the full
        // screen width rather than this column's width.
        val screenWidth = with(LocalDensity.current) { context.resources.displayMetrics.widthPixels.toDp() }
        //构建瀑布流(itemMinWidth = 164.dp)
        val columnCount = ((screenWidth.value - 16f) / (16f + 164f)).roundToInt().coerceIn(2, 4)
        val gridState = rememberLazyStaggeredGridState()
        // Hands the latest grid state to the dynamite state on each composition.
        pageModel.gridState = gridState
        //使用瀑布流
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(columnCount),
            modifier = Modifier.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 14.dp
            ),
            verticalItemSpacing = 14.dp,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Each item's state is remembered per data item, so a changed item at the same index
            // starts a fresh state.
            items(dataList.size) { index ->
                val itemState = remember(dataList[index]) { mutableStateOf(dataList[index]) }
                ProductItemCard(
                    Modifier.clickable {
                        coroutineScope.launch {
                            navController.handleHomePageSkipLink(context, itemState.value)
                        }
                    },
                    itemState,
                    sectionConfig,
                    currencyInfo
                )
            }
        }
    }
}

@Composable
private fun TitleDecoration(mirrored: Boolean) {

}

/**
 * Draws one store card in the pager; selectedIndex is the card's own page, used against the pager
 * position to size it, and the last callback runs when the shop button is tapped.
 */
@Composable
fun StoreItemCard(
    store: Store,
    selectedIndex: Int,
    pagerState: PagerState,
    getOperateLocation: () -> Location?,
    getSelectedStoreIndex: () -> Unit
) {
    val scheme = LocalOsColorScheme.current
    val shape = cornerShape()
    val shadowColor = with(OsColorScheme) { Color(0xFF5A9BFF).copy(alpha = 0.25f).autoDarkModeColor2() }
    val borderColor = with(OsColorScheme) { Color(0xFF0264FA).copy(alpha = 0.15f).autoDarkModeColor2() }
    val cardModifier = Modifier
        .heightIn(min = 169.dp)
        // 按与当前页的距离缩放卡片
        .graphicsLayer {
            // Scaling in graphicsLayer reads the pager position at draw time, so swiping does not
            // recompose the card. Example: currentPage 2, this card's page 3, offset fraction 0.4
            // gives |−1 + 0.4| = 0.6 and a scale of 0.94; cards a page or more away stay at 0.9.
            val pageOffset = ((pagerState.currentPage - selectedIndex) + pagerState.currentPageOffsetFraction).absoluteValue
            val scale = 1f - 0.1f * pageOffset.coerceIn(0f, 1f)
            scaleX = scale
            scaleY = scale
        }
        .dropShadow(shape, Shadow(radius = 60.dp, color = shadowColor, spread = 16.dp))
        .clipWithShape(shape)
        .background(scheme.layerHigh, shape)
        .drawWithContent { drawContent() }
        .border(1.dp, borderColor, shape)
    Column(
        modifier = cardModifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.weight(1f)) {
            Text(
                text = store.name ?: "",
                style = CustomFont.style14.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.weight(1f)
            )
            // The store's location and the result of the location lambda, read during composition,
            // go to the distance indicator.
            DistanceIndicator(store.locationLatLong, getOperateLocation())
        }
        val infoLine: @Composable (String, String) -> Unit = { iconPath, text ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImageEx(iconPath, null, Modifier.size(16.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = text,
                    style = CustomFont.defaultStyle.copy(color = scheme.textTertiary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // 省份与城市，缺省时用详细地址
        val address = store.province?.let { province ->
            province + (store.city?.let { " $it" } ?: "")
        } ?: store.address ?: ""
        // The icons load as SVG files from the app's assets.
        infoLine("file:///android_asset/vector/store/location.svg", address)
        Spacer(modifier = Modifier.height(8.dp))
        // 营业时间，缺省时用开门与关门时间拼接
        val hours = store.businessHours ?: store.openHours?.let { openHours ->
            openHours + (store.closeHours?.let { " - $it" } ?: "")
        } ?: ""
        infoLine("file:///android_asset/vector/store/clock.svg", hours)
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(thickness = 1.dp, color = scheme.fillWeaker)
        Spacer(modifier = Modifier.height(8.dp))
        // The clip to CircleShape before clickable bounds the ripple to a pill shape; the tap runs
        // the callback, which StoreListPager uses to open the store's web page.
        Text(
            text = stringResource(id = R.string.shop_at_store),
            style = CustomFont.style14.copy(color = scheme.brandPrimary, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color(0xFF5A9BFF)),
                    onClick = { getSelectedStoreIndex() }
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun StoreListSection(config: HomePageSectionParentConfig, pageModel: MallHomePageModel, currentZipCode: SiteInfo, scaleFlow: Flow<Any?>, dynamicState: MallHomeDynamiteState) {
    val sectionConfig = config.sectionConfig!!
    val navController = LocalNavigatorController.current
    val coroutineScope = rememberCoroutineScope()
    val scheme = LocalOsColorScheme.current
    dynamicState.DynamiteStoreListViewExposure()
    // Keyed on Unit, so stores load once when the section enters composition; collect then
    // suspends for as long as it stays there, and every emission from the refresh reloads the
    // stores.
    LaunchedEffect(Unit) {
        pageModel.loadStores()
        scaleFlow.collect { pageModel.loadStores() }
    }
    Column {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title follows the two site flags. For example pickup on and delivery off gives
            // pickup stores, both on gives pickup and delivery stores, and both off falls to the
            // generic store list title.
            val title = when (currentZipCode.showStoreListFlag to currentZipCode.deliveryEnabled) {
                true to false -> stringResource(id = R.string.pickup_stores)
                false to true -> stringResource(id = R.string.delivery_stores)
                true to true -> stringResource(id = R.string.pickup_and_delivery_stores)
                else -> stringResource(id = R.string.store_list)
            }
            Text(
                text = title,
                style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            Row(
                modifier = Modifier.pointerInput(config) {
                    detectTapGestures { pageModel.openStoreList(navController) }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(id = R.string.more), style = CustomFont.style14.copy(color = scheme.brandPrimary))
                Spacer(modifier = Modifier.width(4.dp))
                // An icon-font glyph, mirrored in right-to-left layouts.
                Text(
                    text = "\ue905",
                    modifier = Modifier.mirrorForRtl(),
                    fontFamily = TranIconFont.fontFamily,
                    style = TextStyle(color = scheme.brandPrimary, fontSize = 12.sp)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Reuses the reloadable wrapper with an unchecked cast of the store loading state; a retry
        // calls loadStores again. The 100dp minimum keeps room for the loading and error states.
        ReloadableContent(
            Modifier.fillMaxWidth().heightIn(min = 100.dp),
            pageModel.stores.state.value as LoadingState<List<Store?>?>,
            onReload = {
                coroutineScope.launch { pageModel.loadStores() }
            }
        ) {
            StoreListPager(sectionConfig, pageModel, navController)
        }
    }
}

@Composable
private fun StoreListPager(sectionConfig: HomePageSectionConfig, pageModel: MallHomePageModel, navController: NavigatorController) {
    val context = LocalContext.current
    // Null stores are dropped, and no loaded value gives an empty list and a pager with no pages.
    val stores = pageModel.stores.valueOrNull.orEmpty().filterNotNull()
    Column {
        // The page count lambda reads the filtered list, so the pager follows the number of
        // non-null stores.
        val pagerState = rememberPagerState { stores.size }
        // The next store peeks in at the end.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, end = 75.dp),
            pageSpacing = 16.dp
        ) { page ->
            val store = stores[page]
            StoreItemCard(
                store,
                page,
                pagerState,
                { pageModel.curLocation.valueOrNull ?: pageModel.locationState.valueOrNull },
                {
                    // The store's own page on the site.
                    val site = pageModel.siteModel.siteItem.independentSiteMallApiUrl
                    // The store page URL is the site's mall API URL plus the store id, with the
                    // referrer set to homepage.
                    SpecialUtil.openWebLink("$site/h5/pages/shop/shop?store_id=${store.id}&referrer=homepage", context, navController)
                }
            )
        }
        // Page indicator only when there is more than one store
        if (stores.size > 1) {
            val scheme = LocalOsColorScheme.current
            Spacer(modifier = Modifier.height(16.dp))
            // The indicator reads its count and position through lambdas, so it follows the swipe
            // without recomposing this column.
            Indicator(
                { stores.size },
                { pagerState.currentPage },
                { pagerState.currentPageOffsetFraction },
                Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp),
                activeColor = scheme.brandPrimary,
                inactiveColor = scheme.fillWeaker,
                shape = RoundedCornerShape(10),
                indicatorSize = 6.dp,
                indicatorHeight = 6.dp,
                activeSize = 6.dp,
                activeHeight = 6.dp,
                mode = IndicatorMode.Worm
            )
        }
    }
}

/**
 * Opens what a home section's item links to: a page of the app or a web page. An advert or banner
 * ([previewImage]) that links nowhere opens its image in the image preview.
 */
fun NavigatorController.handleHomePageSkipLink(context: Context, data: HomePageSectionData, previewImage: Boolean = false) {
    // A jumpUrl always wins, even when previewImage is set.
    val jumpUrl = data.jumpUrl
    if (jumpUrl != null) {
        SpecialUtil.handleLink(context, jumpUrl, controller = this)
    } else if (previewImage) {
        // The preview opens only when the item has an image URL; otherwise the call does nothing.
        data.imageUrl?.let { url -> push(animation = TimedSlideTransition) { SimpleImagePreviewDialog(url) } }
    }
}



@Composable
fun TopBanner(config: HomePageSectionParentConfig, scaleFlow: LayoutBoundsHolder, pageModel: MallHomeDynamiteState) {
    val sectionConfig = config.sectionConfig!!
    val dataList = sectionConfig.data
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavigatorController.current

    // The banner state is rebuilt whenever the config or its data list changes; its count lambda
    // reads the list size.
    val bannerState = remember(sectionConfig, dataList) { BannerStateV2(true) { dataList.size } }
    val autoScroll = remember { mutableStateOf(true) }
    // Starts paused, so nothing scrolls before the first lifecycle and layout callbacks arrive.
    val scrollPaused = remember { mutableStateOf(true) }
    val isResumed = remember { mutableStateOf(false) }
    val isVisible = remember { mutableStateOf(false) }
    // 页面可见且处于前台时才自动轮播
    val updateScrollPaused: () -> Unit = remember(sectionConfig) {
        {
            // Paused unless all three conditions hold; for example a single banner keeps it paused
            // even when resumed and visible.
            scrollPaused.value = !(isResumed.value && isVisible.value && sectionConfig.data.size > 1)
        }
    }
    // Both callbacks are remembered against the update lambda, so the lifecycle effect sees stable
    // functions until the config changes.
    val onResume: () -> Unit = remember(updateScrollPaused) {
        {
            isResumed.value = true
            updateScrollPaused()
        }
    }
    val onPause: () -> Unit = remember(updateScrollPaused) {
        {
            isResumed.value = false
            updateScrollPaused()
        }
    }
    ScreenLifecycleEffect(onResume, onPause)
    // The effect exists only while scrolling is unpaused; pausing removes it from composition and
    // cancels it. Keyed on autoScroll, so a change to that flag restarts it, and the flag itself
    // goes to TopBannerAutoScroll.
    if (!scrollPaused.value) {
        LaunchedEffect(autoScroll.value) {
            if (autoScroll.value) {
                TopBannerAutoScroll(bannerState, coroutineScope, autoScroll).invoke(this)
            }
        }
    }
    // 埋点曝光计算
    pageModel.DynamiteBannerExposure(bannerState)

    BoxWithConstraints {
        HorizontalPager(
            state = bannerState.pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    isVisible.value = coordinates.size.height > 0
                    updateScrollPaused()
                }
        ) { index ->
            val context = LocalContext.current
            // Indices past the list wrap around; with 3 banners, page 7 shows item 1.
            val dataItem = dataList[index % dataList.size]
            AsyncImageEx(
                dataItem.imageUrl,
                null,
                Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = null, indication = null) {
                        coroutineScope.launch {
                            navController.handleHomePageSkipLink(context, dataItem, previewImage = true)
                        }
                        // The click is tracked with the wrapped index and 1 as the last argument,
                        // so it reports a list position rather than the raw page number.
                        trackClick("homepage", "banner_click", HomeSectionBundleWriter(index % dataList.size, dataItem, 1))
                    },
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
