/*
 * Compose views for feeds of posts and drafts. Each feed lays cards out in a two-column staggered
 * grid, can be wrapped in pull-to-refresh, and can show a floating element that scrolls the grid
 * back to the top. PostListView chooses the avatar, like and post callbacks,
 * PostListViewRawRefreshable adds the refresh box, and PostListViewRaw draws PostItemViewMin
 * cards. Post lists live in an UpdatableState, and its value and observableState are both
 * rewritten when a dislike or delete event arrives from the PostEventManager provided by
 * LocalPostEventManager. A second PostListView shows a single-column feed with a header, an
 * auto-load footer or a reload panel, and a floating entry button.
 */
package com.transsion.tecnospot.ui.post

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.utils.EventTracker
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsTheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.clipWithShape
import kotlin.Pair
import kotlin.Triple
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder

// One manager for the whole app unless a page provides its own, so a post's page, its editor and
// the feeds see the same post events.
val LocalPostEventManager = staticCompositionLocalOf<PostEventManager?> { PostEventManager() }

/**
 * Card for one draft: the cover cropped to the first upload's aspect ratio, up to two lines of
 * draft text, the formatted date and a delete icon, with a play badge at the top end when the
 * cover is a video. onClick is attached only to the delete icon; a card tap comes from the
 * caller's modifier.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun DraftItemViewMin(
    modifier: Modifier,
    item: State<PostDraftEntity>,
    onClick: (() -> Unit)? = null,
) {
    val context: Context = LocalContext.current

    // The first upload item is the cover. With no uploads, the image request gets null data and
    // the ratio falls back to 1, giving a square slot.
    val cover: UploadFileItem? = item.value.state.uploadItems.firstOrNull()
    // Ratio is width over height, so a 1080x1920 cover gives 0.5625 and the image is drawn at
    // maxWidth / 0.5625, about 1.78 times as tall as it is wide.
    val ratio = if (cover != null) cover.width.toFloat() / cover.height else 1f
    val cardShape: AbsoluteDalvaVioShape = cornerShape(14.dp)
    val colors: OsColorScheme = LocalOsTheme.current

    // The card shape is clipped and filled before the caller's modifier is applied, so the
    // caller's click ripple and animation stay inside the rounded card.
    Box(
        modifier = Modifier
            .clipWithShape(cardShape)
            .background(colors.layerHigh, cardShape)
            .then(modifier)
    ) {
        Column {
            // weight with fill = false caps the image at the space left in the column without
            // stretching it. BoxWithConstraints supplies maxWidth, so the height can be derived
            // from the ratio.
            BoxWithConstraints(modifier = Modifier.weight(1f, fill = false)) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(cover).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(maxWidth)
                        .height(maxWidth / ratio),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // An empty draft text is shown as an ellipsis, so the text line is never blank.
            val newText = item.value.state.content.ifEmpty { "..." }
            Text(
                text = newText,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomFont.defaultStyle.copy(
                    color = colors.textSecondary,
                    fontWeight = FontWeight.Medium
                ),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // formatTime receives the date divided by 1000, so 1_700_000_000_000 becomes
                // 1_700_000_000 before formatting.
                Text(
                    text = formatTime(item.value.date / 1000, true),
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = colors.textSecondary, fontSize = 12.sp),
                )
                // Both grays pass through autoDarkModeGray in the OsColorScheme companion scope,
                // once for the icon tint and once for its circular background.
                val deleteTint = with(OsColorScheme) { Color(0xFFA5A5A5).autoDarkModeGray() }
                val deleteButton = Modifier
                    .clip(CircleShape)
                    .background(
                        with(OsColorScheme) { Color(0xFFF5F5F5).autoDarkModeGray() },
                        CircleShape
                    )
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    modifier = (onClick?.let { click -> deleteButton.debounceClickable { click() } } ?: deleteButton)
                        .padding(4.dp)
                        .size(16.dp),
                    tint = deleteTint,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        // A null cover makes the safe call yield null, which is not true, so the badge appears
        // only for an existing video cover.
        if (cover?.isVideo == true) {
            val badgeShape = RoundedCornerShape(4.dp)
            // diagonalExcess(14.0) is 14·√2 − 14 ≈ 5.80, which is how far a 14 dp corner's square
            // diagonal reaches past its side. Adding 4 places the badge about 9.8 dp in from the
            // top and end edges, clear of the rounded corner.
            val badgeInset = (diagonalExcess(14.0) + 4).dp
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = badgeInset, end = badgeInset)
                    .background(Color.Black.copy(alpha = 0.2f), badgeShape)
                    .clip(badgeShape)
                    .size(16.37.dp),
                contentAlignment = Alignment.Center
            ) {
                val playSize = 6.dp
                val playModifier = Modifier.size(playSize)
                // The play icon is decoded at its drawn pixel size. At density 3, a 6 dp icon
                // requests 18 by 18 pixels.
                val playSizePx = with(LocalDensity.current) { playSize.toPx().toInt() }
                AsyncImageEx(
                    "file:///android_asset/vector/video/play.svg",
                    null,
                    playModifier,
                    colorFilter = ColorFilter.tint(Color.White),
                    size = Size(playSizePx, playSizePx),
                )
            }
        }
    }
}

/**
 * Draft grid inside a pull-to-refresh box. The indicator stays on from the pull until onRefresh
 * returns or throws. With onRefresh null, a pull sets and clears the flag without loading
 * anything.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DraftListView(
    modifier: Modifier,
    items: UpdatableState<List<PostDraftEntity>>,
    scope: CoroutineScope = rememberCoroutineScope(),
    onItemClick: ((Int, PostDraftEntity) -> Unit)? = null,
    onDelete: ((Int, PostDraftEntity) -> Unit)? = null,
    animateItems: Boolean = true,
    floatingContent: (@Composable () -> Unit)? = null,
    onRefresh: (suspend () -> Unit)? = null,
) {
    val refreshContainer: @Composable (Modifier, @Composable (Modifier) -> Unit) -> Unit =
        { containerModifier, content ->
            val refreshScope = rememberCoroutineScope()
            var refreshing by remember { mutableStateOf(false) }
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    refreshScope.launch {
                        refreshing = true
                        // finally clears the flag even when the refresh throws or is cancelled, so
                        // the indicator cannot stay spinning.
                        try {
                            onRefresh?.invoke()
                        } finally {
                            refreshing = false
                        }
                    }
                },
                modifier = containerModifier,
            ) {
                content(Modifier.fillMaxSize())
            }
        }
    // Only items.state reaches the draft grid, so the grid reads the list and never writes it
    // back.
    refreshContainer(modifier) { contentModifier ->
        DraftListViewRaw(
            modifier = contentModifier,
            items = items.state,
            scope = scope,
            onItemClick = onItemClick,
            onDelete = onDelete,
            animateItems = animateItems,
            floatingContent = floatingContent,
        )
    }
}

/**
 * Two-column staggered grid of drafts, with an optional floating element stacked at the bottom
 * end. Tapping that element animates the grid back to the first item. A card tap calls onItemClick
 * and its delete icon calls onDelete, both with the index and draft captured when the item was
 * composed.
 */
@Composable
fun DraftListViewRaw(
    modifier: Modifier,
    items: State<List<PostDraftEntity>>,
    scope: CoroutineScope = rememberCoroutineScope(),
    onItemClick: ((Int, PostDraftEntity) -> Unit)? = null,
    onDelete: ((Int, PostDraftEntity) -> Unit)? = null,
    animateItems: Boolean = true,
    floatingContent: (@Composable () -> Unit)? = null,
) {
    val gridState = rememberLazyStaggeredGridState()
    // Content is drawn first, so the floating element sits above the grid and takes taps at its
    // position.
    val listContainer: @Composable (@Composable () -> Unit) -> Unit = { content ->
        Box(modifier = modifier) {
            content()
            if (floatingContent != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clickable { scope.launch { gridState.animateScrollToItem(0) } }
                ) {
                    floatingContent()
                }
            }
        }
    }
    listContainer {
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // No key is given, so items are identified by their position in the list. After a
            // removal, the index handed to the callbacks is recomputed on the next composition.
            itemsIndexed(items.value) { index, draft ->
                DraftItemViewMin(
                    modifier = (if (animateItems) Modifier.animateItem() else Modifier)
                        .clickable { onItemClick?.invoke(index, draft) },
                    item = rememberUpdatedState(draft),
                    onClick = onDelete?.let { delete -> { delete(index, draft) } },
                )
            }
        }
    }
}

/**
 * Drops every post whose tid matches a Disliked event. It writes the plain value first and then
 * copies it into observableState, so readers of either field see the filtered list.
 */
@Composable
fun PostDislikedEffect(state: UpdatableState<List<Post>>) {
    PostEventEffect { event ->
        if (event is PostEvent.Disliked) {
            state.value = state.value.filter { it.tid != event.tid }
            state.observableState.value = state.value
        }
    }
}

/**
 * Same removal for both Disliked and Deleted events. onRemoved is called once per matching event,
 * even when no post in the list carried that tid.
 */
@Composable
fun PostDislikedOrDeletedEffect(
    state: UpdatableState<List<Post>>,
    onRemoved: (() -> Unit)? = null,
) {
    // Any other PostEvent maps to null and leaves the list untouched.
    val onEvent: (PostEvent) -> Unit = { event ->
        val removed = when (event) {
            is PostEvent.Disliked -> event.tid
            is PostEvent.Deleted -> event.tid
            else -> null
        }
        if (removed != null) {
            state.value = state.value.filter { it.tid != removed }
            state.observableState.value = state.value
            onRemoved?.invoke()
        }
    }
    PostEventEffect { onEvent(it) }
}

/**
 * Collects the manager's event flow for as long as this stays in composition. With a null manager
 * nothing is collected. The collector is keyed on the manager, so providing a different one
 * cancels the old collection and starts a new one.
 */
@Composable
fun PostEventEffect(onEvent: (PostEvent) -> Unit) {
    val manager = LocalPostEventManager.current
    if (manager != null) {
        LaunchedEffect(manager) {
            manager.events.collect { onEvent(it) }
        }
    }
}

/**
 * Card for one post: an image at full card width with its own height, the subject, and an author
 * row with avatar, name and like count. A video badge can appear at the top end and a pinned tab
 * at the top start. The avatar and heart react to taps only when callbacks are given.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun PostItemViewMin(
    modifier: Modifier,
    item: State<Post>,
    onAvatarClick: (() -> Unit)? = null,
    onLikeClick: (() -> Unit)? = null,
) {
    val context: Context = LocalContext.current
    val cardShape: AbsoluteDalvaVioShape = cornerShape(14.dp)
    val colors: OsColorScheme = LocalOsTheme.current
    Box(
        modifier = Modifier
            .clipWithShape(cardShape)
            .background(colors.layerHigh, cardShape)
            .then(modifier)
    ) {
        Column {
            BoxWithConstraints(modifier = Modifier.weight(1f, fill = false)) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(item.value).build(),
                    contentDescription = null,
                    modifier = Modifier.width(maxWidth),
                    contentScale = ContentScale.FillWidth,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = item.value.subject,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomFont.defaultStyle.copy(
                    color = colors.textSecondary,
                    fontWeight = FontWeight.Medium
                ),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val avatarSize = 22.dp
                val avatarRequest = ImageRequest.Builder(context)
                    .data(item.value.avatar)
                    .crossfade(true)
                    .size(with(LocalDensity.current) {
                        Size(avatarSize.toPx().toInt(), avatarSize.toPx().toInt())
                    })
                    .build()
                val avatarModifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                AsyncImage(
                    model = avatarRequest,
                    contentDescription = null,
                    modifier = onAvatarClick?.let { click -> avatarModifier.debounceClickable { click() } }
                        ?: avatarModifier,
                    placeholder = ColorPainter(Color.LightGray),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The weighted inner Row takes the width left after the avatar and the like group,
                // so long names are cut with an ellipsis instead of pushing the count out.
                Row(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.value.author,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.defaultStyle.copy(color = colors.textSecondary),
                    )
                }
                val countColor = colors.textTertiary
                // isRate chooses a filled red heart. Otherwise an outlined heart uses the tertiary
                // text color, which is shared with the count.
                val likeVector = if (item.value.isRate) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
                val likeTint = if (item.value.isRate) Color.Red else countColor
                val likeModifier = Modifier.clip(CircleShape)
                Icon(
                    imageVector = likeVector,
                    contentDescription = null,
                    modifier = (onLikeClick?.let { click -> likeModifier.debounceClickable { click() } } ?: likeModifier)
                        .padding(2.dp)
                        .size(14.dp),
                    tint = likeTint,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Line height equal to the font size, trimmed on both sides, keeps the 12 sp count
                // centered against the 14 dp heart.
                Text(
                    text = item.value.rates.formatCount(),
                    style = TextStyle(
                        color = countColor,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both
                        ),
                    ),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        // Same badge as on draft cards, placed about 9.8 dp from the top and end so it clears the
        // 14 dp rounded corner.
        if (item.value.isVideoType) {
            val badgeShape = RoundedCornerShape(4.dp)
            val badgeInset = (diagonalExcess(14.0) + 4).dp
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = badgeInset, end = badgeInset)
                    .background(Color.Black.copy(alpha = 0.2f), badgeShape)
                    .clip(badgeShape)
                    .size(16.37.dp),
                contentAlignment = Alignment.Center
            ) {
                val playSize = 6.dp
                val playModifier = Modifier.size(playSize)
                val playSizePx = with(LocalDensity.current) { playSize.toPx().toInt() }
                AsyncImageEx(
                    "file:///android_asset/vector/video/play.svg",
                    null,
                    playModifier,
                    colorFilter = ColorFilter.tint(Color.White),
                    size = Size(playSizePx, playSizePx),
                )
            }
        }
        // Pinned posts get a small gradient tab that is rounded only at its bottom end. The tab
        // sits inside the card's clipped box, so the card's own corner shapes its top start.
        if (item.value.isTop) {
            val badgeShape = RoundedCornerShape(bottomEnd = 4.dp)
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .background(
                        Brush.verticalGradient(listOf(Color(0xFFFF9F4D), Color(0xFFFF2C1A))),
                        badgeShape
                    )
                    .clip(badgeShape)
                    .width(20.dp)
                    .height(21.dp),
                contentAlignment = Alignment.Center
            ) {
                AsyncImageEx(
                    "file:///android_asset/vector/post/arrow-up.svg",
                    null,
                    Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}

/**
 * Builds a refreshable post grid. With defaultActions set, avatar taps open the author's page,
 * likes go through togglePostLike on the shared items state, and post taps open the detail page.
 * Otherwise the given callbacks pass through unchanged. Everything is then handed to
 * PostListViewRawRefreshable.
 */
@Composable
fun PostListView(
    modifier: Modifier,
    items: UpdatableState<List<Post>>,
    videoSource: RemoteApi.VideoPostSource,
    apiContext: Triple<Pair<String, String>, String, String>?,
    refreshTracked: Boolean = TODO("\u68c0\u67e5\u5237\u65b0\u57cb\u70b9\u662f\u5426\u505a\u4e86, \u505a\u4e86\u53ef\u5ffd\u7565\u5e76\u8bbe\u7f6e\u4e00\u4e2a\u4efb\u610f\u503c"),
    onAvatarClick: ((Int, Post) -> Unit)? = null,
    onLikeClick: ((Int, Post) -> Unit)? = null,
    onPostClick: ((Post, Triple<Pair<String, String>, String, String>?) -> Unit)? = null,
    defaultActions: Boolean = false,
    animateItems: Boolean = true,
    floatingContent: (@Composable () -> Unit)? = null,
    onRefresh: (suspend () -> Unit)? = null,
) {
    // One scope serves the like toggles from every card and is also given to the grid for
    // scroll-to-top. Leaving composition cancels a like still in flight.
    val coroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    val navigator: NavigatorController = LocalNavigatorController.current

    // With default actions enabled, the built-in navigation and like handling replace the given callbacks.
    val avatarClick: ((Int, Post) -> Unit)? = if (defaultActions) {
        { _, post -> SpecialUtil.showUserPage(navigator, post.authorId) }
    } else {
        onAvatarClick
    }
    // togglePostLike receives the whole items state, so it can update the liked post inside the
    // shared list.
    val likeClick: ((Int, Post) -> Unit)? = if (defaultActions) {
        { _, post ->
            coroutineScope.launch {
                // A failed like is shown; cancellation goes on up.
                runCatching { togglePostLike(post, items) }.onFailure {
                    if (it is CancellationException) throw it
                    SpecialUtil.showError(context, throwable = it)
                }
            }
        }
    } else {
        onLikeClick
    }
    // The default detail navigation passes null for the third argument and ignores the context it
    // receives.
    val openPost: ((Post, Triple<Pair<String, String>, String, String>?) -> Unit)? = if (defaultActions) {
        { post, postContext -> SpecialUtil.showPostDetail(navigator, post, null) }
    } else {
        onPostClick
    }
    // Adapts the (Post, context) callback to the grid's (index, post) shape. The index is dropped
    // and apiContext is attached. When no open action exists, postClick is null and card taps do
    // nothing.
    val postClick: ((Int, Post) -> Unit)? = openPost?.let { open ->
        { _: Int, post: Post -> open(post, apiContext) }
    }

    PostListViewRawRefreshable(
        modifier = modifier,
        items = items,
        apiContext = apiContext,
        scope = coroutineScope,
        onAvatarClick = avatarClick,
        onLikeClick = likeClick,
        onPostClick = postClick,
        animateItems = animateItems,
        floatingContent = floatingContent,
        onRefresh = onRefresh,
    )
}

/**
 * Post grid with the same layout and floating scroll-to-top as the draft grid. In addition, it
 * removes disliked or deleted posts from items and jumps to the top when apiContext changes.
 */
@Composable
fun PostListViewRaw(
    modifier: Modifier,
    items: UpdatableState<List<Post>>,
    apiContext: Triple<Pair<String, String>, String, String>?,
    scope: CoroutineScope = rememberCoroutineScope(),
    onAvatarClick: ((Int, Post) -> Unit)? = null,
    onLikeClick: ((Int, Post) -> Unit)? = null,
    onPostClick: ((Int, Post) -> Unit)? = null,
    animateItems: Boolean = true,
    floatingContent: (@Composable () -> Unit)? = null,
) {
    val gridState = rememberLazyStaggeredGridState()
    val listContainer: @Composable (@Composable () -> Unit) -> Unit = { content ->
        Box(modifier = modifier) {
            content()
            if (floatingContent != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .clickable { scope.launch { gridState.animateScrollToItem(0) } }
                ) {
                    floatingContent()
                }
            }
        }
    }
    // The removal listener is registered outside the container, so it runs whether or not the list
    // has items.
    PostDislikedOrDeletedEffect(items)
    listContainer {
        // Keyed on apiContext, this jumps to the first item without animation on first composition
        // and whenever the feed's context changes. A new category or filter therefore starts at
        // the top.
        LaunchedEffect(apiContext) { gridState.scrollToItem(0) }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(8.dp),
            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card gets its own lambdas that capture its index and post, so a callback
            // reports the position the card had when it was composed.
            itemsIndexed(items.value) { index, post ->
                PostItemViewMin(
                    modifier = (if (animateItems) Modifier.animateItem() else Modifier)
                        .clickable { onPostClick?.invoke(index, post) },
                    item = rememberUpdatedState(post),
                    onAvatarClick = onAvatarClick?.let { click -> { click(index, post) } },
                    onLikeClick = onLikeClick?.let { click -> { click(index, post) } },
                )
            }
        }
    }
}

/**
 * Wraps PostListViewRaw in pull-to-refresh only when onRefresh is non-null. Otherwise the raw grid
 * gets the caller's modifier directly. Switching onRefresh between null and non-null swaps the
 * call site, so state remembered inside the grid, such as the scroll position, starts over.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostListViewRawRefreshable(
    modifier: Modifier,
    items: UpdatableState<List<Post>>,
    apiContext: Triple<Pair<String, String>, String, String>?,
    scope: CoroutineScope = rememberCoroutineScope(),
    onAvatarClick: ((Int, Post) -> Unit)? = null,
    onLikeClick: ((Int, Post) -> Unit)? = null,
    onPostClick: ((Int, Post) -> Unit)? = null,
    animateItems: Boolean = true,
    floatingContent: (@Composable () -> Unit)? = null,
    onRefresh: (suspend () -> Unit)? = null,
) {
    // let returns Unit from the composable call, which is non-null, so the elvis branch runs only
    // when onRefresh itself is null.
    onRefresh?.let { refresh ->
        val refreshContainer: @Composable (Modifier, @Composable (Modifier) -> Unit) -> Unit =
            { containerModifier, content ->
                val refreshScope = rememberCoroutineScope()
                var refreshing by remember { mutableStateOf(false) }
                PullToRefreshBox(
                    isRefreshing = refreshing,
                    onRefresh = {
                        refreshScope.launch {
                            refreshing = true
                            // finally clears the flag after a throw or a cancellation too, so a
                            // failed refresh never leaves the indicator spinning.
                            try {
                                refresh()
                            } finally {
                                refreshing = false
                            }
                        }
                    },
                    modifier = containerModifier,
                ) {
                    content(Modifier.fillMaxSize())
                }
            }
        refreshContainer(modifier) { contentModifier ->
            PostListViewRaw(
                modifier = contentModifier,
                items = items,
                apiContext = apiContext,
                scope = scope,
                onAvatarClick = onAvatarClick,
                onLikeClick = onLikeClick,
                onPostClick = onPostClick,
                animateItems = animateItems,
                floatingContent = floatingContent,
            )
        }
    } ?: PostListViewRaw(
        modifier = modifier,
        items = items,
        apiContext = apiContext,
        scope = scope,
        onAvatarClick = onAvatarClick,
        onLikeClick = onLikeClick,
        onPostClick = onPostClick,
        animateItems = animateItems,
        floatingContent = floatingContent,
    )
}

// Difference between the diagonal of a square with the given side and the side itself.
fun diagonalExcess(size: Double): Double {
    // For 14.0: 14 squared is 196, doubled is 392, its root is about 19.80, and subtracting 14
    // gives about 5.80. A size of 0 gives 0.
    val two = 2.0
    return sqrt(size.pow(two) * two) - size
}

/**
 * Sends one analytics event describing a refresh. The five arguments are stored under fixed keys,
 * and duration is passed through in whatever unit the caller measured.
 */
fun trackCommonRefresh(
    duration: Long,
    isManual: Boolean,
    isFirstPage: Boolean,
    isSuccess: Boolean,
    page: String,
) {
    EventTracker.track(
        "tspot_common_refresh",
        mapOf(
            "page" to page,
            "duration" to duration,
            "is_success" to isSuccess,
            "is_first_page" to isFirstPage,
            "is_manual" to isManual,
        )
    )
}

/**
 * A feed with [header] above its posts: a failed load offers [onReload], the footer after the last
 * post asks [onLoadMore] for the next page, and the floating points entry calls [onEntryClick].
 */
@Composable
fun PostListView(
    state: CachedLoadableValue<MutableList<Post>>,
    header: @Composable () -> Unit,
    onReload: () -> Unit,
    onLoadMore: suspend (AutoLoadMoreState) -> Unit,
    onEntryClick: () -> Unit,
) {
    // This scope runs load-more requests started by the footer. Leaving composition cancels a
    // request still in flight.
    val scope = rememberCoroutineScope()
    val navigator: NavigatorController = LocalNavigatorController.current
    val listState = rememberLazyListState()
    val colors: OsColorScheme = LocalOsTheme.current
    Box(Modifier.fillMaxSize()) {
        // The header is always the first item. Posts and the footer follow only after a load has
        // succeeded.
        LazyColumn(Modifier.fillMaxSize(), listState, contentPadding = PaddingValues(bottom = 8.dp)) {
            item { Column { header() } }
            val loading = state.loadingState
            // Ok with any payload type counts as loaded. Every other state replaces the posts with
            // a single reload panel.
            if (loading is LoadingState.Ok<*>) {
                // toList iterates a fresh list copy, so later changes to the MutableList do not
                // alter the sequence this items block walks.
                items(state.updatable.observableState.value.toList()) { post ->
                    PostItemViewMin(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                            .clickable { SpecialUtil.showPostDetail(navigator, post, null) },
                        item = rememberUpdatedState(post),
                        onAvatarClick = { SpecialUtil.showUserPage(navigator, post.authorId) },
                    )
                }
                item {
                    // The footer's callback starts onLoadMore in this view's scope and hands it
                    // the footer's own state, so the loader can update that footer.
                    val loadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(listState), onLoadMore = {
                        scope.launch { onLoadMore(this@rememberAutoLoadMoreState) }
                    })
                    AutoLoadMoreView(loadMoreState)
                }
            } else {
                item {
                    // The content lambda is empty, so the panel shows only what ReloadableContent
                    // draws for the current loading state and its reload action.
                    ReloadableContent(Modifier.fillMaxWidth().padding(24.dp), loading, onReload) {}
                }
            }
        }
        // Drawn after the list, so the entry sits above it. The outer padding keeps it 16 dp from
        // the corner, and the padding after clickable makes the whole pill, text margins included,
        // respond to taps.
        Text(
            text = stringResource(R.string.point),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
                .clip(CircleShape)
                .background(colors.brandPrimary, CircleShape)
                .clickable { onEntryClick() }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            style = TextStyle(color = Color.White, fontSize = 14.sp),
        )
    }
}
