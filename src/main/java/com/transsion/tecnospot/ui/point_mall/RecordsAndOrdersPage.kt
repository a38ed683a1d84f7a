/*
 * Builds the points-mall screens that list point-change records and redemption orders from one
 * shared RecordsAndOrdersPageModel. RecordsAndOrdersPage creates the model once and shows one
 * list, chosen by initialPage. Each list page starts its first load only while the model's state
 * is still Initial. It wraps the list in ReloadableContent driven by that state and appends an
 * auto-load-more footer that fetches the next page and then calls finishLoadMore. TabView is a
 * separate tab label with an underline for the selected tab.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PointChangeEvent
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 订单
@Composable
fun OrdersPage(model: RecordsAndOrdersPageModel, scope: CoroutineScope) {
    val scheme = LocalOsColorScheme.current


    // LaunchedEffect(Unit) runs once each time this page enters composition, and the Initial check
    // skips the load when the shared model has already started or finished loading orders.
    LaunchedEffect(Unit) {
        if (model.orders.state.value is LoadingState.Initial) {
            // The load runs in the caller's scope, not the effect's own, so it keeps running until
            // that scope is cancelled.
            scope.launch {
                model.loadOrders()
            }
        }
    }

    val lazyListState = rememberLazyListState()

    // Footer that loads the next page of orders when the list reaches its end
    val loadMoreView: @Composable () -> Unit = {
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(lazyListState), onLoadMore = {
            scope.launch {
                model.loadOrders(loadMore = true)
                // finishLoadMore runs only after loadOrders returns, so the footer stays in its
                // loading state until the next page has been fetched.
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }

    ReloadableContent(
        modifier = Modifier.fillMaxSize(),
        state = model.orders.state.value,
        onReload = {
            scope.launch {
                // Retry reloads without loadMore, so it requests the first page again instead of
                // appending.
                model.loadOrders()
            }
        }
    ) {
        // The list and the footer share lazyListState, so the footer's load-more trigger follows
        // the scroll position of this same list.
        ordersContent(model.orders.updatable, loadMoreView, lazyListState, scheme)
    }

}


/*** 记录 和 订单 **/
@Composable
fun RecordsAndOrdersPage(initialPage: Int = 0) {
    // remember keeps one model across recompositions, so loaded lists and their states survive,
    // and either page gets the same instance.
    val model = remember { RecordsAndOrdersPageModel() }
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        // The scope is created inside this composable, so loads launched by either page are
        // cancelled when it leaves composition.
        val scope = rememberCoroutineScope()
        // Only 0 shows records; any other value, such as 1 or -1, shows orders.
        if (initialPage == 0) {
            RecordsPage(model, scope)
        } else {
            OrdersPage(model, scope)
        }
    }
}

// 记录
@Composable
fun RecordsPage(
    model: RecordsAndOrdersPageModel,
    scope: CoroutineScope = rememberCoroutineScope(),
    itemSpacing: Dp = 10.dp
) {
    val scheme = LocalOsColorScheme.current


    // The same once-per-entry guard as on the orders page, applied to the records state.
    LaunchedEffect(Unit) {
        if (model.records.state.value is LoadingState.Initial) {
            scope.launch {
                model.loadRecords()
            }
        }
    }

    val lazyListState = rememberLazyListState()

    // Footer that loads the next page of records when the list reaches its end
    val loadMoreView: @Composable () -> Unit = {
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(lazyListState), onLoadMore = {
            scope.launch {
                model.loadRecords(loadMore = true)
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }

    ReloadableContent(
        modifier = Modifier.fillMaxSize(),
        state = model.records.state.value,
        onReload = {
            scope.launch {
                // Retry requests the first page of records again rather than the next one.
                model.loadRecords()
            }
        }
    ) {
        // itemSpacing is added to a fixed 10.dp of vertical padding per row, so the default 10.dp
        // gives 20.dp above and below each record.
        recordsContent(model.records.updatable, loadMoreView, lazyListState, itemSpacing, scheme)
    }
}

/**
 * The caller's modifier sets the tab's size. Both the label and the underline take brandPrimary
 * when the tab is selected. When it is not, the label uses textPrimary and the underline turns
 * transparent, keeping its 2.dp height so the layout does not shift between states.
 */
@Composable
fun TabView(text: String, selected: Boolean, modifier: Modifier, onSelected: () -> Unit) {
    val scheme = LocalOsColorScheme.current
    Box(
        modifier = modifier.clickable { onSelected() }
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = if (selected) scheme.brandPrimary else scheme.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.13.sp
            )
        )

        // Underline indicator, visible only for the selected tab
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(2.dp)
                .align(Alignment.BottomCenter)
                .background(if (selected) scheme.brandPrimary else Color.Transparent, RectangleShape)
        )

    }

}

/** The list of records: each change's event and its points, the load-more footer last. */
@Composable
private fun recordsContent(
    records: UpdatableState<MutableList<PointChangeEvent>>,
    loadMoreView: @Composable () -> Unit,
    lazyListState: LazyListState,
    itemSpacing: Dp,
    scheme: OsColorScheme,
) {
    // The rows are built from this one value, and its size also decides where dividers stop.
    val list = records.observableState.value
    LazyColumn(Modifier.fillMaxSize(), state = lazyListState) {
        itemsIndexed(list) { index, record ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = itemSpacing + 10.dp)) {
                Text(record.rawEventType.orEmpty(), Modifier.weight(1f), color = scheme.textPrimary)
                // A positive amount gets a plus sign, so 5 shows "+5". Zero shows "0", and a
                // negative amount keeps its own minus, so -3 shows "-3".
                Text(if (record.points > 0) "+${record.points}" else record.points.toString(), color = scheme.brandPrimary)
            }
            // Dividers go only between rows: with three records, rows 0 and 1 get one and row 2
            // does not.
            if (index != list.size - 1) HorizontalDivider(Modifier.padding(horizontal = 15.dp), color = scheme.fillWeaker)
        }
        // The footer is always the last item, even when the list is empty.
        item { loadMoreView() }
    }
}

/** The list of orders: each product and the points paid (a tap opens its detail, the launcher's kind 1), the load-more footer last. */
@Composable
private fun ordersContent(
    orders: UpdatableState<MutableList<RedemptionOrder>>,
    loadMoreView: @Composable () -> Unit,
    lazyListState: LazyListState,
    scheme: OsColorScheme,
) {
    val list = orders.observableState.value
    val navigator = LocalNavigatorController.current
    LazyColumn(Modifier.fillMaxSize(), state = lazyListState) {
        itemsIndexed(list) { index, order ->
            Column(Modifier.fillMaxWidth().clickable { navigator.push { RedemptionOrderDetailPage(order.orderId) } }.padding(horizontal = 15.dp, vertical = 10.dp)) {
                Text(order.productName, color = scheme.textPrimary)
                // The amount is always shown with a leading minus as a spend, so 50 shows "-50".
                Text("-${order.points}", color = scheme.textSecondary)
            }
            if (index != list.size - 1) HorizontalDivider(Modifier.padding(horizontal = 15.dp), color = scheme.fillWeaker)
        }
        // As with records, the footer is appended after the last order, even when there are no
        // orders.
        item { loadMoreView() }
    }
}
