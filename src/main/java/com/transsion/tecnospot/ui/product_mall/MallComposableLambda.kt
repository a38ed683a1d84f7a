/*
 * Renders one of two list items, chosen by `kind`, with its inputs held as untyped fields and cast
 * inside each branch. Kind 0 draws a mall home banner picked by index from a state-held list and
 * makes it clickable. Any other kind draws a product card that reports exposure and opens the
 * product detail through `MallActionLambda` kind 4. The three invoke parameters are item-scope
 * values, and only the second (banner index) or the third (product) is read.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.MallHomeBanner
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductCategory
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposureFiltered
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Fields are cast per branch, so their types must match the `kind` chosen by the caller.
 */
class MallComposableLambda(
    val firstArg: Any?,
    val kind: Int,
    val secondArg: Any?,
    val thirdArg: Any?,
) : @Composable (Any, Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (kind) {
            0 -> {
        val clipShape = firstArg as AbsoluteDalvaVioShape
        val contentPadding = secondArg as androidx.compose.foundation.layout.y_2
        val updatableState = thirdArg as UpdatableState
        // `p2` must be an `Int` within the bounds of the banner list, otherwise indexing throws.
        val index = p2 as Int
        val banner = (updatableState.value as List<*>)[index] as MallHomeBanner
        val context: Context = LocalContext.current
        // The click action is remembered with context, index and banner as keys, so a new action
        // object is built only when one of them changes.
        val clickModifier = Modifier.fillMaxSize().clip(clipShape).clickable(
            onClick = remember(context, index, banner) { BannerClickAction(context, banner, index, 1) }
        )
        AsyncImageEx(
            data = banner.picture,
            contentDescription = null,
            modifier = clickModifier,
            contentScale = ContentScale.Crop,
            fallbackPlaceholder = ob.f_2.c(h3.a_2.i(contentPadding.b)),
            onSuccess = remember { ImageStateCallback(2) }
        )
            }
            else -> {
        val exposureFilteredState = firstArg as DynamiteExposureFilteredStateV2
        val series = secondArg as ProductCategory
        val controller = thirdArg as NavigatorController
        // Only `p3` is used here; it must be a `Product`.
        val product = p3 as Product
        val traceKey = product.productName
        // The product name serves as the trace key, so two products with the same name share a
        // key. The bundle passes 0 as its third argument, where the click path passes 1.
        val exposureModifier = Modifier.dynamiteExposureFiltered(
            traceKey = traceKey,
            filteredState = exposureFilteredState,
            bundle = remember(product, series) { ProductAnalyticsBundle(product, series, 0) }
        )
        ProductView(
            product,
            modifier = exposureModifier.clickable(
                onClick = remember(series, product, controller) {
                    // The argument order matches the kind 4 branch of `MallActionLambda`:
                    // controller in `thirdArg`, product in `firstArg` and series in `secondArg`.
                    MallActionLambda(controller, 4, product, series)
                }
            )
        )
            }
        }
    }
}
