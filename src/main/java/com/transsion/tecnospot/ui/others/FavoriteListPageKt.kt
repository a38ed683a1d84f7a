/*
 * Shows the user's favourite posts and favourite topics as two swipeable tabs under a tappable
 * title row. One FavoriteListPageModel is created at the top and handed to both pages, which read
 * its lists and loading states and ask it to load, reload or fetch the next page. Each page starts
 * its first load when it enters composition, retries through ReloadableContent, reloads on
 * pull-to-refresh and appends a page through an auto-load-more footer. The topics page also sends
 * follow taps back to the model.
 */
@file:JvmName("FavoriteListPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.ui.post.FollowButton
import com.transsion.tecnospot.ui.post.PostGridItem
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import kotlinx.coroutines.launch

@Composable
fun FavoriteListPage(pageIndex: Int = 0) {
    AskTheme {
        // One model is obtained here and passed to both pages, so the post and topic lists and
        // their loading states come from the same instance.
        val model = viewModel<FavoriteListPageModel>()
        val nav = LocalNavigatorController.current
        LaunchedEffect(Unit) {
            // login check; a failure is only logged
            runCatching { MainLoginModel.performLoginNoCatching(nav) }
                .exceptionOrNull()?.printStackTrace()
        }
        val coroutineScope = rememberCoroutineScope()
        // The order of titles fixes the page order, and the pager takes its page count from
        // titles.size; index 0 is posts and index 1 is topics.
        val titles = listOf(stringResource(R.string.post), stringResource(R.string.topic))
        // pageIndex picks the tab shown first, so for example 1 opens on the topics page.
        val pagerState = rememberPagerState(initialPage = pageIndex) { titles.size }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth()) {
                // Each title gets an equal share of the row's width through weight(1f).
                titles.forEachIndexed { index, title ->
                    Text(
                        text = title,
                        modifier = Modifier
                            .weight(1f)
                            .pointerInput(Unit) {
                                // The pointerInput key is Unit, so the tap handler is set up once
                                // and keeps the index of its own title.
                                detectTapGestures {
                                    // The tap callback is not a suspend function, so the animated
                                    // page change runs in the screen's coroutine scope.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                            }
                    )
                }
            }
            // weight(1f) gives the pager all the height left below the title row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                if (page == 0) {
                    PostListView(model)
                } else {
                    TopicListView(model)
                }
            }
        }
    }
}

@Composable
private fun PostListView(model: FavoriteListPageModel) {
    val coroutineScope = rememberCoroutineScope()
    rememberLazyListState()

    // Keyed on Unit, so the first load runs when this page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadPosts()
    }
    ReloadableContent(
        Modifier,
        state = model.posts.loadingState,
        onReload = {
            coroutineScope.launch {
                model.loadPosts(reload = true)
            }
        }
    ) {
        // The next page is fetched with loadLast = true, and finishLoadMore is called only after
        // that load returns, so the footer cannot fire again while a page is still loading.
        val loadMore: suspend com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState.() -> Unit = {
            model.loadPosts(loadLast = true)
            finishLoadMore()
        }
        // The refresh indicator is set to Stop only after the reload finishes, so it stays visible
        // for the whole request.
        val refreshState = rememberRefreshLayoutState {
            coroutineScope.launch {
                model.loadPosts(reload = true)
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(
            refreshLayoutState = refreshState,
            modifier = Modifier.fillMaxSize()
        ) {
            PostListContent(
                Modifier.fillMaxSize(),
                model,
                loadMore = loadMore
            )
        }
    }
}

@Composable
private fun TopicListView(model: FavoriteListPageModel) {
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    // Unlike the posts page, the load-more view wraps the whole content instead of being a list
    // item, and it watches the same lazyListState that TopicContent scrolls.
    val loadMoreView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
        val loadScope = rememberCoroutineScope()
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(lazyListState), {
            // The load runs in a scope remembered inside this wrapper, and finishLoadMore is
            // called only after loadTopics returns.
            loadScope.launch {
                model.loadTopics(loadLast = true)
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState, modifier) {
            content()
        }
    }

    val refreshView: @Composable (@Composable () -> Unit) -> Unit = { content ->
        val refreshState = rememberRefreshLayoutState {
            coroutineScope.launch {
                // Pull-to-refresh passes showLoading = false, while the retry below uses the
                // model's default.
                model.loadTopics(reload = true, showLoading = false)
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(
            refreshLayoutState = refreshState,
            modifier = Modifier.fillMaxSize()
        ) {
            content()
        }
    }

    LaunchedEffect(Unit) {
        model.loadTopics()
    }

    // Nesting from outside in: load-more footer, then reload-on-error content, then
    // pull-to-refresh, then the rows.
    loadMoreView(Modifier) {
        ReloadableContent(
            Modifier.fillMaxSize(),
            state = model.topics.loadingState,
            onReload = {
                coroutineScope.launch {
                    model.loadTopics(reload = true)
                }
            }
        ) {
            refreshView {
                TopicContent(
                    Modifier.fillMaxSize(),
                    model,
                    lazyListState = lazyListState,
                    onFollow = { item ->
                        coroutineScope.launch {
                            // The topic's id and its current isFavorite flag are sent together,
                            // and the model is left to decide the change.
                            model.followTopic(item.id, item.isFavorite)
                        }
                    }
                )
            }
        }
    }
}

/**
 * The favourite posts, a card each, and below them the footer that asks for the next page
 * ([loadMore]) when it comes into view.
 */
@Composable
private fun PostListContent(
    modifier: Modifier,
    model: FavoriteListPageModel,
    loadMore: suspend AutoLoadMoreState.() -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The posts page keeps its own list state here, and both the LazyColumn and the load-more
    // footer read it.
    val lazyListState = rememberLazyListState()
    val colorScheme = LocalOsColorScheme.current
    val navController = LocalNavigatorController.current
    val context = LocalContext.current
    // loadMore needs an AutoLoadMoreState receiver; it gets one from the callback's own receiver,
    // the same one that lets TopicListView call finishLoadMore directly.
    val loadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(lazyListState), {
        coroutineScope.launch { loadMore() }
    })
    // A copy: the model publishes the same list again after a change, and the list's content
    // (remembered on what it captures) would keep showing the old rows.
    val posts = model.posts.updatable.observableState.value.toList()
    // 12.dp of padding around the list and a 12.dp gap between cards.
    LazyColumn(modifier, lazyListState, PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(posts) { post -> PostGridItem(post, colorScheme, navController, context) }
        item { AutoLoadMoreView(loadMoreState) }
    }
}

/** The favourite topics, a row each: its name and the follow button, which hands it to [onFollow]. */
@Composable
private fun TopicContent(
    modifier: Modifier,
    model: FavoriteListPageModel,
    lazyListState: LazyListState,
    onFollow: (TopicDetail) -> Unit,
) {
    val colorScheme = LocalOsColorScheme.current
    // A copy, as in PostListContent: an unfollowed topic's row then shows Follow.
    val topics = model.topics.updatable.observableState.value.toList()
    LazyColumn(modifier, lazyListState, PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items(topics) { topic ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The name is shown after a "# " prefix and takes all the width the follow button
                // leaves.
                Text("# ${topic.name}", Modifier.weight(1f), color = colorScheme.textPrimary)
                // The button shows the topic's stored isFavorite flag, and a tap hands the whole
                // topic to onFollow, not just its id.
                FollowButton(topic.isFavorite, true) { onFollow(topic) }
            }
        }
    }
}
