/*
 * Two-tab screen for a points mall: one tab lists point-change records and the other lists
 * redemption orders, with a tab row and a horizontal pager in sync. RecordsAndOrdersPage2 creates
 * one RecordsAndOrdersPageModel and one coroutine scope and hands both to RecordsPage2 and
 * OrdersPage2. Each page loads its first page once, pages further from a footer at the end of its
 * list, and offers a reload through ReloadableContent. Rows are drawn by RecordItem and OrderItem,
 * which format point values with the default locale.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PointChangeEvent
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.NumberFormat

@Composable
fun OrdersPage2(
    model: RecordsAndOrdersPageModel,
    scope: CoroutineScope
) {
    // Uses the default locale's grouping, so 12345 shows as "12,345" in an English locale.
    val numberFormat = NumberFormat.getNumberInstance()
    val colorScheme = LocalOsColorScheme.current
    val orderItem: @Composable (RedemptionOrder) -> Unit = { order ->
        OrderItem(order, colorScheme, numberFormat)
    }
    // Load the first page only once, when nothing has been requested yet.
    LaunchedEffect(Unit) {
        // A pager page can leave composition and come back, which reruns this effect; the check
        // stops an already loaded list from being fetched again.
        if (model.orders.state.value is LoadingState.Initial) {
            // Uses the caller's scope rather than the effect's own coroutine, so leaving the tab
            // does not cancel a load that has started.
            scope.launch {
                model.loadOrders()
            }
        }
    }

    val listState = rememberLazyListState()
    // Footer that loads the next page when the list is scrolled to its end.
    val loadMoreView: @Composable () -> Unit = {
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
            scope.launch {
                // finishLoadMore runs in the same coroutine only after this call returns, so the
                // footer leaves its loading state after the request.
                model.loadOrders(loadMore = true)
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }

    // Reload asks for the first page again (no loadMore flag), so after an error the list starts
    // over from the beginning.
    ReloadableContent(
        Modifier.fillMaxSize(),
        model.orders.state.value,
        onReload = {
            scope.launch {
                model.loadOrders()
            }
        }) { orders ->
        LazyColumn(
            modifier = Modifier.background(colorScheme.bgPrimary),
            state = listState
        ) {
            // Rows come from the model's updatable list, which grows as more pages are loaded.
            items(model.orders.updatable.observableState.value) { order ->
                orderItem(order)
            }
            // The footer is the last lazy item, so it is composed, and can trigger the next page,
            // only once the user scrolls to the end.
            item {
                loadMoreView()
            }
        }
    }
}

@Composable
fun RecordsAndOrdersPage2(
    initTab: Int = 0
) {
    val scope = rememberCoroutineScope()
    PointMallPageTemplate(
        title = stringResource(R.string.records_and_orders)
    ) {
        // A single model is remembered for both tabs, so swiping between them keeps each tab's
        // loaded data.
        val model = remember { RecordsAndOrdersPageModel() }
        // The page count of 2 matches the two labels below and the two branches in the pager; for
        // example, initTab = 1 opens on Orders.
        val pagerState = rememberPagerState(initialPage = initTab) { 2 }
        Column {
            Row {
                repeat(2) { index ->
                    Text(
                        text = stringResource(if (index == 0) R.string.records else R.string.orders),
                        modifier = Modifier.pointerInput(index, pagerState, scope) {
                            detectTapGestures(onTap = {
                                scope.launch {
                                    // animateScrollToPage is a suspend call, so it needs a
                                    // coroutine from the screen's scope.
                                    pagerState.animateScrollToPage(index)
                                }
                            })
                        }
                    )
                }
            }
            HorizontalPager(state = pagerState) { page ->
                if (page == 0) {
                    RecordsPage2(model, scope)
                } else {
                    OrdersPage2(model, scope)
                }
            }
        }
    }
}

@Composable
fun RecordsPage2(
    model: RecordsAndOrdersPageModel,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    val numberFormat = NumberFormat.getNumberInstance()
    val colorScheme = LocalOsColorScheme.current
    val recordItem: @Composable (PointChangeEvent) -> Unit = { record ->
        RecordItem(record, numberFormat, colorScheme)
    }
    // Load the first page only once, when nothing has been requested yet.
    LaunchedEffect(Unit) {
        if (model.records.state.value is LoadingState.Initial) {
            scope.launch {
                model.loadRecords()
            }
        }
    }

    val listState = rememberLazyListState()
    // Footer that loads the next page when the list is scrolled to its end.
    val loadMoreView: @Composable () -> Unit = {
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
            scope.launch {
                model.loadRecords(loadMore = true)
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }

    ReloadableContent(
        Modifier.fillMaxSize(),
        model.records.state.value,
        onReload = {
            scope.launch {
                model.loadRecords()
            }
        }) { records ->
        LazyColumn(state = listState) {
            items(model.records.updatable.observableState.value) { record ->
                recordItem(record)
            }
            item {
                loadMoreView()
            }
        }
    }

}

/** A change of the member's points: its event and the points, signed. */
@Composable
fun RecordItem(record: PointChangeEvent, numberFormat: NumberFormat, colorScheme: OsColorScheme) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 20.dp)) {
        Text(record.rawEventType.orEmpty(), Modifier.weight(1f), color = colorScheme.textPrimary)
        Text((if (record.points > 0) "+" else "") + numberFormat.format(record.points), color = colorScheme.brandPrimary)
    }
}

/** A redemption order: the product and the points paid; a tap opens its detail (the launcher's kind 0). */
@Composable
fun OrderItem(order: RedemptionOrder, colorScheme: OsColorScheme, numberFormat: NumberFormat) {
    val navigator = LocalNavigatorController.current
    // clickable comes before padding, so the padded area also takes the tap; the pushed detail
    // page is keyed by orderId only.
    Column(Modifier.fillMaxWidth().clickable { navigator.push { RedemptionOrderDetailPage2(order.orderId) } }.padding(horizontal = 15.dp, vertical = 10.dp)) {
        Text(order.productName, color = colorScheme.textPrimary)
        // The minus is always prefixed, so 300 points shows as "-300".
        Text("-" + numberFormat.format(order.points), color = colorScheme.textSecondary)
    }
}
