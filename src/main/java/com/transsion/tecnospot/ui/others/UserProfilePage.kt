/*
 * Builds the user-profile screen in Compose. A page model, remembered per userId, feeds a themed
 * scaffold: the title and follow button come from the loaded user, and below them sit a header
 * with avatar, name and signature, a row of three counts, and a reloadable post list. A
 * LaunchedEffect starts the user-info and post loads in parallel. Top-level helpers handle
 * pull-to-refresh, load-more, follow and scrolling by launching model calls in a scope the caller
 * supplies. The composables read the model's state directly, so each part shows placeholders until
 * its load completes.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.post.FollowButton
import com.transsion.tecnospot.ui.post.PostCardList
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.clipWithShape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun UserProfilePage(userId: Long) {
    // Keyed by userId, so showing another user builds a fresh model and drops the previous user's
    // data, while recompositions for the same user keep the same model.
    val model = remember(userId) { UserProfilePageModel(userId) }
    val scope = rememberCoroutineScope()
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        ThemeContentLambda(model = model, scope = scope, userId = userId)
    }

}

/**
 * The profile's page: the user's name as the title with the follow button beside it (none on
 * one's own profile), the user's header and counts, and the user's posts, loaded when the page
 * opens.
 */
@Composable
private fun ThemeContentLambda(model: UserProfilePageModel, scope: CoroutineScope, userId: Long) {
    // The loads are launched in the rememberCoroutineScope scope, not the effect's own scope, so a
    // restart for a new userId does not cancel loads already running; they end only when
    // UserProfilePage leaves composition.
    LaunchedEffect(userId) { scope.refreshUserAndPosts(model) }
    ThemeV2 {
        // Null until user info has loaded; in that state the title is empty and no follow button
        // is shown.
        val user = model.userInfo.getValueOrNull()
        // Names longer than 12 characters are shortened with an ellipsis
        val title = user?.userName?.let { if (it.length > 12) it.take(12) + "..." else it }.orEmpty()
        ScaffoldTemplate(title, topBar = {
            // Following oneself is not offered
            val loggedIn = TecnoIdLoginModel.getInstance().getLoggedInInfo()
            if (user != null && loggedIn?.userInfo?.uid != user.uid) {
                Box(Modifier.padding(start = 12.dp)) {
                    // The click hands the follow state the button was drawn with to
                    // followUserAction.
                    FollowButton(user.hasFollowed, true) { scope.followUserAction(model, user) }
                }
            }
        }) { padding ->
            Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
                ProfileContent(model)
                ProfileStats(model)
                @Suppress("UNCHECKED_CAST")
                val state = model.posts.getLoadingState() as LoadingState<UpdatableState<MutableList<Post>>>
                // Retrying reloads both the user info and the posts, not just the list.
                ReloadableContent(Modifier.fillMaxWidth().padding(12.dp), state, { scope.refreshUserAndPosts(model) }) {
                    PostCardList(model.posts.updatable.observableState.value)
                }
            }
        }
    }
}


/**
 * For pull-to-refresh, the user info loads without the refresh flag in a concurrent child, while
 * the posts load with refresh = true in the outer coroutine.
 */
fun CoroutineScope.refreshView(
    model: UserProfilePageModel,
    refreshState: RefreshLayoutState
) {
    launch {
        // Started as a child first so it runs alongside loadPosts instead of before it.
        val job = launch {
            model.loadUserInfo(refresh = false)
        }
        model.loadPosts(setLoading = false, refresh = true)
        // Stop the refresh indicator only after the user info has loaded as well
        job.join()
        // This line is reached only after both loads return normally, because join waits for the
        // child started above.
        refreshState.setRefreshState(
            RefreshContentStateEnum.Stop
        )
    }
}

/**
 * Posts and user info load concurrently; here the user info uses refresh = true, and there is no
 * indicator to stop once they finish.
 */
fun CoroutineScope.refreshUserAndPosts(model: UserProfilePageModel) {
    launch {
        launch {
            model.loadPosts(setLoading = false, refresh = true)
        }
        model.loadUserInfo(refresh = true)
    }
}

/**
 * Suspends through the whole page load, so finishLoadMore runs only after loadPosts returns.
 */
suspend fun loadMoreState(
    model: UserProfilePageModel,
    loadMoreState: AutoLoadMoreState
) {
    model.loadPosts(loadMore = true)
    loadMoreState.finishLoadMore()
}

fun CoroutineScope.followUserAction(
    model: UserProfilePageModel,
    user: UserInfo
) {
    launch {
        // Uses the hasFollowed value captured in the user object when the button was composed, not
        // a fresh read.
        model.followUser(user.hasFollowed)
    }
}

/**
 * Wraps the suspending scrollBy in a launch so callers that cannot suspend can scroll.
 */
fun CoroutineScope.scrollBy(
    scrollState: NestedScrollViewState,
    value: Float
) {
    launch {
        scrollState.scrollBy(value)
    }
}

@Composable
fun ProfileStats(model: UserProfilePageModel) {
    val scope = rememberCoroutineScope()
    val local = LocalNavigatorController.current
    val colors = LocalOsColorScheme.current
    val shape = cornerShape()
    val user = model.userInfo.getValueOrNull()
    // Each triple holds a label, the formatted count (or "-" while the user is null) and an
    // optional click action; only the first two entries navigate.
    val stats = arrayOf(
        Triple(
            stringResource(R.string.following),
            user?.let { it.followNum.formatCount() } ?: "-",
            remember(user, local) {
                { if (user != null) local.push { FollowingListPage(user.uid, user.userName, 1) } }
            },
        ),
        Triple(
            stringResource(R.string.follower),
            user?.let { it.fansNum.formatCount() } ?: "-",
            remember(user, local) {
                { if (user != null) local.push { FollowingListPage(user.uid, user.userName, 0) } }
            },
        ),
        Triple(
            stringResource(R.string.be_like),
            user?.let { it.rateNum.formatCount() } ?: "-",
            null
        ),
    )
    // One stat cell: the value above its label, clickable when an action is given
    val userProfileLambdaAlt: @Composable RowScope.(String, String, (() -> Unit)?) -> Unit =
        { label, value, onPress ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = onPress != null) { onPress?.invoke() },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The value sits above its label; both are centred in a cell that takes an equal
                // weight of the row.
                Text(text = value)
                Text(text = label)
            }
        }
    Row(
        modifier = Modifier
            .padding(6.dp)
            .clipWithShape(shape)
            .background(colors.layerHigh, shape)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The first cell is drawn without a divider, and each later one gets a divider before it,
        // giving the layout cell | cell | cell.
        stats.first().let { (label, value, onPress) ->
            userProfileLambdaAlt(label, value, onPress)
        }
        // slice(1..2) expects the array to hold exactly three entries.
        stats.slice(1..2).forEach { (label, value, onPress) ->
            VerticalDivider(
                modifier = Modifier.height(
                    12.dp
                ),
                color = if (isSystemInDarkTheme()) Color(
                    0x1FFFFFFF
                ) else Color(0x14000000)
            )
            userProfileLambdaAlt(label, value, onPress)
        }
    }

}


@Composable
fun ProfileContent(model: UserProfilePageModel) {
    val colors = LocalOsColorScheme.current
    val userInfo = model.userInfo.getValueOrNull()
    // Since contentKey is the uid, the transition animates only when the uid changes, such as from
    // null to a loaded user, and not when other fields of the same user update.
    AnimatedContent(
        targetState = userInfo,
        modifier = Modifier,
        contentKey = { it?.uid },
    ) { user ->
        // The avatar, the name and the signature, once the user is loaded.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While the user is null the image gets a null source, and the 64 dp circle is kept so
            // the layout does not shift.
            AsyncImageEx(user?.avatarImg, null, Modifier.size(64.dp).clip(CircleShape))
            Column {
                Text(text = user?.userName.orEmpty(), color = colors.textPrimary)
                // The signature line is left out entirely when the user has none.
                user?.signature?.let { Text(text = it, color = colors.textSecondary) }
            }
        }
    }
}
