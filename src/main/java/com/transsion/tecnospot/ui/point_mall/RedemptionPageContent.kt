/*
 * Builds the detail screen content for a single redemption item as a composable that is returned
 * from a plain function and invoked with the loaded detail. A vertically scrolling column shows
 * the item header, an optional participating-store card, the guide, and an optional description. A
 * bar pinned to the bottom shows the point cost and an exchange button. The bar reports its
 * measured height through shared state, and the column pads its bottom by that height so nothing
 * scrolls under the bar.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.product_mall.ElevatedButton
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController


/**
 * The function itself is not composable. It captures the navigator and item id and returns a
 * lambda that Compose calls with the detail, so callers can pass it wherever content for a loaded
 * RedemptionItemDetail is expected.
 */
fun RedemptionPageContent(
    navController: NavigatorController,
    itemId: Long,
): @Composable (RedemptionItemDetail) -> Unit = { detail ->
    val description = detail.description
    // Height of the bottom exchange bar, used to keep the scrolling content clear of it
    val bottomBarHeight = remember { mutableStateOf(0) }
    Box(Modifier.fillMaxSize()) {
        // The bottom padding equals the measured height of the overlaid bar below plus its 4dp
        // top and bottom padding, so the last content can scroll clear of it. Until that bar is
        // first measured it is only that padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = with(LocalDensity.current) { bottomBarHeight.value.toDp() + 8.dp })
                .padding(WindowInsets.navigationBars.asPaddingValues())
                .verticalScroll(rememberScrollState())
        ) {
            Top(detail)
            // The store card, its model and its loading effect exist only for item types that
            // report stores. For other types no store request is ever made.
            if (detail.itemType.hasStores()) {
                val context = LocalContext.current
                val coroutineScope = rememberCoroutineScope()
                // Remembered without keys, so one model survives recompositions of this detail and
                // is created with the itemId of the first composition. The cast requires the
                // hosting context to be a FragmentActivity, or this line throws.
                val model = remember {
                    StoreListPage2Model(
                        context as FragmentActivity,
                        coroutineScope,
                        StoreListSource.RedemptionItem(itemId.toString()),
                    )
                }
                // Keyed on Unit, so the store load starts once when the card enters composition,
                // not on every recomposition. It runs in the composition's scope and is cancelled
                // if the card leaves.
                LaunchedEffect(Unit) {
                    model.loadStores()
                }
                Spacer(Modifier.height(10.dp))
                // Tapping the card pushes the full store list page with the same model instance.
                // That page can reuse the stores already loaded here instead of fetching them
                // again.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalOsColorScheme.current.layerHigh, RectangleShape)
                        .clickable(onClick = remember(navController, model) { { navController.push { StoreListPage2(model, false) } } })
                        .padding(horizontal = 12.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(R.string.participating_store),
                        style = TextStyle(
                            color = LocalOsColorScheme.current.textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(Modifier.height(20.dp))
                    // Shows a store summary from the same model, so it fills in once the load
                    // started above completes.
                    StoreDetailView(model)
                }
            }
            Spacer(Modifier.height(10.dp))
            GuideView(detail)
            // The explanation section and its leading spacer are skipped entirely when the
            // description is empty.
            if (description.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                RedemptionExplanation(description)
            }
        }
        // onSizeChanged comes after the padding and navigation bar padding, so the reported height
        // covers only the inner content, which is at least 40dp. For example, at density 3 a 120px
        // report becomes 40dp, and the column adds 8dp to get 48dp. The navigation bar inset is
        // added by the column's own second padding.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .shadow(8.dp)
                .background(LocalOsColorScheme.current.layerHigh, RectangleShape)
                .padding(start = 28.dp, top = 4.dp, end = 4.dp, bottom = 4.dp)
                .fillMaxWidth()
                .navigationBarsPadding()
                .heightIn(min = 40.dp)
                .onSizeChanged { bottomBarHeight.value = it.height },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImageEx(
                "file:///android_asset/vector/points/point.svg",
                null,
                Modifier.width(13.dp).height(14.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.width(6.dp))
            val textPrimary = LocalOsColorScheme.current.textPrimary
            // The point value takes all width left after the icon, the spacers and the fixed 174dp
            // button. It is one line with an ellipsis, so a long number is cut short instead of
            // pushing the button out of the row.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                        append(detail.points.toString())
                    }
                },
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(59.dp))
            // The click lambda is remembered per navigator and detail, so it is only rebuilt when
            // either changes. It opens the confirm page with a null first argument and this item's
            // productId.
            ElevatedButton(
                Modifier.width(174.dp),
                stringResource(R.string.exchange_now),
                remember(navController, detail) { { navController.push { ConfirmRedeemPage(null, detail.productId) } } },
                Color(0xFF0166FF),
                TextStyle(color = Color.White, fontSize = 16.sp),
                elevation = 4.dp
            )
        }
    }
}
