/*
 * Builds the product detail screen in Compose. ProductDetailPage creates one
 * ProductDetailPageModel, shares it through LocalProductDetailPageModel and hands it to
 * ProductDetailContent. ProductDetailContent starts the load and shows whatever model.loader
 * reports through ReloadableContent. Once content shows, the model's detail, editions and chosen
 * edition feed a picture banner, a selectable edition list, a collapsible spec card, a rich-text
 * description, a poster pager and a Book now button. Taps go back through the model
 * (model.edition) or through small action classes launched on one remembered coroutine scope, so
 * banner scrolls, loads and snackbars run outside composition.
 */
@file:JvmName("ProductDetailPageKt")

package com.transsion.tecnospot.ui.product_mall

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mohamedrejeb.richeditor.model.rememberRichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichText
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.product_mall.LocalProductDetailPageModel
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

@Composable
fun Card(content: @Composable () -> Unit) {
    // Modifier order matters here. The first padding leaves a 12dp gap outside the rounded panel,
    // clip and background paint the panel, and the second padding insets the content inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalOsColorScheme.current.layerHigh)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        content.invoke()
    }
}

@Composable
fun EditionListView(
    editions: List<ProductEdition>,
    edition: ProductEdition?,
    onSelect: (ProductEdition) -> Unit,
) {
    Card {
        Column() {
            // One row per edition, in list order. Tapping anywhere across the row's full width
            // reports that edition, and what happens next is left to onSelect.
            editions.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onSelect.invoke(it)
                        }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name shows as an empty label rather than failing.
                    Text(text = it.name ?: "")
                    // The check mark follows equals against the chosen edition, so a null edition
                    // leaves every row unmarked.
                    if (it == edition) {
                        Spacer(Modifier.width(8.dp))
                        Text(text = "✓")
                    }
                }
            }
        }
    }
}

@Composable
fun ProductDetailContent(model: ProductDetailPageModel, productCode: String) {
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the first load runs once when this content enters composition, not on
    // every recomposition; the reload callback below repeats the same action.
    LaunchedEffect(Unit) {
        scope.launch {
            ProductDetailLoadAction(
                model,
                productCode
            ).invoke()
        }
    }
    // ReloadableContent decides from the loader's current state whether the content lambda is
    // shown. Reading state.value here makes the screen recompose when that state changes.
    ReloadableContent(
        modifier = Modifier
            .fillMaxSize()
            .dynamiteExposureDuration("productsdetail", "productsdetail_page_exposure") {},
        state = model.loader.state.value,
        onReload = {
            scope.launch {
                ProductDetailLoadAction(
                    model,
                    productCode
                ).invoke()
            }
        }
    ) { _ ->
        val context = LocalContext.current
        // Remembered so the same host survives recomposition, and both the edition list and the
        // Book now button post into it.
        val snack = remember { SnackbarHostState() }
        val detail = model.detail
        val editions = model.editions ?: listOf()
        val edition = model.edition
        // Each edition maps to exactly one picture, using "" when it has none, so banner page i
        // always belongs to editions[i]; the index lookup on selection depends on that.
        val images = editions.map { it.image ?: "" }
        // Keyed on the image list, so a new editions list gives a fresh pager state that starts
        // back at page 0.
        val bannerState = remember(images) { ListPagerState(images) }
        // Poster images get their own pager. When there are none, a single "" page with a one-page
        // state keeps SubBanner's list[it] in range. The pair is recomputed only when detail
        // changes.
        val items = remember(detail) {
            val subBanners = detail?.posterImages
            if (!subBanners.isNullOrEmpty()) {
                Pair(subBanners, ListPagerState(subBanners))
            } else {
                Pair(listOf(""), SinglePagerState())
            }
        }
        val richState = rememberRichTextState()
        // Starts true so the description card stays hidden until the HTML has been parsed and
        // found to hold text.
        val isEmpty = remember { mutableStateOf(true) }
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                Banner(images, images, bannerState)
                EditionListView(editions, edition) { selected ->
                    // An edition without a price is not sold here.
                    if (selected.effectivePrice == null) {
                        // The selection stays unchanged and only the tip is shown. The launch is
                        // needed because showing a snackbar suspends.
                        scope.launch {
                            UnavailableTipSnackbarAction(snack, context).invoke()
                        }
                    } else {
                        // Writing the model's edition is what moves the check mark, the Color spec
                        // row and the Book now target on the next recomposition.
                        model.edition = selected
                        // Move the banner to the picture of the chosen edition
                        editions.withIndex().firstOrNull { it.value == selected }?.let {
                            // firstOrNull takes the first equal edition, so with duplicates the
                            // banner goes to the earliest one. The jump uses scrollToPage, without
                            // animation, unlike indicator taps in Banner.
                            scope.launch {
                                BannerScrollToIndexAction(bannerState, it).invoke()
                            }
                        }
                    }
                }
                // The spec card appears only once detail has loaded, and it gets the chosen
                // edition so the Color row follows the selection.
                detail?.let { TechSpecsDetail(it, edition, model) }
                detail?.describes?.let {
                    // Keyed on the HTML string, so the description is parsed again only when
                    // describes changes, not on each recomposition.
                    LaunchedEffect(it) {
                        RichEditorHtmlUpdate(richState, it, isEmpty).invoke()
                    }
                    // The card is left out entirely when the parsed text is blank, so HTML holding
                    // only tags or whitespace shows no empty panel.
                    if (!isEmpty.value) {
                        Card {
                            RichText(state = richState)
                        }
                    }
                }
                SubBanner(items)
                // Leaves room for the Book now button over the end of the page.
                Spacer(Modifier.height(70.dp))
            }
            // Book now (BookNowClickAction, its compiler form, stays listed): every tap is tracked
            // first; outside the India site the snackbar tells that it is not available there
            // (the launched ProductDetailContent$4$1$3$1$2 takes the snackbar host and context);
            // on the India site the chosen edition's booking page opens.
            val nav = LocalNavigatorController.current
            ElevatedButton(Modifier.align(Alignment.BottomCenter), stringResource(R.string.book_now), onClick = {
                trackClick("productsdetail", "booknow_click") {
                    // The product id falls back from the chosen edition's code to the product
                    // code. The cost falls back from the edition's price to the product's lowest
                    // price, and it is left out when both are null.
                    putString("p_id", edition?.code ?: detail?.code)
                    putString("p_type", detail?.categoryName)
                    (edition?.effectivePrice ?: detail?.lowestPrice)?.let { putLong("cost", it.toLong()) }
                }
                if (!SpecialModel.getInstance().siteItem.isIndia) {
                    scope.launch { UnavailableTipSnackbarAction(snack, context).invoke() }
                } else if (detail != null && edition != null) {
                    nav.push { BookProductPage(detail, edition) }
                }
            })
            // Placed after the Column inside the Box, so the snackbar is drawn over the bottom of
            // the page content.
            SnackbarHost(hostState = snack, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
fun ProductDetailPage(productCode: String) {
    // The model is remembered for as long as this page stays in composition, so recompositions
    // keep its loaded data; a changed productCode does not create a new model.
    val model = remember { ProductDetailPageModel() }
    // Descendants can read the same model through LocalProductDetailPageModel, while
    // ProductDetailContent also receives it directly.
    CompositionLocalProvider(LocalProductDetailPageModel provides model) {
        ProductDetailContent(model, productCode)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SubBanner(items: Pair<List<String>, PagerState>) {
    // As built in ProductDetailContent, the state's page count equals the list size, so list[it]
    // below stays in range.
    val bannerState = items.second
    val list = items.first
    HorizontalPager(
        state = bannerState,
        modifier = Modifier.fillMaxSize(),
    ) {
        Text(text = list[it])
    }
}

@SuppressLint("LocalContextConfigurationRead", "LocalContextGetResourceValueCall")
@Composable
fun TechSpecsDetail(
    detail: ProductDetail2,
    edition: ProductEdition?,
    model: ProductDetailPageModel
) {
    val context = LocalContext.current
    // Rebuilt only when edition or detail changes. Rows keep a fixed order and any null field is
    // skipped, so a product with only brand and RAM set gives two rows.
    val kvList = remember(edition, detail) {
        val dataList = ArrayList<Pair<String, String>>().apply {
            detail.brand?.let { add(Pair("Brand", it)) }
            detail.model?.let { add(Pair("Model", it)) }
            detail.series?.let { add(Pair("Series", it)) }
            // Color comes from the edition, not the product, so this row is missing while no
            // edition is chosen.
            edition?.let { edition.colorDesc?.let { add(Pair("Color", it)) } }
            detail.runningMemory?.let { add(Pair("RAM", it)) }
            detail.builtMemory?.let { add(Pair("Storage", it)) }
            detail.diagonalScreen?.let { add(Pair("Dimension(inches)", it)) }
            detail.batteryCapacity?.let { add(Pair("Battery Capacity(mAh)", it)) }
            detail.processor?.let { add(Pair("Processor", it)) }
            detail.processorCoresNumber?.let { add(Pair("CPU Cores", it)) }
            detail.mainMaterial?.let { add(Pair("Main Material", it)) }
            detail.wirelessInterface?.let { add(Pair("Connectivity", it)) }
            detail.cameraPixels?.let { add(Pair("Camera(mega pixel)", it)) }
        }
        dataList.map {
            // The English keys only pick a localized label; each value is passed through as given.
            val label = when (it.first) {
                "Series" -> context.getString(R.string.spec_series)
                "Dimension(inches)" -> context.getString(R.string.spec_dimension)
                "Storage" -> context.getString(R.string.spec_storage)
                "Camera(mega pixel)" -> context.getString(R.string.spec_camera)
                "RAM" -> context.getString(R.string.spec_ram)
                "Battery Capacity(mAh)" -> context.getString(R.string.spec_battery_capacity)
                "Brand" -> context.getString(R.string.spec_brand)
                "Color" -> context.getString(R.string.spec_color)
                "Model" -> context.getString(R.string.spec_model)
                "CPU Cores" -> context.getString(R.string.spec_cpu_cores)
                "Connectivity" -> context.getString(R.string.spec_connectivity)
                "Processor" -> context.getString(R.string.spec_processor)
                "Main Material" -> context.getString(R.string.spec_main_material)
                else -> context.getString(R.string.label_unknown)
            }
            Pair(label,it.second)
        }
    }
    // The spec rows show while this is true. It starts false, so the card opens with only the
    // header.
    var collapsed by remember { mutableStateOf(false) }
    // Clickable header that toggles the spec list
    val header: @Composable (Boolean) -> Unit = { _ ->
        Row(modifier = Modifier.fillMaxWidth().clickable {
            collapsed = !collapsed
        }, verticalAlignment = Alignment.CenterVertically) {
            // The header ignores its Boolean, so the top and bottom headers look the same.
            Text(text = context.getString(R.string.label_unknown), fontSize = 18.sp, color = LocalOsColorScheme.current.textSecondary)
        }
    }
    val title: @Composable () -> Unit = { header(collapsed) }
    // animateContentSize comes after the paddings, so opening or closing the list animates the
    // panel's height over 400ms.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalOsColorScheme.current.layerHigh)
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .animateContentSize(tween(400, easing = FastOutSlowInEasing))
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            title()
            if (collapsed) {
                Spacer(modifier = Modifier.height(20.dp))
                kvList.forEach { item ->
                    TechSpecsItemView(
                        key = item.first,
                        value = item.second,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                Spacer(modifier = Modifier.height(20.dp))
                // A second header after the rows lets a long list be closed from its end; its tap
                // toggles the same state.
                header(true)
            }
        }
    }
}

@Composable
fun TechSpecsItemView(key: String, value: String) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start){
        Text(
            text = key,
            style = TextStyle(
                color = OsColorScheme.autoDarkModeGray(Color(0xFF222222)),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp
            )
        )
        Spacer(modifier = Modifier.height(7.dp))
        Text(
            text = value,
            style = TextStyle(
                color = LocalOsColorScheme.current.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.13.sp
            )
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Banner(
    list: List<String>,
    items: List<String>,
    pagerState: PagerState
){
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalOsColorScheme.current.layerHigh)
            .padding(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fling behavior built from this same state gives the usual page snapping.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().height(300.dp),
            flingBehavior = PagerDefaults.flingBehavior(state = pagerState)
        ) {
            Text(text = list[it])
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The modulo keeps the indicator index within the list even if the pager page passes its
        // size: page 4 with 3 pictures gives 1. An empty list gives 0.
        val currentPage = if (list.isEmpty()) 0 else pagerState.currentPage % list.size
        // The offset fraction lets the indicator follow a drag between pages instead of jumping
        // only when a page settles.
        val fraction = pagerState.currentPageOffsetFraction
        // Each picture becomes an image entry for the indicator. A tapped index animates the pager
        // there, launched on this composable's own scope.
        ProductEditionIndicatorV2(items.map { ColorOrImage.Image(it) }, currentPage, fraction) {
            scope.launch {
                BannerScrollToPageAction(pagerState, it).invoke()
            }
        }
    }
}
