package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.refresh_layout.PullToRefresh
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.CommunityMessage
import com.transsion.tecnospot.model.CommunityMessageType
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostType
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.post.PostDetailPage
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.video.VideoDetailPage
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.HorizontalPagerWithLifecycle
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The community messages of the signed-in user: how many are unread, and the messages themselves. */
class MessagesPageModel {
    // The Mine tab's messages tile reads and clears the state itself.
    val msgCountState = mutableIntStateOf(0)
    var msgCount by msgCountState

    // The likes, comments and mentions of the user's posts, newest first.
    val messages = CachedLoadableValue<MutableList<CommunityMessage>>(mutableListOf())

    // The last page asked of each category.
    private var pageIndex = 1

    /** How many community messages are unread (the counters of the forum summed). */
    suspend fun loadUnreadCount() {
        runCatching { RemoteApi.getInstance().fetchCommunityUnreadMessagesCount() }
            .onSuccess { msgCount = it }
            .onFailure { it.printStackTrace() }
    }

    /**
     * The first page of each message category (with [loadLast], the next one, added below), each
     * message marked with its category. Only a failed first page shows as an error.
     */
    suspend fun loadMessages(loadLast: Boolean = false, showLoading: Boolean = true) {
        val list = messages.updatable.value
        if (!loadLast && showLoading) {
            messages.setLoading()
        }
        try {
            TecnoIdLoginModel.getInstance().login(true)
                ?: throw CanceledLoginException()
            val pageToLoad = if (loadLast) pageIndex + 1 else 1
            val found = CommunityMessageType.values().flatMap { type ->
                RemoteApi.getInstance().fetchCommunityMessages(type, pageToLoad, PAGE_SIZE)
                    .onEach { it.messageType = type }
            }.sortedByDescending { it.timestamp }
            if (!loadLast) {
                list.clear()
            }
            // An empty page leaves the index, so the next load asks for the same page again.
            if (!loadLast || found.isNotEmpty()) {
                pageIndex = pageToLoad
            }
            messages.update { it.addAll(found) }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (!loadLast) {
                messages.setError(e)
            }
        }
    }

    /** Marks [message] read on the forum, then shows it read and takes it off the unread count. */
    suspend fun markRead(message: CommunityMessage) {
        runCatching { RemoteApi.getInstance().markCommunityMessageRead(message.id) }
            .onSuccess {
                msgCount = (msgCount - message.unreadCount).coerceAtLeast(0)
                // A copy, so the item that holds the message sees a new value.
                val read = message.copy(unreadCount = 0).also { it.messageType = message.messageType }
                messages.update { list ->
                    val index = list.indexOf(message)
                    if (index >= 0) list[index] = read
                }
            }
            .onFailure { it.printStackTrace() }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

// One model for the whole app unless a screen provides its own.
private val appMessagesPageModel by lazy { MessagesPageModel() }

@JvmField
val LocalMessagesPageModel: ProvidableCompositionLocal<MessagesPageModel> =
    staticCompositionLocalOf { appMessagesPageModel }

/**
 * The messages page: its bar over the community messages ([CommunityMessagesPage]), the pager's
 * only page. Opening it counts the unread messages again.
 */
@Composable
fun MessagesPage(initialPage: Int = 0, model: MessagesPageModel = LocalMessagesPageModel.current) {
    val scrollState = rememberNestedScrollViewState()
    val colors = LocalOsColorScheme.current
    Column(Modifier.fillMaxSize().background(colors.bgPrimary)) {
        Box(Modifier.fillMaxWidth().statusBarsPadding().height(54.dp), contentAlignment = Alignment.Center) {
            Text(
                stringResource(R.string.moments_message),
                color = colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        val density = LocalDensity.current
        // top inset plus 54dp, in pixels
        val offset = with(density) { (WindowInsets.statusBars.getTop(density).toDp() + 54.dp).toPx() }
        DisposableEffect(offset) {
            scrollState.setBaseOffset(offset)
            onDispose { }
        }
        LaunchedEffect(Unit) {
            model.loadUnreadCount()
        }
        val pagerState = rememberPagerState(initialPage) { 1 }
        Box(Modifier.fillMaxSize()) {
            HorizontalPagerWithLifecycle(
                state = pagerState,
                modifier = Modifier.padding(top = 10.dp),
            ) {
                CommunityMessagesPage(model)
            }
        }
    }
}

/**
 * The community messages, a row each; pulling down loads them again, and the end of the list loads
 * the next page. A tap opens the message's post and marks it read.
 */
@Composable
fun CommunityMessagesPage(model: MessagesPageModel) {
    val scope = rememberCoroutineScope()
    val navigator = LocalNavigatorController.current
    LaunchedEffect(model) {
        model.loadMessages()
    }
    @Suppress("UNCHECKED_CAST")
    ReloadableContent(
        Modifier.fillMaxSize(),
        state = model.messages.loadingState as LoadingState<UpdatableState<MutableList<CommunityMessage>>>,
        onReload = {
            scope.launch { model.loadMessages() }
        },
    ) { state ->
        val refreshView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, content ->
            val refreshState = rememberRefreshLayoutState {
                scope.launch {
                    model.loadMessages(showLoading = false)
                    setRefreshState(RefreshContentStateEnum.Stop)
                }
            }
            PullToRefresh(refreshLayoutState = refreshState, modifier = modifier) {
                content()
            }
        }
        // One list state for the load-more wrapper and the list, so both see the same scroll position.
        val listState = rememberLazyListState()
        val loadMoreView: @Composable (@Composable () -> Unit) -> Unit = { content ->
            val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), {
                scope.launch {
                    model.loadMessages(loadLast = true)
                    finishLoadMore()
                }
            }, 5)
            AutoLoadMore(state = autoLoadMoreState) {
                content()
            }
        }
        refreshView(Modifier.fillMaxSize()) {
            loadMoreView {
                // A copy: the model publishes the same list again after a change.
                val messages = state.observableState.value.toList()
                LazyColumn(Modifier.fillMaxSize(), listState) {
                    items(messages.size) { index ->
                        val item = messages[index]
                        val selectedItem = remember { mutableStateOf(item) }
                        selectedItem.value = item
                        val onClick = remember(item, navigator, scope, model) {
                            { openMessage(item, navigator, scope, model) }
                        }
                        MessageItem(selectedItem, onClick)
                    }
                }
            }
        }
    }
}

/** Opens the message's post (a video post in the video page) and, when it is unread, marks it read. */
private fun openMessage(
    message: CommunityMessage,
    navigator: NavigatorController,
    scope: CoroutineScope,
    model: MessagesPageModel,
) {
    // A message with no post opens nothing.
    val postId = message.tid ?: return
    navigator.push {
        if (message.postType == PostType.Video) {
            VideoDetailPage(postId, autoPlay = true)
        } else {
            PostDetailPage(postId)
        }
    }
    if (message.unreadCount > 0) {
        scope.launch { model.markRead(message) }
    }
}

/** One message: who did what (liked, replied, mentioned) with the note and the time, and the unread mark. */
@Composable
fun MessageItem(message: State<CommunityMessage>, onClick: () -> Unit) {
    val colors = LocalOsColorScheme.current
    val item = message.value
    val action = when (item.messageType) {
        CommunityMessageType.Like -> R.string.message_action_rated
        CommunityMessageType.Mention -> R.string.message_action_mentioned
        else -> R.string.message_action_replied
    }
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImageEx(item.avatarImg, null, Modifier.size(40.dp).clip(CircleShape).background(colors.fillWeaker))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(action, item.username), color = colors.textPrimary, fontSize = 15.sp)
            if (item.note.isNotBlank()) {
                Text(item.note, color = colors.textSecondary, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            Text(formatTime(item.timestamp, true), color = colors.textInfo, fontSize = 12.sp)
        }
        if (item.unreadCount > 0) {
            Box(Modifier.size(20.dp).clip(CircleShape).background(colors.textWarningPrimary), contentAlignment = Alignment.Center) {
                Text(item.unreadCount.toString(), color = Color.White, fontSize = 11.sp)
            }
        }
    }
}
