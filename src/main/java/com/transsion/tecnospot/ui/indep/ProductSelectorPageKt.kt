/*
 * Builds a Compose page where the user picks products from an independent site's catalog, up to a
 * limit. ProductSelectorPage finds the site model, keeps one ProductSelectorPageModel and stacks
 * Toolbar above ProductSelectorContent. The toolbar's search field writes into model.searchMutex,
 * and that text drives product searches both as it changes and when the keyboard action fires. The
 * content shows the results in a lazy list wrapped in auto load-more, and tapping an item toggles
 * it in model.selected. ProductSelectorList shows the chosen products in a capped, scrollable
 * wrapped row above the results. These composables share state only through the model.
 */
@file:JvmName("ProductSelectorPageKt")

package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.siteModelState as LocalIndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.fadeOutVertical
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.OsSearchField
import com.transsion.tecnospot.ui.others.verticalScrollbar
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.launch

@Composable
fun ProductSelectorPage(
    selectedProducts: List<Product> = emptyList(),
    selectionLimit: Int = Int.MAX_VALUE,
) {
    // Uses the site model from the composition local first and falls back to the singleton's; when
    // both are null the page draws nothing.
    val cachedModel = LocalIndependentSiteModel.current
        ?: SpecialModel.getInstance().independentSiteModel
        ?: return
    // remember has no keys here, so the model is built once while the page stays composed, and
    // later values of selectedProducts or selectionLimit never reach it.
    val model = remember { ProductSelectorPageModel(cachedModel, selectedProducts, selectionLimit) }
    ThemeV2 {
        Column(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 10.dp
            )
        ) {
            Toolbar(model)
            ProductSelectorContent(model)
        }
    }
}

@Composable
fun ProductSelectorContent(model: ProductSelectorPageModel) {
    // The scope is tied to this composable, so load-more coroutines launched in it are cancelled
    // when the content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val colors = LocalOsColorScheme.current
    // The loading state's list is read as items of Any, so each item is cast back to Product when
    // it is drawn below.
    @Suppress("UNCHECKED_CAST")
    ReloadableContent(Modifier.background(colors.bgPrimary), model.searchResults.getLoadingState() as LoadingState<UpdatableState<MutableList<Any>>>?) { results ->
        val listState = rememberLazyListState()
        // Wraps a list composable in AutoLoadMore; when AutoLoadMore asks for more, onLoadMore
        // starts a coroutine in this scope that fetches the next results.
        val loadMoreView = @Composable { list: @Composable () -> Unit ->
            val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
                coroutineScope.launch {
                    // The load-more state is passed in so the coroutine can call finishLoadMore on
                    // it once the search returns.
                    ListViewLoadMoreCoroutine(model, this@rememberAutoLoadMoreState)
                }
            })
            AutoLoadMore(state = autoLoadMoreState, content = list)
        }
        // Without currency info the lambda returns early and no list is drawn, because every item
        // needs it.
        val currency = model.siteModel.getCurrencyInfo() ?: return@ReloadableContent
        // Reading the state value here makes this content recompose when the selection changes.
        val selected = model.selected.state.value
        Column {
            // Chosen products sit above the results and take no space while none are chosen.
            ProductSelectorList(model)
            loadMoreView {
                // The same listState was handed to rememberGetLazyWidgetState, so AutoLoadMore
                // watches the scrolling of this exact list.
                LazyColumn(state = listState) {
                    items(results.state.value) { product ->
                        product as Product
                        // A tap removes a selected product; it adds one only below selectionLimit.
                        ProductSelectorItem(product, currency, product in selected) {
                            if (product in selected) selected.removeAll { it == product }
                            else if (selected.size < model.selectionLimit) selected.add(product)
                            model.selected.state.value = selected
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Toolbar(model: ProductSelectorPageModel) {
    val colors = LocalOsColorScheme.current
    val navigator = LocalNavigatorController.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .heightIn(min = 54.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(6.dp))
        // This icon-font glyph pops the navigator when tapped; the clip and minimum size give it a
        // round touch area of at least 32dp.
        Text(
            text = "\ue973",
            modifier = Modifier
                .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                .clip(CircleShape)
                .clickable {
                    navigator.pop()
                }
                .padding(4.dp)
                .wrapContentSize(Alignment.Center),
            style = TextStyle(
                color = colors.textPrimary,
                fontSize = 18.sp,
                fontFamily = TranIconFont.fontFamily
            )
        )
        Spacer(Modifier.width(6.dp))
        // Keying on Unit starts the search-text collector once for the toolbar's lifetime and
        // cancels it when the toolbar leaves composition.
        LaunchedEffect(Unit) {
            ToolbarSearchFlowCoroutine(model)
        }
        // The field edits model.searchMutex, which is the same text that the search flow and
        // load-more read.
        OsSearchField(
            Modifier.weight(1f),
            Modifier,
            model.searchMutex,
            stringResource(R.string.search),
            onKeyboardAction = {
                coroutineScope.launch {
                    // The keyboard action searches the current text again even when it is
                    // unchanged, which the distinct text flow would skip.
                    ToolbarSearchRefreshCoroutine(model)
                }
            }
        )
        Spacer(Modifier.width(8.dp))
        // Confirm hands the navigator to the model, which decides what to do with the selection.
        OsClickableBox(
            modifier = Modifier
                .clip(CircleShape)
                .background(colors.brandPrimary, CircleShape),
            contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
            content = { Text(stringResource(R.string.confirm), color = Color.White, fontSize = 14.sp) },
            onClick = {
                model.confirmSelection(navigator)
            }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductSelectorList(model: ProductSelectorPageModel) {
    // This is an empty slot drawn after the chips, so it adds nothing.
    val trailingItem: @Composable () -> Unit = {}
    val selected = model.selected.state.value
    // The chosen products show only while there are some.
    if (selected.isEmpty()) return
    val scroll = rememberScrollState()
    // The height is capped at 80dp, so chips beyond that scroll inside the row instead of pushing
    // the results down.
    var modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 12.dp)
        .heightIn(max = 80.dp)
    // Fade the bottom edge only while there is content to scroll
    if (scroll.canScrollForward || scroll.canScrollBackward) {
        modifier = modifier.fadeOutVertical(Alignment.Bottom, 24.dp)
    }
    // Selected products wrap into rows with 10dp gaps in both directions, and the scrollbar stays
    // visible with a 60dp thumb.
    FlowRow(
        modifier = modifier
            .verticalScrollbar(scroll, thumbHeight = 60.dp, alwaysShow = true)
            .verticalScroll(scroll),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val colors = LocalOsColorScheme.current
        // Each chosen product is drawn with the model, so its chip can act on the selection.
        selected.forEach { ProductSelectorRowContent(it as Product, colors.textPrimary, colors.textInfo, model) }
        trailingItem()
    }
}

@Composable
fun ProductSelectorItem(
    product: Product,
    currencyMap: StoreCurrencyInfo,
    showSelected: Boolean,
    onOpen: () -> Unit
) {
    val colors = LocalOsColorScheme.current
    // Taps on the row and taps on the icon both call onOpen, so either one toggles the product.
    Row(
        modifier = Modifier
            .clickable { onOpen() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProductIconButton(showSelected, onOpen)
        Spacer(Modifier.width(16.dp))
        ProductViewV3(product, currencyMap, Modifier.weight(1f))
    }
}

@Composable
fun ProductIconButton(showSelected: Boolean, onOpen: () -> Unit) {
    val colors = LocalOsColorScheme.current
    val typeface = TranIconFont.fontFamily
    // The glyph is red when the item is selected and transparent otherwise, so an unselected item
    // shows only the outlined circle.
    val style = TextStyle(
        color = if (showSelected) Color.Red else Color.Transparent,
        fontSize = 8.sp
    )
    val shape = CircleShape
    val background = Modifier
        .clip(shape)
        .background(if (showSelected) colors.brandPrimary else Color.Transparent, shape)
    // Unselected items get a thin ring in textInfo, and selected ones get a brandPrimary fill
    // instead.
    val modifier = if (!showSelected) background.border(0.5.dp, colors.textInfo, shape) else background
    // The icon's own clickable has no indication, so tapping it shows no ripple, unlike a tap on
    // the row.
    Text(
        text = "\ue91d",
        modifier = modifier
            .clickable(interactionSource = null, indication = null) { onOpen() }
            .padding(3.dp),
        fontFamily = typeface,
        style = style
    )
}
