/*
 * Builds the point mall home screen: a strip of point range chips above a scrolling two-column
 * grid, headed by the user's points and followed by redeemable items. PointMallHomePage creates
 * one PointMallHomePageModel and shares it two ways: FilterView takes it as a parameter, and
 * PointMallContent reads it from the homePageState composition local. Both therefore act on the
 * same selected range and item list. Choosing a chip writes the selected range and launches
 * loadRedemptionItems, and PointMallContent redraws from the model's item state. PointMallContent
 * must be composed inside the provider, or it cannot reach the model. Taps on cards push pages
 * through LocalNavigatorController.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItem
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModelKt.homePageState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

@Composable
fun PointMallHomePage(
     active :Boolean= true,
) {
    // Remembering the model keeps one instance across recompositions. A new one is only made if
    // the page leaves composition and comes back.
    val pModel = remember {
        PointMallHomePageModel()
    }
    // Providing the model here is what lets PointMallContent, which takes no parameters, find the
    // same instance through homePageState.current.
    CompositionLocalProvider(homePageState provides pModel)
    {
        // The point range chips over the points and the items.
        Column {
            FilterView(pModel)
            PointMallContent()
        }
    }
}

/**
 * Draws a rounded gradient card with a title of up to two ellipsized lines and a small icon on the
 * right, and calls onClick when tapped anywhere on it. The infinite offsets in the gradient are
 * resolved by Compose to the card's own edges, so the gradient always spans the full card whatever
 * its size. For example, PointsView passes 2, which takes the non-zero branch and runs the
 * gradient from the bottom left to the top right.
 */
@Composable
public fun PointMallItemCard(
    modifier: Modifier, title: String, imgUrl: String, lightness: Int, onClick: () -> Unit?
) {
    // lightness 0 runs the gradient from the top right to the bottom left, anything else the other way round
    val brush = Brush.linearGradient(
        colors = listOf(
            OsColorScheme.autoDarkModeColor(Color(0xffe5edff), 0.18f),
            OsColorScheme.autoDarkModeColor(Color(0xffffffff), 0.18f)
        ),
        start = if (lightness == 0) Offset(Float.POSITIVE_INFINITY, 0f) else Offset(0f, Float.POSITIVE_INFINITY),
        end = if (lightness == 0) Offset(0f, Float.POSITIVE_INFINITY) else Offset(Float.POSITIVE_INFINITY, 0f)
    )
    // Clipping comes before background and clickable, so both the gradient and the tap ripple keep
    // the 8dp rounded corners. Clickable comes before padding, so the 12dp padding area also
    // reacts to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(
                brush = brush,
            )
            .clickable { onClick() }
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 gives the title only the width left after the 4dp spacer and the 17dp
            // icon. A long title is then ellipsized rather than pushing the icon off the card.
            Text(
                title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = LocalOsColorScheme.current.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.11.sp
                )
            )
            Spacer(Modifier.width(4.dp))
            AsyncImageEx(
                imgUrl,
                null,
                Modifier
                    .width(17.dp)
                    .height(19.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Lays out one chip per point range in wrapping rows, collapsed to a single row with a "+"
 * indicator that expands to every row. A "-" indicator folds the rows back. Tapping a chip makes
 * it the selected range and reloads the items.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterView(pModel: PointMallHomePageModel ) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The pixel height is computed once from the density at first composition, for example 36dp at
    // a density of 3 gives 108. Because remember has no key, a later density change does not
    // update it.
    val ntColor =
        remember { mutableStateOf(density.run { 36.dp.toPx().toInt() }) }
    // Chip for a single point range; ntColor holds its height in pixels
    val chipContent = remember { PointRangeChipContent(density, ntColor) }
    // Number of rows shown before the expand indicator
    val typeSelectIndex = remember { mutableStateOf(1) }

      // maxLines follows typeSelectIndex, so setting it to Int.MAX_VALUE removes the limit.
      // minRowsToShowCollapse of 2 shows the "-" indicator only once at least two rows are
      // visible. animateContentSize animates the height change between the two states.
      FlowRow(
          modifier = Modifier
              .fillMaxWidth()
              .background(LocalOsColorScheme.current.bgPrimary)
              . padding(9.dp)
              .animateContentSize(),
          horizontalArrangement = Arrangement.spacedBy(9.dp),
          verticalArrangement = Arrangement.spacedBy(9.dp),
          maxLines = typeSelectIndex.value,
          overflow = FlowRowOverflow.expandOrCollapseIndicator(
              expandIndicator = {
                  Text("+", Modifier.clickable { typeSelectIndex.value = Int.MAX_VALUE })
              },
              collapseIndicator = {
                  Text("-", Modifier.clickable { typeSelectIndex.value = 1 })
              },
              minRowsToShowCollapse = 2
          )
      ) {
          // A chip is marked selected when its range equals selectedRange. The selection is
          // written before the load is launched, on a scope tied to this composable, so the load
          // is cancelled if FilterView leaves composition.
          pModel.pointRanges.forEach { range ->
              chipContent(this, range, range == pModel.selectedRange.value) {
                  pModel.selectedRange.value = range
                  scope.launch { pModel.loadRedemptionItems(refresh = false) }
              }
          }
      }


}

/**
 * Draws the 230dp header: a cropped background image, the user's point count, and two shortcut
 * cards. On top of these sits a transparent layer that starts the login on tap while no user is
 * logged in.
 */
@Composable
fun PointsView() {
    val controller = LocalNavigatorController.current
    val ctx= LocalContext.current
    val scope = rememberCoroutineScope()
  var  pointOffset = remember { mutableStateOf(IntSize.Zero) }

    Box(
        Modifier
            .fillMaxWidth()
            .height(230.dp)
    ) {
        // onSizeChanged stores the image's measured pixel size in pointOffset. The overlay below
        // converts that size back to dp, so it covers exactly the image, and each size change
        // recomposes with the new value.
        AsyncImageEx(
            "file:///android_asset/vector/points/drawable-xxhdpi_编组.png",
            null,
            Modifier
                .fillMaxSize()
                .onSizeChanged { pointOffset.value = it },
            contentScale = ContentScale.Crop,
            colorFilter = OsColorScheme.autoDarkModeColorFilter()
        )
        Row(
            Modifier.padding(start = 20.dp, top = 88.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImageEx(
                "file:///android_asset/vector/point.svg",
                null,
                Modifier.size(48.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.width(10.dp))
            val userInfo = TecnoIdLoginModel.getInstance().loggedInInfo

            // The point count falls back to "-" when there is no logged-in info, no user info or
            // no tPoints. The mixed result is turned into text with toString.
            Text( (userInfo?.userInfo?.tPoints ?: "-").toString(),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 35.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.32.sp
                )
            )
        }

        Row(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            val itemModifier = Modifier
                .width(163.dp)
                .height(52.dp)
            PointMallItemCard(
                itemModifier,
                stringResource(R.string.more_points),
                "file:///android_asset/vector/renwu-.svg",
                2
            ) {}
            Spacer(Modifier.width(10.dp))
            // Lightness 0 takes the other gradient direction, so the two neighbouring cards mirror
            // each other.
            PointMallItemCard(
                itemModifier,
                stringResource(R.string.records_and_orders),
                "file:///android_asset/vector/jinrirenwu-yidianji-jinrirenwu.svg",
                0
            ) {
                controller.push { RecordsAndOrdersPage2() }
            }
        }

        val density = LocalDensity.current
println("!!Recompose23422")
        // Transparent layer over the background image; while logged out a tap starts the login
        var touchModifier: Modifier = Modifier
            .size(
                density.run { pointOffset.value.width.toDp() },
                density.run { pointOffset.value.height.toDp() }
            )
            .background(Color.Transparent)
        // The login check runs at composition, and the tap handler is attached only while logged
        // out. Its key of Unit means the handler is installed once and kept as long as the
        // modifier stays attached.
        if(TecnoIdLoginModel.getInstance().loggedInInfo==null) {
            touchModifier = touchModifier.pointerInput(Unit) {
                detectTapGestures(onTap = {
                    scope.launch {
                        // runCatching swallows any failure of logIn, so a failed login attempt
                        // leaves the page unchanged.
                        runCatching {
                            TecnoIdLoginModel.getInstance().logIn(true)
                        }
                    }
                })
            }
        }
        // As the last child of the Box, this layer draws over the image, the points and the cards,
        // and receives pointer events before them.
        Box(touchModifier)
    }


}
/**
 * Shows one redeemable item in a fixed 164 by 250dp card: its image with a sold-out overlay, its
 * title and its point cost. The whole item is passed back to onClick.
 */
@Composable
fun RedemptionItemCard(
    modifier: Modifier,
    data: RedemptionItem, onClick: (RedemptionItem) -> Unit,
) {
    val scheme = LocalOsColorScheme.current
    Column(
        modifier
            .width(164.dp)
            .height(250.dp)
            .clip(
                RoundedCornerShape(4.dp)

            )
            .background(
                scheme.bgPrimary
            )
            .clickable(
                onClick = {
                    onClick(data)
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(161.dp)
        ) {
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(data.imageUrl)
                    .crossfade(true)
                    .build(),
                null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )

            // Only a stock of exactly 0 dims the image and shows the sold-out mark. Any other
            // value shows the image as it is.
            if (data.stock == 0) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.54f)),
                    contentAlignment = Alignment.Center
                ) {
                    AsyncImageEx(
                        "file:///android_asset/vector/redemption_detail_page/01_已售罄.svg",
                        null,
                        Modifier
                            .width(39.dp)
                            .height(33.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        Column(Modifier.padding(10.dp)) {
            // Weight 1 lets the title take the height left in the card after the points row. This
            // keeps the points row at the bottom whether the title has one line or two.
            Text(
                data.productTitle,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = scheme.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImageEx(
                    "file:///android_asset/vector/积分 (2)备份 5.svg",
                    null,
                    Modifier
                        .width(13.dp)
                        .height(14.dp),
                    contentScale = ContentScale.Fit
                )

                Spacer(Modifier.width(6.dp))
                Text (
                    data.points.toString(),

                    color = scheme.textPrimary,

                    )
            }
        }

}}
/**
 * Runs the first load when the page is shown and hands the item state to ReloadableContent, whose
 * reload callback loads the items again. The content itself is a two-column grid with the points
 * header spanning both columns.
 */
@Composable
fun PointMallContent( ){
    println("==========Compose")
    val pModel = homePageState.current
    val scope = rememberCoroutineScope()
    // Reading the state's value here subscribes this composable, so every change in load state
    // recomposes it and ReloadableContent.
    val rItems = pModel.redemptionItems.state.value
    // The first load, once the page is shown.
    LaunchedEffect(Unit) { pModel.loadRedemptionItems() }
    ReloadableContent(
        Modifier.fillMaxSize(),
        state = rItems,
        onReload = {
            scope.launch {
                pModel.loadRedemptionItems(true, true, true)
            }
        }
    ) { rItemsV ->
        val navigator = LocalNavigatorController.current
        // A copy: the model refills one list in place, and the grid takes a list it has not seen as new items.
        val items = pModel.redemptionItems.updatable.observableState.value.toList()
        // The points over the items, two a row; an item opens its redemption detail.
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize()) {
            // maxLineSpan makes the header take both columns, so the items start on the row below
            // it.
            item(span = { GridItemSpan(maxLineSpan) }) { PointsView() }
            // No key is given, so grid items are identified by their position in the copied list.
            items(items) { item ->
                Box(Modifier.padding(4.dp), contentAlignment = Alignment.Center) {
                    // The detail page is opened with the productId of the item the card passes
                    // back to its click handler.
                    RedemptionItemCard(Modifier, item) { navigator.push { RedemptionItemDetailPage(it.productId) } }
                }
            }
        }
    }
}
