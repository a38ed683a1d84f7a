/*
 * Factory functions return composable lambdas that capture a page model or a color scheme, so
 * callers can hold UI content as values and compose it later with per-call input such as state, a
 * modifier or a list. The captured model supplies data on each call. The feed lambda forwards its
 * fetch requests to the model's post fetch, the posts pager hands the model to each page, and the
 * topic lambda hands it to each chip. In the posts lambda, one pager state holds the selected tab.
 * The header tabs and the swipeable pager both read and change it, so the highlight follows swipes
 * and taps alike.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.point_mall.TabView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.launch

/** Post list shown for the "for you" feed, bound to [model]. */
internal fun forYouPostListContent(model: ForYouPageModel): @Composable (UpdatableState) -> Unit =
    { state ->
        PostListView(
            Modifier.padding(horizontal = 4.dp).fillMaxSize(),
            state,
            RemoteApi.VideoPostSource.ALL,
            Triple(Pair("home", "forYou"), "post_click", "post_list_exposure"),
            true,
            enableLoadMore = true,
            fetchData = { model.fetchPosts(it) },
        )
    }

/** "My posts" page: a two-tab header (topics / drafts) above a pager. */
internal fun myPostsContent(model: MyPostsPageModel): @Composable (Modifier) -> Unit =
    { modifier ->
        val pagerState = rememberPagerState(pageCount = { 2 })
        val initialPage = 0
        LaunchedEffect(initialPage) {
            // Keyed on a constant, so this runs once when the lambda enters composition and not on
            // recomposition, snapping the pager to the first page without animation.
            pagerState.scrollToPage(initialPage)
        }
        val coroutineScope = rememberCoroutineScope()
        Column(modifier.fillMaxSize()) {
            // Read once for this divider; the row and vertical divider below read the same local
            // again and get the same scheme within this composition.
            val colors = LocalOsColorScheme.current
            HorizontalDivider(
                modifier = Modifier.background(colors.backgroundColor),
                thickness = 0.5.dp,
                color = colors.dividerColor,
            )
            // Header row is 44dp tall, and both tabs take weight 1f, so they split the width left
            // over by the divider evenly.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .background(LocalOsColorScheme.current.backgroundColor)
            ) {
                // Selection is derived from currentPage, so it also updates after a swipe; the tap
                // launches in the remembered scope because animateScrollToPage suspends and a
                // click handler is not a coroutine.
                TabView(
                    text = stringResource(id = R.string.topic_title),
                    isSelect = pagerState.currentPage == 0,
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    action = {
                        coroutineScope.launch { pagerState.animateScrollToPage(0) }
                    })

                // With 7dp of padding at top and bottom inside the 44dp row, the divider line
                // spans 30dp.
                VerticalDivider(
                    modifier = Modifier.padding(vertical = 7.dp),
                    thickness = 0.5.dp,
                    color = LocalOsColorScheme.current.dividerColor
                )

                // This tab maps to page 1, and the indices must stay within the pageCount of 2
                // given above.
                TabView(
                    text = stringResource(id = R.string.draft),
                    isSelect = pagerState.currentPage == 1,
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    action = {
                        coroutineScope.launch { pagerState.animateScrollToPage(1) }
                    })
            }
            // With beyondViewportPageCount 1 and only two pages, the page off screen stays
            // composed, so switching tabs does not rebuild it; each page also receives the same
            // coroutine scope.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
            ) { page ->
                MyPostsPagerPage(page, model, coroutineScope)
            }
        }
    }

/** Label of the cancel button drawn inside an OsClickableBox. */
internal fun cancelLabelContent(colors: OsColorScheme): @Composable BoxScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.cancel),
            style = CustomFont.textStyle.copy(color = colors.textColor)
        )
    }

/** Topic chips laid out in a flow row, or an empty indicator when there are none. */
@OptIn(ExperimentalLayoutApi::class)
internal fun topicsContent(model: PostCommonContentPageModel): @Composable (List<*>) -> Unit =
    { topics ->
        if (topics.isEmpty()) {
            // An empty list shows the indicator instead of an empty flow row.
            EmptyIndicator()
        } else {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Items come in untyped because the list is List<*>, and each one is passed with
                // the captured model; the flow row wraps chips with 10dp gaps on both axes.
                topics.forEach { topic -> TopicChip(topic, model) }
            }
        }
    }
