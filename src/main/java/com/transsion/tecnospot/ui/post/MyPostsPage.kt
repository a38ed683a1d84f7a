package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.point_mall.TabView
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "My posts": the signed-in user's posts and, on the second page, the drafts kept on this device. */
@Composable
fun MyPostsPage(initialPage: Int = 0) {
    AskTheme {
        MyPostsPageNoTheme(initialPage)
    }
}

/** The two tabs (posts, drafts) above a pager that holds one page for each. */
@Composable
fun MyPostsPageNoTheme(initialPage: Int = 0) {
    val model = remember { MyPostsPageModel() }
    val pagerState = rememberPagerState(initialPage = initialPage) { 2 }
    val coroutineScope = rememberCoroutineScope()
    val colors = LocalOsColorScheme.current
    Column(Modifier.fillMaxSize()) {
        HorizontalDivider(thickness = 0.5.dp, color = colors.fillWeaker)
        Row(
            modifier = Modifier
                .height(44.dp)
                .fillMaxWidth()
                .background(colors.layerHigh)
        ) {
            // The tab index is the pager page; the highlight follows the pager, also on a swipe.
            TabView(
                stringResource(R.string.my_posts),
                pagerState.currentPage == 0,
                Modifier.fillMaxHeight().weight(1f),
            ) { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
            VerticalDivider(
                modifier = Modifier.padding(vertical = 7.dp),
                thickness = 0.5.dp,
                color = colors.fillWeaker
            )
            TabView(
                stringResource(R.string.draft),
                pagerState.currentPage == 1,
                Modifier.fillMaxHeight().weight(1f),
            ) { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
        }
        // With two pages, beyondViewportPageCount = 1 keeps both composed, so a tab switch does not
        // reload the other list.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 1,
            modifier = Modifier.weight(1f),
        ) { page ->
            MyPostsPagerPage(page, model, coroutineScope)
        }
    }
}

@Composable
fun MyPostsPagerPage(page: Int, model: MyPostsPageModel, scope: CoroutineScope) {
    if (page == 0) {
        PostsPage(model, scope)
    } else {
        DraftsPage(model, scope)
    }
}

/** The user's posts: loaded on entry, reloaded after a failure, refreshed by a pull. */
@Composable
fun PostsPage(model: MyPostsPageModel, scope: CoroutineScope) {
    LaunchedEffect(model) {
        // A first load shows the loading state and reports a failure.
        model.loadPosts(append = false)
    }
    @Suppress("UNCHECKED_CAST")
    ReloadableContent(
        Modifier.fillMaxSize(),
        state = model.posts.loadingState as LoadingState<UpdatableState<MutableList<Post>>>?,
        onReload = { scope.launch { model.loadPosts(append = false) } },
    ) { state ->
        @Suppress("UNCHECKED_CAST")
        val items = state as UpdatableState<List<Post>>
        PostListView(
            Modifier.fillMaxSize(),
            items,
            RemoteApi.VideoPostSource.FROM_USER,
            Triple(Pair("home", ""), "post_click", "post_list_exposure"),
            refreshTracked = false,
            defaultActions = true,
            animateItems = false,
            // A pull reloads the first page in place; the list stays while it loads.
            onRefresh = { model.loadPosts() },
        )
    }
}

/**
 * The drafts of this device: a draft opens in the post editor, its delete icon removes it; a
 * draft saved, published or deleted elsewhere updates the list.
 */
@Composable
fun DraftsPage(model: MyPostsPageModel, scope: CoroutineScope) {
    val context = LocalContext.current
    LaunchedEffect(model) {
        model.loadDrafts()
    }
    LaunchedEffect(model) {
        MyPostsPageModel.draftEvents.collect { (draft, toRemove) ->
            // Before the first load there is no list to change: that load reads the database.
            if (model.drafts.loadingState !is LoadingState.Ok<*>) return@collect
            model.drafts.update { list ->
                val at = list.indexOfFirst { it.id == draft.id }
                if (toRemove) {
                    if (at >= 0) list.removeAt(at)
                } else if (at >= 0) {
                    list[at] = draft
                } else {
                    list.add(0, draft)
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    ReloadableContent(
        Modifier.fillMaxSize(),
        state = model.drafts.loadingState as LoadingState<UpdatableState<MutableList<PostDraftEntity>>>?,
        onReload = { scope.launch { model.loadDrafts() } },
    ) { state ->
        Column(Modifier.fillMaxSize()) {
            // Drafts live only on this device: while there are any, a warning says so.
            if (state.observableState.value.isNotEmpty()) {
                val warning = Color(0xFFFF9800)
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Warning, null, Modifier.size(22.dp), tint = warning)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.tip_drafts_will_be_removed_when_uninstall),
                        Modifier.weight(1f),
                        style = TextStyle(color = warning, fontSize = 14.sp, lineHeight = 19.sp),
                        maxLines = 2,
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            val items = state as UpdatableState<List<PostDraftEntity>>
            DraftListView(
                Modifier.weight(1f),
                items,
                scope,
                onItemClick = { _, draft -> PostCommonContentActivity.start(context, draft) },
                onDelete = { _, draft ->
                    scope.launch {
                        PostDraftDatabase.Companion.getDatabase().draftDao().deleteById(draft.id)
                        MyPostsPageModel.emitDraftEvent(draft, true)
                    }
                },
                animateItems = false,
                onRefresh = { model.loadDrafts() },
            )
        }
    }
}
