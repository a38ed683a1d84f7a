/*
 * Shows a two-page screen listing the users that a given user follows and the users who follow
 * them. FollowingListPage resolves the user id, builds one FollowingListPageModel shared by both
 * pages, attempts a login once and drives a two-page HorizontalPager from a row of tab labels.
 * Each page is a UserListView that picks the following or followers calls by its tab index. A
 * UserListView loads its list on first composition, wraps it in pull-to-refresh and appends an
 * auto load-more footer. Each row is a UserItem whose follow button reports back to the model's
 * followUser.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.post.FollowButton
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FollowingListPage(userId: Long? = null, title: String? = null, tab: Int = 0) {
    AskTheme {
        val controller = LocalNavigatorController.current
        val scope = rememberCoroutineScope()
        // Keyed by the user id, so a change of user in the same composition builds a new model.
        val uid = userId ?: TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.uid ?: 0L
        val model = remember(uid) { FollowingListPageModel(uid) }
        // The page count is fixed at 2 to match the two labels below, and initialPage is read only
        // when the pager state is first created.
        val pagerState = rememberPagerState(initialPage = tab) { 2 }
        // Keyed by Unit, so the login attempt runs once while this page stays in composition. A
        // failure is only printed, and the lists still render.
        LaunchedEffect(Unit) {
            runCatching { MainLoginModel.performLoginNoCatching(controller) }
                .onFailure { it.printStackTrace() }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            // A null title renders as empty text, so the label row below does not move up.
            Text(title ?: "", modifier = Modifier.padding(16.dp), style = CustomFont.defaultStyle)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Index 0 is Following and index 1 is Followers, the same numbering that
                // UserListView uses for tab.
                listOf("Following", "Followers").forEachIndexed { index, label ->
                    Text(label, modifier = Modifier.pointerInput(index) {
                        // tapping a tab scrolls the pager to its page
                        detectTapGestures(onTap = {
                            scope.launch { pagerState.animateScrollToPage(index) }
                        })
                    })
                }
            }
            // weight(1f) gives the pager all the height left under the title and the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                UserListView(model, page)
            }
        }
    }
}

@Composable
fun UserItem(userState: MutableState<User>,onClick: () -> Unit) {
    val context = LocalContext.current
    val user by userState
    val controller = LocalNavigatorController.current
    Row(modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 64.dp)
        .clickable {
        // Tapping anywhere on the row opens that user's page, separately from the follow button.
        SpecialUtil.showUserPage(controller, user.uid)
    }
        .padding(horizontal = 16.dp)
        , horizontalArrangement = Arrangement.spacedBy(16.dp)
        , verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(user.avatarImg).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.clip(RectangleShape).size(48.dp),
            contentScale = ContentScale.Crop
        )
        Text(user.username, modifier = Modifier.weight(1f), style = CustomFont.defaultStyle.copy(color = LocalOsColorScheme.current.textSecondary))
        // Read on each recomposition; for the signed-in user's own row, a click that does nothing
        // is passed instead of onClick.
        var loginData = TecnoIdLoginModel.instance.getLoggedInInfo()
        // The button state comes from user.hasFollowed of the row's state, so it reflects whatever
        // User object the row holds.
        FollowButton(user.hasFollowed,false, if (loginData != null && loginData.userInfo.uid == user.uid) {{}} else  onClick )
    }
}

@Composable
fun UserListView(model: FollowingListPageModel,tab:Int) {
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The refresh wrapper has its own coroutine scope, which launches the reload. Tab 0 reloads
    // following and any other value reloads followers, both with showLoading = false.
    val refreshView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
        val refreshScope = rememberCoroutineScope()
        val refreshState = rememberRefreshLayoutState {
            refreshScope.launch {
                if (tab == 0) {
                    model.loadFollowing(refresh = true, showLoading = false)
                } else {
                    model.loadFollowers(refresh = true, showLoading = false)
                }
                // The indicator is set to Stop only after the load call returns.
                this@rememberRefreshLayoutState.setRefreshState(RefreshContentStateEnum.Stop)
            }
        }
        PullToRefresh(refreshLayoutState = refreshState, modifier = modifier) { content() }
    }
    // The footer is placed as the list's last item. It asks for the next page of the current tab
    // and calls finishLoadMore once that call returns.
    val loadMoreView: @Composable () -> Unit = {
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
            scope.launch {
                if (tab == 0) {
                    model.loadFollowing(loadMore = true)
                } else {
                    model.loadFollowers(loadMore = true)
                }
                this@rememberAutoLoadMoreState.finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }
    // Keyed on the model, so a new uid, and with it a new model, triggers a fresh first load. Here
    // a tab other than 0 or 1 loads nothing, whereas the other branches treat any non-zero tab as
    // followers.
    LaunchedEffect(model) {
        when (tab) {
            0 -> model.loadFollowing()
            1 -> model.loadFollowers()
        }
    }
    refreshView(Modifier) {
        val context = LocalContext.current
        // A missing okValue counts as an empty list, so it shows the tap-to-reload area rather
        // than the list.
        val users = (if (tab == 0) model.followingList else model.followersList).okValue.orEmpty()
        if (users.isEmpty()) {
            // tapping the empty list reloads it
            Box(modifier = Modifier.fillMaxSize().clickable {
                scope.launch {
                    if (tab == 0) {
                        model.loadFollowing(showLoading = true)
                    } else {
                        model.loadFollowers(showLoading = true)
                    }
                }
            })
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Rows are generated by index, and each index is passed to followUser.
                items(users.size) {
                    val item = users[it]
                    // Keyed by the User object, so a new object for this index replaces the row's
                    // state instead of keeping the old one.
                    val userState = remember(item) { mutableStateOf(item) }
                    UserItem(userState) {
                        scope.launch {
                            // The model receives the tab, the row index and the follow state at
                            // the time of the click. Any exception is shown through showError with
                            // the context read at composition.
                            runCatching { model.followUser(tab, it, item.hasFollowed) }
                                .onFailure { error -> SpecialUtil.showError(context, throwable = error) }
                        }
                    }
                }
                // Because the footer is the final item, auto load-more can fire once the list is
                // scrolled to its end.
                item { loadMoreView() }
            }
        }
    }
}
