/*
 * Draws the header cart button: a tinted cart icon with a count bubble that opens the site's web
 * cart when tapped. The composable reads the independent-site model and asks it to refresh the
 * cart info once per model. It then reads the total quantity from that model's state, so the
 * bubble follows the state. A click goes through handleCartClick, which pushes the web page and
 * logs the click.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.size.Size
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.others.BubbleNumberView
import com.transsion.tecnospot.ui.theme.LocalColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TspotWebView

/**
 * 点击购物车/购物车按钮
 */
@Composable
fun CartButton(fromPage:String) {
    val controller = LocalNavigatorController.current
    val density = LocalDensity.current
    // The size is given in sp and converted to dp, so the icon grows with the user's font scale.
    var iconSize = with(density) { 25.5.sp.toDp() }
    val model = SpecialModel.getInstance().independentSiteModel
    // The cart is a page of the site's web store, under the site's address.
    val cartUrl = model?.siteItem?.independentSiteMallApiUrl
    // The count is loaded as the button shows (RefreshUserCartInfoAction, listed, is that compiled step).
    LaunchedEffect(model) { model?.updateUserCartInfo() }
    val top = 24f
    val start = 24f
    val boxModifier = Modifier.padding(start = start.dp, top = top.dp)
    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {

        /// 购物车
        // Decode the icon at its on-screen pixel size
        val sizePx = with(LocalDensity.current) { iconSize.toPx() }.toInt()
        // At density 2 and font scale 1, 25.5.sp is 25.5.dp, which is 51 px, so the image is
        // decoded at 51 by 51.
        val decodeSize = Size(sizePx, sizePx)
        // Without a site cart url the tap is ignored and nothing is tracked.
        val onClick = {
            if (!cartUrl.isNullOrEmpty()) {
                handleCartClick(cartUrl, fromPage, controller)
            }
        }
        // Clipping before clickable keeps the touch feedback round. The padding sits inside the
        // touch area, which makes that area 6.dp wider than the icon.
        val iconModifier = Modifier.clip(CircleShape).clickable(onClick = onClick).padding(3.dp).size(iconSize)
        AsyncImageEx(
            "file:///android_asset/vector/cart3.svg",
            null,
            iconModifier,
            colorFilter = ColorFilter.tint(LocalColorScheme.current.textSecondary),
            size = decodeSize
        )
        // Shows 0 while the model or its cart info is absent.
        val num = model?.userCartInfoState?.value?.totalQuantity ?: 0

        BubbleNumberView(num, 0.25f)
    }
}

/** Opens the site's cart page and tracks the header click under "cart". */
fun handleCartClick(url: String, fromPage: String, controller: NavigatorController) {
    val cartUrl = url + "/h5/pages/cart/cart"
    controller.push { TspotWebView(cartUrl) }
    // The click is tracked after the push, with the full cart url as the link.
    trackClick(fromPage, "header_click") { putString("module", "cart"); putString("link", cartUrl) }
}
