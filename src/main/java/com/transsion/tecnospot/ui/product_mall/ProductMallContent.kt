/*
 * Renders composable content picked by an integer kind fixed at construction. The public invoke
 * takes one untyped argument and casts it to the type that kind expects, so a mismatched argument
 * throws ClassCastException during composition. Kind 0 shows a product banner, 2 a scrollable
 * product list with exposure tracking or an empty indicator, 1 and 4 animated loading content for
 * a refresh layout, 3 two reservation tips, 5 a confirm label and any other value an icon glyph.
 * Product lists are read through observableState.value at composition time.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AnimatedLoadingContent
import com.transsion.tecnospot.ui.widget.Banner
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.rememberBannerState

class ProductMallContent(@JvmField val kind: Int) {
    /**
     * Banner for kind 0: an empty product list draws nothing, and no banner state or flags are
     * created in that case.
     */
    @Composable
    private operator fun invoke(list: UpdatableState<List<Product>>) {
        if (list.observableState.value.isNotEmpty()) {
            val state = rememberBannerState()
            var autoPlay by remember {
                mutableStateOf(true)
            }
            var showBanner by remember {
                mutableStateOf(true)
            }
            ScreenLifecycleEffect({
                showBanner = true
            }, {
                showBanner = false
            })
            // When the screen lifecycle callback clears showBanner, this effect turns autoPlay
            // off. Because the effect is keyed on autoPlay, it reruns only when autoPlay changes
            // and not on every recomposition.
            if (!showBanner) {
                LaunchedEffect(autoPlay) {
                    autoPlay = false
                }
            }
            BoxWithConstraints {
                Banner(state, list)
            }
        }

    }

    /** Renders the composable content selected by [kind] for the given argument. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?): Unit = when (kind) {
        // Only the raw UpdatableState type is checked at runtime. A wrong list element type fails
        // later, when the products are read.
        0 -> invoke(p1 as UpdatableState<List<Product>>)
        1 -> AnimatedLoadingContent(p1 as RefreshLayoutState)
        2 -> invoke2(p1 as UpdatableState<List<Product>>)
        // Kind 3 ignores p1 and stacks two reservation tips 15.dp apart. The first is darker and
        // medium weight, and the second is lighter with an 18.sp line height.
        3 -> Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.tip_reservation_inst_content),
                style = TextStyle(
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.11.sp
                )
            )
            Spacer(Modifier.height(15.dp))
            Text(
                stringResource(R.string.tip_reservation_inst_content2),
                style = TextStyle(
                    color = Color(0xFF999999),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.11.sp,
                    lineHeight = 18.sp
                )
            )
        }

        // Renders the same loading content as kind 1. The run block only wraps that single call.
        4 -> run {
            AnimatedLoadingContent(p1 as RefreshLayoutState)
        }
        // Kind 5 ignores p1 and shows the confirm string in the shared button label style,
        // recoloured white.
        5 -> {
            Text(
                text = stringResource(R.string.confirm),
                style = CustomFont.buttonLabel.copy(color = Color.White)
            )
        }

        else -> {
            // Any unmatched kind ignores p1 and draws a single glyph from TranIconFont at 20.sp,
            // tinted with the theme's iconColor.
            Text(
                "\ue97c",
                style = TextStyle(
                    color = LocalOsColorScheme.current.iconColor,
                    fontSize = 20.sp,
                    fontFamily = TranIconFont.fontFamily
                )
            )
        }
    }

    /**
     * List for kind 2: an empty product list shows a centred empty-data indicator filling the
     * available space in place of the LazyColumn.
     */
    @Composable
    private fun invoke2(dataState: UpdatableState<List<Product>>) {
        if (dataState.observableState.value.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize()) {
                EmptyIndicator(Modifier.align(Alignment.Center), stringResource(R.string.tip_empty_data2))
            }
        } else {
            val navigator = LocalNavigatorController.current
            // Remembered, so one exposure tracker tagged "store" and "store_items_exposure"
            // survives recomposition and is shared by every ProductItem.
            val exposure = remember {
                DynamiteExposureFilteredStateV2("store", "store_items_exposure")
            }
            val shape = cornerShape(14.dp)
            // The clip and the background use the same 14.dp rounded shape, so the fill matches
            // the clipped outline. Bottom padding equals the navigation bar inset, so the last
            // item can scroll clear of that bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape)
                    .background(LocalOsColorScheme.current.fillWeaker, shape),
                contentPadding = PaddingValues(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            ) {
                // Adds one ProductItem per product in list order, each given the shared exposure
                // tracker and the current navigator.
                items(dataState.observableState.value) { product ->
                    ProductItem(product, exposure, navigator)
                }
            }
        }
    }

}
