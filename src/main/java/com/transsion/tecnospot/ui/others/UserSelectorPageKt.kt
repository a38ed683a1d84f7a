/*
 * Shows a pickable list of users in a Compose screen. At first it lists followed users, with
 * pull-to-refresh and automatic load-more. Typing a non-empty query switches it to search results,
 * which also load more as the list scrolls. All three data sources live in one remembered
 * UserSelectorPageModel, which both the list branches and the search helpers read and write.
 * Tapping a row saves that user into the recently-contacted preference list and passes them to the
 * optional callback.
 */
@file:JvmName("UserSelectorPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.Prefs.Companion.commonPrefs
import com.transsion.tecnospot.model.Prefs.Companion.update
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserSelectorPage(onUserSelected: ((User) -> Unit)? = null) {
    // Remembered so that recomposition keeps the same model and its loaded lists; leaving the
    // composition drops it.
    val model = remember { UserSelectorPageModel() }
    val context = LocalContext.current

    // Keyed on Unit, so it runs once per entry into the composition. coroutineScope makes the
    // effect end only after both loads finish, and leaving the screen cancels both.
    LaunchedEffect(Unit) {
        coroutineScope {
            // recently used users load alongside the following list
            val recently = launch { model.loadRecently() }

            model.loadFollowing()

            recently.join()
        }
    }


    AskTheme {
        val scope = rememberCoroutineScope()
        val searchFieldState = rememberTextFieldState()
        // A null value here selects the followed-users branch below; updateSearchQuery sets it to
        // null for an empty query.
        val searchResults = model.searchResults.value?.updatable?.state?.value

        // One row renderer shared by both lists. The preference save is launched and not awaited,
        // so the callback runs at once, before the save completes.
        val itemView: @Composable (User) -> Unit = { item ->
            renderUserItem(item) {
                scope.launch { updateUserPrefs(item) }
                onUserSelected?.invoke(item)
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // snapshotFlow turns edits to the field into a flow, and distinctUntilChanged drops
            // repeats of the same text. collectLatest cancels a search still running when newer
            // text arrives, so older results cannot land after newer ones.
            LaunchedEffect(searchFieldState) {
                snapshotFlow { searchFieldState.text }
                    .distinctUntilChanged()
                    .collectLatest { updateSearchQuery(model, it) }
            }

            BasicTextField(
                state = searchFieldState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onKeyboardAction = {
                    scope.launch { updateSearchQuery(model, searchFieldState.text) }
                }
            )

            if (searchResults != null) {
                // Created inside this branch, so switching between search and followed users makes
                // a new list state and scrolling starts from the top.
                val listState = rememberLazyListState()
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    items(searchResults) { itemView(it) }
                    // A trailing item hosts the load-more view. When it triggers, the next page is
                    // fetched with the field's current text, and finishLoadMore runs only after
                    // that fetch returns.
                    item {
                        val loadMoreView: @Composable () -> Unit = {
                            val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
                                scope.launch {
                                    model.searchUsers(searchFieldState.text.toString(), true, true, false)
                                    finishLoadMore()
                                }
                            })
                            AutoLoadMoreView(autoLoadMoreState)
                        }
                        loadMoreView()
                    }
                }
            } else {
                // isRefreshing is always false, so no refresh indicator stays on screen while the
                // reload runs.
                PullToRefreshBox(
                    isRefreshing = false,
                    onRefresh = {
                        scope.launch { model.loadFollowing(useCache = false) }
                    },
                    modifier = Modifier.fillMaxSize()
                ) {
                    val listState = rememberLazyListState()
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        items(model.followingUsers.updatable.state.value) { itemView(it) }
                        item {
                            val loadMoreView: @Composable () -> Unit = {
                                val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
                                    scope.launch {
                                        // Next page of followed users; finishLoadMore waits for
                                        // it, so the view is not re-armed while the page is still
                                        // loading.
                                        model.loadFollowing(isLoadMore = true)
                                        finishLoadMore()
                                    }
                                })
                                AutoLoadMoreView(autoLoadMoreState)
                            }
                            loadMoreView()
                        }
                    }
                }
            }
        }
    }
}

/**
 * A row at least 64dp high that is clickable across its full width. It shows a 48dp circular,
 * center-cropped avatar with no content description, then the username in the theme's secondary
 * text color.
 */
@Composable
fun renderUserItem(user: User, onClick: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(user.avatarImg).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(48.dp),
            contentScale = ContentScale.Crop
        )
        Text(
            user.username, style = CustomFont.defaultStyle
                .copy(color = LocalOsColorScheme.current.textSecondary)
        )
    }

}

/**
 * An empty query clears the results, which returns the page to the followed list. Any other text
 * runs a search for the whole string.
 */
suspend fun updateSearchQuery(model: UserSelectorPageModel, sequence: CharSequence) {
    if (sequence.isEmpty()) {
        model.searchResults.value = null
        return
    }
    model.searchUsers(sequence.toString(), true, false, true)
}

private suspend fun updateUserPrefs(user: User) {
    // The `!!` throws if MyApp.instance has not been set yet.
    val prefs = MyApp.instance!!.commonPrefs
    // Earlier entries of the same uid go first, so each user is listed once, the latest last.
    prefs.update { copy(recentlyContactedUsers = (recentlyContactedUsers.filter { it.uid != user.uid } + user).takeLast(4)) }
}
