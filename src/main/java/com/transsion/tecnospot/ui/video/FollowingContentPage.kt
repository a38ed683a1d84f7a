/*
 * Builds the Following feed: a pull-to-refresh list of posts, each with an author header, an
 * inline video and an action bar, plus a grid of recommended users shown when the feed is empty.
 * One FollowingContentPageModel, remembered in FollowingContentPage, is shared by every composable
 * here. They read its posts and recommendedUsers loading states and call its suspend loaders and
 * toggles from coroutines. Posts load in four ways: the login-keyed first load, pull to refresh,
 * reload after an error, and auto load-more at the end. Each times itself and reports through
 * requestCommonRefresh. Playback follows the viewport: each item's surface is stored in
 * model.surfaces under its index, and switchVideoInViewport reruns when the list changes or
 * scrolling starts or stops.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ComposeFragment
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserRecommended
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.noRippleClickable
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.post.PostDislikedOrDeletedEffect
import com.transsion.tecnospot.ui.post.PushButton
import com.transsion.tecnospot.ui.post.requestCommonRefresh
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalFlutterRoute
import com.transsion.tecnospot.ui.widget.LocalOtherFlutterRoute
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

@Composable
fun FollowingContentPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the same model and the state it holds live as long as this page
    // stays composed; it gets the composition's scope for its own coroutines.
    val model = remember { FollowingContentPageModel(context, scope) }
    val refreshView: @Composable (@Composable () -> Unit) -> Unit = { content ->
        val refreshScope = rememberCoroutineScope()
        val refreshLayoutState = rememberRefreshLayoutState {
            // The refresh handler awaits the posts reload, then stops the indicator and reports
            // the elapsed milliseconds and whether posts ended in Ok.
            refreshScope.launch {
                val mark = TimeSource.Monotonic.markNow()
                // This is a child of the refresh coroutine, so the code below goes on at once; the
                // indicator can stop as soon as posts finish, even while users still load.
                launch { model.loadRecommendedUsers(false) }
                model.loadPosts(refreshAllVideos = false, refreshPage = true)
                // Stop is set only after loadPosts returns, so the indicator covers the whole
                // posts reload.
                setRefreshState(RefreshContentStateEnum.Stop)
                requestCommonRefresh(mark.elapsedNow().inWholeMilliseconds,
                    model.posts.loadingState is LoadingState.Ok, false, false, "Focus")
            }
        }
        VerticalRefreshableLayout(topRefreshLayoutState = refreshLayoutState) {
            content()
        }
    }
    ScriptMapping(ScriptMappingType.ByMinLength()) {
        refreshView { FollowingContentPageNoTheme(model) }
    }
}

/**
 * The View home's Following tab (HomeFragment): FollowingContentPage in a ComposeFragment. The page,
 * and with it its first load, starts once the home is in sight (isVisibleState, which HomeFragment
 * sets), and stays composed after.
 */
fun createFollowingFragment(isVisibleState: State<Boolean>): ComposeFragment =
    ComposeFragment(null, null) { _ ->
        var started by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // first returns at once if the value is already true; otherwise it suspends, e.g.
            // through false, false, and resumes on the first true.
            snapshotFlow { isVisibleState.value }.first { it }
            started = true
        }
        if (started) FollowingContentPage()
    }

@Composable
fun RecommendedUsersListView(model: FollowingContentPageModel) {
    // c is the users' loadable state: loadingState drives ReloadableContent and hides the section,
    // and updatable holds the list the grid shows.
    val c = model.recommendedUsers
    val scope = rememberCoroutineScope()
    val scheme = LocalOsColorScheme.current
    val navController = LocalFlutterRoute.current
    val itemView = @Composable { index: Int, item: UserRecommended ->
        Row(
            Modifier.width(250.dp).height(50.dp).noRippleClickable { navController.pushUserInfo(item.uid) },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = item.avatar,
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Text(item.name, Modifier.weight(1f), overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold))
            // The button passes the index into the recommended list and the current flag, which is
            // false whenever the button is shown.
            if (!item.isFollowingThisUser) {
                PushButton(Modifier, stringResource(R.string.follow), color = scheme.brandPrimary, onClick = {
                    scope.launch { model.followRecommendedUser(index, item.isFollowingThisUser) }
                })
            }
        }
    }
    val loadingState = c.loadingState
    // Nothing to recommend: hide the whole section
    if (loadingState is LoadingState.Ok && c.updatable.value.isEmpty()) {
        return
    }

    // Its reload passes true to loadRecommendedUsers, as the login-keyed load does, while pull to
    // refresh passes false.
    ReloadableContent(
        modifier = Modifier.fillMaxWidth().heightIn(min = 138.dp),
        state = c.loadingState,
        onReload = { scope.launch { model.loadRecommendedUsers(true) } })
    { users ->
        // The section sits in the feed's LazyColumn, which bounds no height: the grid's two rows take the section's 138dp.
        LazyHorizontalGrid(GridCells.Fixed(2),
            Modifier.fillMaxWidth().height(138.dp), state = rememberLazyGridState(),
            horizontalArrangement = Arrangement.spacedBy(10.dp, alignment = Alignment.CenterHorizontally)) {
            // Items read updatable's state value rather than the users argument of the content
            // lambda.
            itemsIndexed(c.updatable.state.value) { index, item ->
                itemView(index, item)
            }
        }
    }
}

@Composable
fun FollowingContentPageNoTheme(model: FollowingContentPageModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()
    // Of the two lifecycle callbacks, one calls model.onResume with this scope and the other only
    // clears keep-screen-on.
    ScreenLifecycleEffect({ model.onResume(scope) }, { model.videoPlayer.setKeepScreenOn(false) })
    // True only until the first login-keyed load ends; it is the fourth argument to
    // requestCommonRefresh, which every other load path here passes as false.
    var dynamiteIsInitialLoad by remember { mutableStateOf(true) }

    // Keyed on the login info, so the first composition and every login change clear
    // keep-screen-on, turn autoplay off, reload users in parallel, await posts, return the list to
    // the top, then report the load.
    LaunchedEffect(TecnoIdLoginModel.instance.loggedInInfo) {
        model.videoPlayer.setKeepScreenOn(false)
        model.setAutoPlay(false)
        val mark = TimeSource.Monotonic.markNow()
        launch { model.loadRecommendedUsers(true) }
        model.loadPosts()
        runCatching {
            // Scrolls only when the list is away from the top; runCatching keeps an exception from
            // the scroll out of the effect, so the report below still runs.
            if (scrollState.canScrollBackward)
                scrollState.scrollToItem(0)
        }
        requestCommonRefresh(mark.elapsedNow().inWholeMilliseconds,
            model.posts.loadingState is LoadingState.Ok, false, dynamiteIsInitialLoad, "Focus")
        dynamiteIsInitialLoad = false
    }
    VideoPlayerDisposableEffect(model.videoPlayer)

    val loadMoreView = @Composable {
        // The state watches scrollState; its callback loads the next page, calls finishLoadMore,
        // and reports with true as the third argument, the only path here that does.
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(scrollState), {
            scope.launch {
                val mark = TimeSource.Monotonic.markNow()
                model.loadPosts(loadMore = true)
                finishLoadMore()
                requestCommonRefresh(mark.elapsedNow().inWholeMilliseconds,
                    model.posts.loadingState is LoadingState.Ok, true, false, "Focus")
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }

    // The same loading, error and content switch as the users section; reloading here refetches
    // posts only, not the recommended users.
    ReloadableContent(
        modifier = Modifier.fillMaxSize(),
        state = model.posts.loadingState,
        onReload = {
            scope.launch {
                val mark = TimeSource.Monotonic.markNow()
                model.loadPosts()
                requestCommonRefresh(mark.elapsedNow().inWholeMilliseconds,
                    model.posts.loadingState is LoadingState.Ok, false, false, "Focus")
            }
        })
    { postsState ->
        val data by model.posts.updatable.state
        // A post disliked or deleted elsewhere leaves the list; the effect below then picks what plays.
        PostDislikedOrDeletedEffect(model.posts.updatable as UpdatableState<List<Post>>)
        LazyColumn(Modifier.fillMaxSize(), state = scrollState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The recommended users section appears only as the first item of an empty feed.
            if (data.isEmpty()) {
                item { RecommendedUsersListView(model) }
            }
            itemsIndexed(data) { index, post ->
                val itemState = remember(post) { mutableStateOf(post) }
                ItemView(Modifier.fillMaxWidth(), index, itemState, model, scope) {
                    // Surfaces are keyed by list index: a Surface is stored for its index and any
                    // other value removes that index, so model.surfaces holds only indexes whose
                    // item last reported a Surface.
                    VideoItemView(Modifier.fillMaxWidth(), itemState, model.videoPlayer, { }, { surface ->
                        if (surface is Surface) model.surfaces.value[index] = surface else model.surfaces.value.remove(index)
                    })
                }
            }
            // Placed after every post, so the load-more view is always the list's last item.
            item { loadMoreView() }
        }
        // Re-evaluate which item plays whenever scrolling starts or stops
        LaunchedEffect(data) {
            // Runs once for the new list, then again on each isScrollInProgress emission; a new
            // data value cancels this loop and restarts it with that list.
            model.switchVideoInViewport(scrollState, data, scope)
            snapshotFlow { scrollState.isScrollInProgress }.collect {
                model.switchVideoInViewport(scrollState, data, scope)
            }
        }
    }
}

@Composable
fun ItemView(modifier: Modifier,
             index: Int,
             itemState: MutableState<Post>,
             model: FollowingContentPageModel,
             scope: CoroutineScope,
             content: @Composable ColumnScope.() -> Unit) {
    // Two routers: the column tap and both profile links use LocalFlutterRoute, while the first
    // action button and the comments button use LocalOtherFlutterRoute.
    val navController = LocalFlutterRoute.current
    val otherNavController = LocalOtherFlutterRoute.current
    val context = LocalContext.current
    val scheme = LocalOsColorScheme.current
    val item by itemState

    // The tap handler reads item through the state delegate at tap time. Keyed on itemState, the
    // gesture detector restarts when the slot gets another post's state.
    Column(modifier.pointerInput(itemState) {
        detectTapGestures { navController.pushPostDetail(item) }
    }, horizontalAlignment = Alignment.CenterHorizontally)
    {
        Row(
            Modifier.background(scheme.layerHigh).fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row takes the width left beside the follow button; weight(1f, false) on name
            // and time lets each shrink and ellipsize without being stretched to fill.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(item.avatar).crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).clip(CircleShape)
                        .noRippleClickable { navController.pushUserInfo(item.authorId) },
                    placeholder = ColorPainter(Color.White),
                    contentScale = ContentScale.Crop
                )
                Text(item.author, Modifier.weight(1f, false), overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = CustomFont.style16.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.bold))
                val captionStyle = CustomFont.defaultStyle.copy(color = scheme.textTertiary,
                    fontWeight = CustomFontWeight.regular)
                Text("\u2022", style = captionStyle)
                // createTime is converted to Long for formatTime; the bullet before it separates
                // the time from the author name.
                Text("${formatTime(item.createTime.toLong(), true)}", Modifier.weight(1f, false),
                    overflow = TextOverflow.Ellipsis, maxLines = 1, style = captionStyle)
            }
            // followUser gets only the index, while the favorite and like calls also pass the
            // current flag.
            if (!item.isFollowingThisAuthor) {
                PushButton(Modifier, stringResource(R.string.follow), color = scheme.brandPrimary, onClick = {
                    scope.launch { model.followUser(index) }
                })
            }
        }
        // The caller's content, here the video, sits between the header and the action bar.
        content()
        Column(
            Modifier.background(scheme.layerHigh).fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shared shape of the action buttons: highlight, when given, supplies the icon's
                // modifier and tint, null keeps an empty Modifier and the tertiary tint, and a
                // null text shows the icon alone. Keyed on onClick, the gesture detector restarts
                // when a new lambda arrives.
                val button = @Composable { icon: Int, text: String?, highlight: Pair<Modifier, Color>?, onClick: () -> Unit ->
                    Row(
                        Modifier.pointerInput(onClick) { detectTapGestures { onClick() } },
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(painterResource(icon), null, highlight?.first ?: Modifier,
                            tint = highlight?.second ?: scheme.textTertiary)
                        if (text != null)
                            Text(text, style = CustomFont.defaultStyle.copy(color = scheme.textTertiary))
                    }
                }
                button(2131231242, null, null) { otherNavController.pushPostDetail(item) }
                Spacer(Modifier.weight(1f))
                // Icon and highlight both switch on isFavorite, and the current flag goes to
                // addToFavorite with the index; the like button below follows the same pattern
                // with isRate and likePost.
                button(
                    if (item.isFavorite) 2131231249 else 2131231250,
                    item.favTimes.formatCount(),
                    if (item.isFavorite) Pair(Modifier, Color(255, 175, 0, 255)) else null
                ) {
                    scope.launch { model.addToFavorite(index, item.isFavorite) }
                }
                button(
                    if (item.isRate) 2131231252 else 2131231253,
                    item.rates.formatCount(),
                    if (item.isRate) Pair(Modifier, Color(255, 62, 43, 255)) else null
                ) {
                    scope.launch { model.likePost(index, item.isRate) }
                }
                button(2131231251, item.replyComments.formatCount(), null) {
                    // Keep-screen-on is cleared before the comments route opens.
                    model.videoPlayer.setKeepScreenOn(false)
                    otherNavController.pushPostComments(item)
                }
            }
            Spacer(Modifier.height(4.dp))
            Text(item.subject, Modifier.fillMaxWidth(), overflow = TextOverflow.Ellipsis, maxLines = 2,
                style = CustomFont.style14.copy(color = scheme.textTertiary, fontWeight = CustomFontWeight.regular))
        }
    }
}

@Composable
fun VideoItemView(modifier: Modifier, item: MutableState<Post>, videoModel: VideoPlayerModel,
                  onControllerEvent: (Any?) -> Unit, onSurfaceChanged: (Any?) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var surfaceView by remember { mutableStateOf<Any?>(null) }
    var overlayView by remember { mutableStateOf<Any?>(null) }
    // Whether the controller is expanded; a tap anywhere on the box flips it, and ControllerLayer
    // receives it as its first argument.
    var isExpanded by remember { mutableStateOf(false) }

    // Collapse the controller after a while, or toggle playback while it stays shown
    LaunchedEffect(isExpanded, videoModel.isPlaying()) {
        if (!isExpanded)
            return@LaunchedEffect
        // A change in either key restarts the effect and cancels this wait: expanding at 0 ms and
        // collapsing at 2000 ms leaves nothing to run at 3500 ms.
        delay(3500)
        // If playing after the wait, the controller collapses. Otherwise only isPausedState is
        // written and the controller stays expanded.
        if (videoModel.isPlaying())
            isExpanded = false
        else videoModel.isPausedState.value = !videoModel.isPlaying()
    }

    Box(modifier.pointerInput(Unit) {
        detectTapGestures {
            isExpanded = !isExpanded
        }
    }, contentAlignment = Alignment.Center)
    {
        // Drawn fully transparent until videoRatio is known; the fallback ratio only sizes the box
        // in the meantime, and aspectRatio comes before fillMaxSize so the ratio shapes the size.
        VideoPlayerSurface(
            Modifier.graphicsLayer { alpha = if (videoModel.videoRatio.value != null) 1f else 0f }
                .aspectRatio(videoModel.videoRatio.value ?: 0.5625f)
                .fillMaxSize()
        ) { view ->
            surfaceView = view
            // Each reported view is forwarded up; the feed stores it in model.surfaces under the
            // item's index.
            onSurfaceChanged(view)
        }
        // Last in the Box, so the controller draws over the video.
        ControllerLayer(isExpanded, videoModel, onControllerEvent, false)
    }
}
