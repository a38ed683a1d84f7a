package com.transsion.tecnospot.ui.others

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
    // Keyed on userId, so opening another user's profile builds a fresh model and drops the
    // previous user's state.
    val model = remember(userId) { UserProfilePageModel(userId) }
    val scope = rememberCoroutineScope()
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        ThemeContentLambda(model = model, scope = scope, userId = userId)
    }

}


fun CoroutineScope.refreshView(
    model: UserProfilePageModel,
    refreshState: RefreshLayoutState
) {
    // Returns at once. The indicator is stopped inside the coroutine, after both loads finish.
    launch {
        // User info loads alongside the posts. loadPosts = false because the posts are reloaded
        // just below.
        val job = launch {
            model.loadUserInfo(loadPosts = false)
        }
        model.loadPosts(reload = true, false)
        // Stop the refresh indicator only after the user info has loaded as well
        job.join()
        refreshState.setRefreshState(
            RefreshContentStateEnum.Stop
        )
    }
}

/**
 * No refresh indicator is involved, so nothing waits on the two loads or reports when they finish.
 */
fun CoroutineScope.refreshUserAndPosts(model: UserProfilePageModel) {
    launch {
        launch {
            model.loadPosts(reload = true, false)
        }
        model.loadUserInfo(loadPosts = true)
    }
}

/**
 * finishLoadMore runs only after loadPosts returns. If loadPosts throws, it is not reached.
 */
suspend fun loadMoreState(
    model: UserProfilePageModel,
    loadMoreState: AutoLoadMoreState
) {
    model.loadPosts(reload = false, init = false)
    loadMoreState.finishLoadMore()
}

fun CoroutineScope.followUserAction(
    model: UserProfilePageModel,
    user: UserInfo
) {
    launch {
        // Passes the current follow state, and the model picks follow or unfollow from it.
        model.followUser(user.hasFollowed)
    }
}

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
    val user = model.user
    // Order matters. The first entry is drawn without a divider and entries 1..2 each get one
    // before them, so this must hold at least three items.
    val stats = arrayOf(
        Triple(
            stringResource(R.string.following),
            user?.let { it.followingCount.formatCount() } ?: "-",
            remember(user, local) {
                UserInfoContentAction(user, local, 0)
            },
        ),
        Triple(
            stringResource(R.string.follower),
            user?.let { it.followerCount.formatCount() } ?: "-",
            remember(user, local) {
                UserInfoContentAction(user, local, 1)
            },
        ),
        Triple(
            stringResource(R.string.be_like),
            user?.let { it.likeCount.formatCount() } ?: "-",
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
                Text(text = value)
                Text(text = label)
            }
        }
    Row(
        modifier = Modifier
            .padding(6.dp)
            .clipWithShape(shape)
            .background(colors.surface, shape)
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each missing count shows "-" until user is loaded.
        stats.first().let { (label, value, onPress) ->
            userProfileLambdaAlt(label, value, onPress)
        }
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
    val userInfo = model.user
    // Created once per composition and never rebuilt.
    val action = remember { UiCallbackDispatcher(13) }
    val contentKey = remember { UiCallbackDispatcher(14) }
    // Animates whenever user changes, including the first switch from null to loaded data.
    AnimatedContent(
        targetState = userInfo,
        modifier = Modifier,
        transitionSpec = action,
        contentKey = contentKey,
        content = PageContentLambda2(4, colors, model)
    )
}
