/*
 * Builds the activity home page and its activity list. ActivityHomePageContent puts the page title
 * in the top bar of a vertical nested scroll view, puts the home content in its floating area, and
 * records how long the page is shown under the "activity" tag. ActivityListContent shows a
 * centered empty indicator when the list is empty. Otherwise it shows a lazy list of activity
 * items that reports item exposure, asks the page model to load more, and ends with a retry item.
 * Both functions share the same page model and coroutine scope.
 */
package com.transsion.tecnospot.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ActivityHomePageModel
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.dynamiteExposureDuration
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ActivityHomePageContent(
    modifier: Modifier,
    pageModel: ActivityHomePageModel,
    coroutineScope: CoroutineScope,
) {
    VerticalNestedScrollView(
        modifier = modifier.dynamiteExposureDuration(
            "activity",
            "activity_page_exposure",
            remember(pageModel) {
                {

                }
            },
        ),
        state = rememberNestedScrollViewState(),
        topBar = {
            ActivityHomeTitle(pageModel)
        },
        floatingContent = {
            ActivityHomeContent(pageModel, coroutineScope)
        },
    )
}

@Composable
internal fun ActivityListContent(
    state: UpdatableState,
    pageModel: ActivityHomePageModel,
    coroutineScope: CoroutineScope,
) {
    // With no items, the empty-data text replaces the whole list.
    if (state.list.value.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize()) {
            EmptyIndicator(
                Modifier.align(Alignment.Center),
                stringResource(R.string.tip_empty_data2),
            )
        }
    } else {
        // Leaves room for the navigation bar plus extra spacing below the list.
        val bottomPadding = with(LocalDensity.current) {
            // The bottom inset is converted from pixels to dp; for example, 48 px at density 2
            // gives 24.dp, and adding 60.dp makes 84.dp of padding.
            WindowInsets.navigationBars.getBottom(this).toDp()
        } + 60.dp
        val lazyListState = rememberLazyListState()

        // This is remembered with no key, so one filtered exposure state lives for the whole list.
        val listExposureState = remember {
            DynamiteExposureFilteredStateV2("activity", "activity_list_exposure")
        }
        // The load-more observer and the scroll provider both use lazyListState, so loading more
        // reacts to this list's scrolling.
        val listContainer: @Composable (@Composable () -> Unit) -> Unit = { content ->
            ObserveLoadMoreEffect(lazyListState, coroutineScope) {
                pageModel.loadMore()
            }
            ProvideDynamiteScroll(state = lazyListState, content = content)
        }
        listContainer {
            LazyColumn(
                modifier = Modifier
                    .consume()
                    .fillMaxSize(),
                contentPadding = PaddingValues(bottom = bottomPadding),
                state = lazyListState
            ) {
                // Each item is keyed by its id, and exposure reports follow the predicate and
                // callback of listExposureState.
                customItems(
                    items = state.list.value,
                    key = {
                        it.id
                    },
                    predicate = listExposureState.predicate,
                    onExposure = listExposureState.onExposure,
                ) { _, value ->
                    ActivityListItem(model = value)
                }

                // This item always comes last, after all activities, and passes loadMore as its
                // retry action.
                item {
                    FetchNextPageFailedItem(pageModel::loadMore)
                }
            }
        }
    }
}
