/*
 * Shows one redemption order inside PointMallPageTemplate, using a detail model that is remembered
 * for the page. RedemptionOrderPageContent builds a composable lambda that starts loadDetail and
 * feeds the model's loading state into ReloadableContent. The loaded order is then rendered by
 * RedemptionOrderDetailLambda2.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import java.text.NumberFormat
import kotlinx.coroutines.launch

@Composable
fun RedemptionOrderDetailPage2(itemId: Long) {
    // Remembered, so recompositions reuse one model; leaving composition discards it.
    val model = remember { RedemptionOrderDetailPageModel() }
    PointMallPageTemplate(
        title = stringResource(R.string.redemption_item_order_page_title),
        content = @Composable {
            // Builds the content lambda and invokes it at once with a plain Modifier.
            RedemptionOrderPageContent(itemId, model = model)(Modifier)
        },
    )
}

/**
 * Returns a composable lambda instead of being composable, so callers choose the modifier when
 * they invoke it.
 */
fun RedemptionOrderPageContent(
    orderId: Long,
    model: RedemptionOrderDetailPageModel,
): @Composable (Modifier) -> Unit = { modifier ->
    val numberFormat = NumberFormat.getNumberInstance()
    val coroutineScope = rememberCoroutineScope()
    val navController = LocalNavigatorController.current
    val context = LocalContext.current
    val colors = LocalOsColorScheme.current
    LaunchedEffect(Unit) {
        // Loads once per composition entry; the reload handler is remembered per coroutineScope
        // and orderId, and it launches ReloadOrderDetail, which calls this same loadDetail.
        model.loadDetail(orderId)
    }
    ReloadableContent(
        modifier = modifier.fillMaxSize(),
        state = model.orderDetail.getState() as LoadingState<RedemptionOrder>,
        onReload = remember(coroutineScope, orderId) { { coroutineScope.launch { ReloadOrderDetail(model, orderId)(this) } } }
    ) {
        // Only reached with the loaded order (it), rendered with the current colours, number
        // format, context and navigator.
        RedemptionOrderDetailLambda2(colors, numberFormat, context, navController)(it)
    }
}
