/*
 * Shows a two-page coupon screen inside AskTheme and draws each coupon as a ticket-shaped card. A
 * row of two tab titles sits above a HorizontalPager, and each tab moves the pager through
 * PagerPointerInputHandler. Each page builds its own CouponsPage2Model with a different filter,
 * loads it once, and reloads it on pull-to-refresh or when the list reaches its end. Inside a
 * card, TicketLayout measures the image part and reports its width through onWidthChanged.
 * CouponItem stores that width and rebuilds the TicketShape clip from it, so the clip follows the
 * measured layout.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.width
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.TspotWebView
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Entry point that wraps the coupon screen in the app theme so LocalOsColorScheme and the other
 * theme locals are provided.
 */
@Composable
fun CouponsPage2() {
    AskTheme {
        CouponsScreen()
    }
}

/**
 * Lays out [leftContent] at its own width and gives [rightContent] the remaining width.
 */
@Composable
fun TicketLayout(
    modifier: Modifier = Modifier,
    background: Color = Color.Unspecified,
    elevation: Float,
    onWidthChanged: ((Float) -> Unit)? = null,
    leftContent: @Composable () -> Unit,
    rightContent: @Composable () -> Unit,
) {
    // Turns the elevation number into pixels for the corner radius; for example, 6 becomes 6.dp,
    // which is 12px at density 2.
    val radius = LocalDensity.current.run { elevation.dp.toPx() }
    // Despite its name, this holds the left part's measured width, written during measurement and
    // read when drawing, so the background covers only the left part.
    val height = remember { mutableFloatStateOf(0f) }
    Layout(
        {
            leftContent()
            rightContent()
        },
        modifier = Modifier
            .fillMaxWidth()
            .drawWithCache {
                onDrawBehind {
                    drawRoundRect(
                        color = background,
                        size = size.copy(width = height.floatValue),
                        cornerRadius = CornerRadius(
                            x = radius,
                            y = radius
                        )
                    )
                }
            }
            .then(modifier),
        measurePolicy = { measurables, constraints ->
            val (left, right) = measurables
            val end = left.measure(constraints.copy(minWidth = 0))
            val rightSize = max(0, constraints.maxWidth.minus(end.width))
            val start = right.measure(
                constraints.copy(
                    minWidth = rightSize,
                    maxWidth = rightSize,
                )
            )
            val layoutHeight = max(end.height, start.height)
            height.floatValue = end.width.toFloat()
            onWidthChanged?.invoke(height.floatValue)
            layout(
                constraints.maxWidth,
                layoutHeight
            ) {
                // Left goes at the start edge and right directly after it, so together they fill
                // maxWidth.
                end.place(x = 0, y = 0)
                start.place(x = end.width, y = 0)
            }
        }
    )
}

/**
 * The card fades to half opacity while the coupon is pending. It is clipped both to the shared
 * corner shape and to a TicketShape built from the left part's width. A tap opens the coupon's
 * claim page in a web view.
 */
@Composable
fun CouponItem(coupon: Coupon, baseUrl: String) {
    val navigatorController = LocalNavigatorController.current
    val colors = LocalOsColorScheme.current
    val density = LocalDensity.current
    val cornerShape = cornerShape()
    val isOnline = coupon.fromIndependentSite
    val isActive = !coupon.isPending
    val isUsed = coupon.isReceived
    val isExpired = coupon.canReceive
    val elevation = 6f
    // Stays 0 until TicketLayout's first measurement reports the left width; that report changes
    // the key of the remembered TicketShape and causes a recomposition with the real width.
    val boxWidth2 = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier
            .graphicsLayer { alpha = if (isActive) 1f else 0.5f }
            .clipWithShape(cornerShape)
            .clipWithShape(
                remember(density, boxWidth2.floatValue) {
                    TicketShape(
                        width = boxWidth2.floatValue,
                        radius = density.run { elevation.dp.toPx() })
                })
            .background(if (isActive) colors.layerHigh else colors.bgOpen)
            .clickable {
                // The claim URL is appended to baseUrl as it is; with an empty baseUrl only
                // claimUrl is loaded.
                navigatorController.push { TspotWebView("${baseUrl}${coupon.claimUrl}") }
            }
    ) {
        // A stamp is drawn when either flag is set. isUsed wins when both are set, so the image is
        // used.png.
        if (isExpired || isUsed) {
            val fileName = if (isUsed) "used.png" else "expired.png"
            AsyncImage(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp)
                    .size(60.dp),
                model = "file:///android_asset/bitmap/coupon/${fileName}",
                contentDescription = null,
            )
        }
        // leftContent and rightContent must each emit exactly one layout child. The measure policy
        // destructures two measurables, so fewer than two throws, and extra children shift which
        // one is treated as the right part.
        TicketLayout(
            onWidthChanged = { boxWidth2.floatValue = it },
            elevation = elevation,
            background = OsColorScheme.autoDarkModeColor2(Color.Transparent),
            leftContent = {
                CouponImageContent(
                    12.dp,
                    8.dp,
                    coupon,
                )
            },
            rightContent = {
                CouponDetailsContent(
                    12.dp,
                    8.dp,
                    isActive,
                    colors,
                    coupon,
                    navigatorController
                )
            }
        )
        // Only the corner facing the card's inside is rounded.
        val tagShape = if (LocalLayoutDirection.current == LayoutDirection.Ltr)
            // AbsoluteDalvaVioShape takes absolute corners, so the rounded corner is chosen from
            // the layout direction by hand.
            AbsoluteDalvaVioShape(cornerRadiusBR = 14.dp)
        else
            AbsoluteDalvaVioShape(cornerRadiusBL = 14.dp)
        // Offline tags use a fixed light-blue background with brand-colored text. Online tags
        // reverse this, with a brand-colored background and white text.
        Text(
            modifier = Modifier
                .clipWithShape(tagShape)
                .background(
                    OsColorScheme.autoDarkModeColor2(
                        if (!isOnline) Color(0xFFD5F0FF) else colors.brandPrimary
                    ),
                    tagShape,
                )
                .padding(horizontal = 8.dp),
            text = if (!isOnline) stringResource(R.string.offline) else stringResource(R.string.online),
            style = CustomFont.defaultStyle.copy(
                color = OsColorScheme.autoDarkModeColor2(
                    if (isOnline) Color.White else colors.brandPrimary
                ),
            ),
        )
    }
}

/**
 * Screen body. The coupon model can be null, and then coupon links fall back to an empty base URL.
 */
@Composable
internal fun CouponsScreen() {
    val model = SpecialModel.instance.independentSiteModel
    val navigatorController = LocalNavigatorController.current
    // This scope belongs to the whole screen, not to one page, so loads launched from a page keep
    // running after that page leaves composition.
    val scope = rememberCoroutineScope()
    ScaffoldTemplate(
        title = stringResource(R.string.my_coupons),
        modifier = Modifier.fillMaxSize(),
    ) {
        // The page count of 2 must match the two tab titles below.
        val pagerState = rememberPagerState(0) {
            2
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                // A title's list index is also the page it selects. The title of the current page
                // is drawn bold.
                listOf(R.string.availableCoupons, R.string.expiredCoupons).forEachIndexed { index, titleRes ->
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(
                                key1 = Unit,
                                block = PagerPointerInputHandler(index, pagerState, scope),
                            )
                            .padding(vertical = 8.dp),
                        text = stringResource(titleRes),
                        textAlign = TextAlign.Center,
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                    )
                }
            }
            // Pages are keyed by their index, so each page keeps its remembered model while it
            // stays composed.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                key = { it },
            ) { page ->
                // The first page keeps the coupons that can be used (filter 1), the second the
                // expired ones (filter 3).
                val couponsModel = remember(page) { CouponsPage2Model(model, if (page == 0) 1 else 3) }
                // The first load and pull-to-refresh share these exact arguments; load-more uses
                // different ones.
                val load: suspend () -> Unit = {
                    couponsModel.loadCoupons(false, true, true)
                }
                // Runs once each time the page enters composition; a page that is disposed and
                // comes back gets a new model and loads again.
                LaunchedEffect(Unit) {
                    load()
                }
                val list = rememberLazyListState()
                // After loading the next chunk, the indicator stays for 500 ms if more pages
                // remain and ends at once on the last page.
                val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(list), onLoadMore = {
                    scope.launch {
                        couponsModel.loadCoupons(true, false, true)
                        if (couponsModel.pagingMerger.canLoadMore.value) {
                            delay(500)
                        }
                        finishLoadMore()
                    }
                })
                AutoLoadMoreView(autoLoadMoreState, Modifier.fillMaxSize()) {
                    // Refresh is launched in the screen scope and repeats the first load's call.
                    PullToRefreshBox(
                        isRefreshing = false,
                        onRefresh = {
                            scope.launch {
                                load()
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // Rows come from the model's cached coupon list, and each is drawn as a
                        // ticket card with the independent-site API URL as its link base.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = list,
                        ) {
                            // An independent-site coupon opens on that site's pages.
                            items(couponsModel.cachedCoupons.updatable.state.value) { item ->
                                CouponItem(item, model?.siteItem?.independentSiteMallApiUrl.orEmpty())
                            }
                        }
                    }
                }
            }
        }

    }
}

/** The coupon's picture, [horizontalPadding] and [verticalPadding] inside the ticket's left part. */
@Composable
private fun CouponImageContent(horizontalPadding: Dp, verticalPadding: Dp, coupon: Coupon) {
    // The fixed 84.dp includes the padding, so this is the left width TicketLayout reports; at
    // density 3 that is 252px, and the right part gets the rest.
    Box(Modifier.width(84.dp).padding(horizontalPadding, verticalPadding)) {
        AsyncImage(coupon.img, null, Modifier.fillMaxWidth())
    }
}
