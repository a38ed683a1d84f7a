/*
 * Builds the Ask screen in Jetpack Compose. AskScreen creates one AskActivityModel and provides it
 * through AskModelLocal, and composables that read AskModelLocal.current share that model. Content
 * starts the three page loads once, then lays out a Scaffold whose body is a pull-to-refresh
 * layout around a nested scroll view. That view holds a top section, with the auto-advancing
 * banner and the PGC carousel, and a floating UGC list. Each list composable switches on the
 * PendingValue of its PendingValueState, and on failure it writes a message to the model's
 * errorMessage, which Content shows as a snackbar.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.AskActivityModel
import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.PendingValue
import com.transsion.tecnospot.model.PendingValueState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.ui.formatTime
import android.app.Activity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.Banner
import com.transsion.tecnospot.ui.widget.BannerScope
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.getPageOffset
import com.transsion.tecnospot.ui.widget.rememberBannerState
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState

import kotlin.math.absoluteValue
import kotlin.math.min

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * There is no default value, so reading this outside a CompositionLocalProvider that supplies a
 * model fails with the error below. Because it is static, providing a different model recomposes
 * the whole provided subtree, not only the places that read it.
 */
val AskModelLocal = staticCompositionLocalOf<AskActivityModel> {
    error("No AskActivityModel provided")
}

@Composable
fun AskPage() {
    // Content reads AskModelLocal, so AskPage must itself run under a provider such as the one in
    // AskScreen.
    AskTheme {
        Content()
    }
}

@Composable
fun Content() {
    val model = AskModelLocal.current

    // Keyed on Unit, so the three loads start once, when Content enters composition, and are not
    // repeated on recomposition. Each load runs in its own child coroutine, so they proceed
    // concurrently, and all of them are cancelled if Content leaves composition.
    LaunchedEffect(Unit) {
        launch {
            model.loadPgcPages()
        }
        launch {
            model.loadUgcPages()
        }
        launch {
            model.loadTopBannerPages(false)
        }
    }

    val isPgcLoading = remember { mutableStateOf(false) }

    val pagerState = rememberNestedScrollViewState(isPgcLoading.value)
    val scope = rememberCoroutineScope()

    // Keyed on the message, so this reruns whenever a new non-null message is set. Clearing
    // errorMessage first lets the same text, set again later, count as a change, and the rerun
    // that the null causes does nothing. The snackbar is launched in the composition's scope
    // rather than in this effect, so the key change caused by clearing does not cancel it.
    LaunchedEffect(model.errorMessage.value) {
        val message = model.errorMessage.value
        if (message != null) {
            model.errorMessage.value = null
            scope.launch {
                model.showErrorSnackbar(message)
            }
        }
    }

    // This is the UGC list's scroll state, hoisted here so that AskRefreshContent can scroll it
    // back to the first item after a pull-down refresh. Because it is held with plain remember, it
    // lasts across recompositions but is not saved and restored with instance state.
    val refresh = remember {
        LazyListState(0, 0)
    }
    Scaffold(
        topBar = { AskTopBar() },
        snackbarHost = { SnackbarHost(model.snackbarHostState) },
        floatingActionButton = { AskFloatingActionButton(model, scope) }
    ) { innerPadding ->
        AskRefreshContent(
            model = model,
            listState = refresh,
            innerPadding = innerPadding
        ) {
            // These flags are passed down as read-only State. While they are false, PgcListView
            // and UgcListView replace their content with a spinner during Loading instead of
            // keeping the loaded items in view.
            val loadingRight = remember { mutableStateOf(false) }
            val loadingBottom = remember { mutableStateOf(false) }
            VerticalNestedScrollView(
                state = pagerState,
                topBar = {
                    Column {
                        TopBanner(model.pgcPages)
                        PgcListView(model.topBannerPages, loadingRight, scope)
                    }
                },
                floatingContent = {
                    UgcListView(model.ugcPages, refresh, loadingBottom, scope)
                }
            )
        }
    }
}

/**
 * Draws one card of the PGC carousel. The card's scale follows the page's distance from the
 * centre, taken from getPageOffset and clamped to 0..1, as lerp(0.8, 1, 1 - offset). So the
 * centred card, at offset 0, has scale 1, a card half a page away has 0.9, and any card a page or
 * more away has 0.8. Only the first attachment is shown, and with no attachments the image slot
 * draws nothing. post.status must be 1 to 4. Any other value throws while this card is composing.
 */
@Composable
fun BannerScope.PgcItemView(
    index: Int,
    pageIndex: Int,
    item: State<Post>,
    scope: CoroutineScope
) {
    val context = LocalContext.current
    val cornerRadius = 4.dp
    rememberUpdatedState(LocalDensity.current.density)
    val post = item.value

    val pageOffset = getPageOffset(pageIndex).absoluteValue
    val scale = lerp(
        start = 0.8f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )

    val (status, statusString) = when (post.status) {
        1 -> Color(0xFFFA8D0B) to "Collecting"
        2 -> Color(0xFF0089FF) to "In process"
        3 -> Color(0xFF15B54C) to "Resolved"
        4 -> Color(0xFF666666) to "Verified"
        else -> throw Exception("Unknown status")
    }

    // Modifier order matters here. scale applies to everything after it, the shadow is drawn
    // before the clip so it stays outside the rounded shape, and the dark overlay is drawn over
    // the white fill. The overlay's alpha is 1 - lerp(0.9, 1, 1 - offset): 0 at offset 0 and 0.1
    // at offset 1 or more.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .shadow(9.dp, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.White)
            // darkens pages that are further away from the current one
            .background(Color.Black.copy(alpha = 1f - lerp(0.9f, 1f, 1f - pageOffset.coerceIn(0f, 1f))))
            .clickable { }
            .padding(12.dp)
    ) {
        val header: @Composable (Int) -> Unit = { postStatus ->
            PostItemViewHeader(item.value, postStatus)
        }
        val attachment = if (item.value.attachments.isEmpty()) null else item.value.attachments.first()
        val image: @Composable ColumnScope.() -> Unit = {
            PostItemViewImage(attachment)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(2.dp))
            header(item.value.status)
            Spacer(Modifier.height(10.dp))
            image()
            Spacer(Modifier.height(10.dp))
            Text(
                text = item.value.subject,
                color = Color(0xDE000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = statusString,
                color = status,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 13.sp
            )
            Spacer(Modifier.height(2.dp))
        }
    }
}

/**
 * Shows the PGC carousel in a fixed 269dp box, or collapses it. When loadingRight is false, a
 * Failure, or an empty list that is not Loading, leads to a zero-height spacer instead; a Failure
 * also sets the model's error message. Loading shows a centred spinner, and Success falls through
 * to the Banner.
 */
@Composable
fun PgcListView(
    state: PendingValueState<MutableList<Post>>,
    loadingRight: State<Boolean>,
    scope: CoroutineScope
) {
    if (!loadingRight.value) {
        // With loadingRight false, the cases run as follows. Failure sets the message and returns
        // a spacer. Success with an empty list returns a spacer. Loading skips this check, so it
        // reaches the box and its spinner.
        if (state.getState() !is PendingValue.Loading && (state.getState() is PendingValue.Failure || state.valueState.value.isEmpty())) {
            if (state.getState() is PendingValue.Failure) {
                val message = LocalContext.current.getString(R.string.unsuccessful_loading)
                AskModelLocal.current.errorMessage.value = message
            }
            Spacer(Modifier.height(0.dp))
            return
        }
    }
    Box(Modifier.height(269.dp).fillMaxWidth()) {
        // The Failure branch here is reached only when loadingRight is true, because otherwise the
        // check above has already returned. Box is inline, so this return leaves PgcListView
        // itself and the 269dp box stays empty.
        when (state.getState()) {
            is PendingValue.Failure -> {
                val message = LocalContext.current.getString(R.string.unsuccessful_loading)
                AskModelLocal.current.errorMessage.value = message
                return
            }

            is PendingValue.Loading -> {
                // When loadingRight is true, Loading falls through to the Banner, so the posts
                // already loaded stay in view while more arrive.
                if (!loadingRight.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(20.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                    return
                }
            }

            is PendingValue.Success<*> -> {}
        }
        val bannerState = rememberBannerState()
        val posts = state.valueState
        val size = posts.value.size

        Banner(
            Modifier.matchParentSize(),
            size,
            false,
            contentPadding = PaddingValues(horizontal = 38.dp),
            cornerRadius = (-17).dp,
            bannerState = bannerState
        ) { page ->
            val item = remember(page) { derivedStateOf { posts.value[page] } }
            PgcItemView(page, page, item, scope)
        }
    }
}

/**
 * Shows the top banner in a 156.5dp box with an auto-advancing pager and a page indicator. A
 * successful empty list collapses to a 10dp spacer. Failure sets the model's error message and
 * leaves the box empty, and Loading shows a centred spinner. Only Success with items reaches the
 * pager.
 */
@Composable
fun TopBanner(
    state: PendingValueState<MutableList<BannerItem>>,
) {
    if (state.getState() !is PendingValue.Loading && state.getState() !is PendingValue.Failure && state.valueState.value.isEmpty()) {
        Spacer(Modifier.fillMaxWidth().height(10.dp))
        return
    }
    Box(Modifier.fillMaxWidth().height(156.5.dp)) {
        when (val value = state.getState()) {
            is PendingValue.Failure -> {
                val message = LocalContext.current.getString(R.string.unsuccessful_loading)
                AskModelLocal.current.errorMessage.value = message
                return
            }

            is PendingValue.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(20.dp),
                    color = MaterialTheme.colorScheme.primary
                )
                return
            }

            is PendingValue.Success<*> -> {
                // This checks the list carried by the Success value itself. If that list is null
                // or empty, the box is left empty even though valueState passed the check above.
                if ((value.data as List<*>?).isNullOrEmpty()) return
            }
        }
        val bannerState = rememberBannerState()
        val autoScroll = remember { mutableStateOf(true) }

        // flipping the flag restarts the auto scroll after it got cancelled
        LaunchedEffect(autoScroll.value) {
            // The loop waits 3 seconds, then animates to pageCount() + 1 every 3 seconds, taking
            // pageCount() as the current page: a value of 5 animates to 6. On cancellation, the
            // flag flip changes the effect key, so the loop starts again on the next composition.
            // Any other exception is printed and ends the loop until the key changes.
            try {
                delay(3_000)
                while (true) {
                    val currentPage = bannerState.pageCount()
                    val nextPage = currentPage + 1
                    bannerState.animateToPage(nextPage)
                    delay(3_000)
                }
            } catch (e: CancellationException) {
                autoScroll.value = !autoScroll.value
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val banners = state.valueState
        val size = banners.value.size
        Banner(
            Modifier.matchParentSize(),
            size,
            true,
            interval = 1,
            bannerState = bannerState
        ) { page ->
            BannerItemView(banners.value[page])
        }

        // Indicator gets lambdas rather than values, so it can read the page and the offset at
        // draw time. The active dot is pageCount() modulo size: with 3 banners and pageCount() at
        // 7, it marks dot 1. size is above zero here, because every path with an empty list
        // returned earlier.
        Indicator(
            { size },
            { bannerState.pageCount() % size },
            { bannerState.pageState.currentPageOffsetFraction },
            Modifier.align(Alignment.BottomCenter).padding(14.dp),
            Color(0xFF149BFE).copy(alpha = 0.3f),
            Color.Gray.copy(alpha = 0.3f),
            RoundedCornerShape(10.dp),
            mode = IndicatorMode.Smooth
        )
    }
}

/**
 * Draws one UGC post: the header, up to three attachment tiles, the subject and a row of three
 * action buttons. With 5 attachments, min is 3, so three tiles show and the last one reads +2.
 * With 3 or fewer attachments, the extra count is 0 and no overlay is drawn. Me Too and Push pass
 * a null onClick once isMeToo or isPush is set. Otherwise they call the model with index, so index
 * must be this post's position in the model's UGC list.
 */
@Composable
fun LazyItemScope.UgcItemView(
    index: Int,
    item: State<Post>,
    scope: CoroutineScope
) {
    val model = AskModelLocal.current
    val size = item.value.attachments.size
    val min = min(3, size)
    val images: @Composable () -> Unit = {
        PostItemViewImages(item.value.attachments.take(min), size - min)
    }
    val header: @Composable (Int) -> Unit = { postStatus ->
        PostItemViewHeader(item.value, postStatus)
    }
    val context = LocalContext.current
    val post = item.value

    Column(
        modifier = Modifier
            .background(Color.White)
            .clickable { scope.launch { } },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        header(item.value.status)
        images()
        Text(
            text = post.subject,
            modifier = Modifier.padding(12.dp),
            color = Color(0xFF222222),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE5E5E5))
        Row(
            modifier = Modifier.fillMaxWidth().height(43.6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PostItemViewButton(
                text = "Me Too",
                count = item.value.meTooCount,
                scope = scope,
                enableAnim = true,
                onClick = if (item.value.isMeToo) null else {
                    { model.meTooUgcPost(index) }
                }
            )
            VerticalDivider(Modifier.padding(vertical = 8.dp), 0.5.dp, Color(0xFFE5E5E5))
            PostItemViewButton(
                text = "Push",
                count = item.value.pushCount,
                scope = scope,
                enableAnim = true,
                onClick = if (item.value.isPush) null else {
                    { model.pushUgcPost(index) }
                }
            )
            VerticalDivider(Modifier.padding(vertical = 8.dp), 0.5.dp, Color(0xFFE5E5E5))
            // The Solve count is the sum of replies and comments, and its animation is turned off.
            PostItemViewButton(
                text = "Solve",
                count = item.value.replies + item.value.comments,
                scope = scope,
                enableAnim = false,
                onClick = { true }
            )
        }
    }
}

/**
 * Cross-fades between a centred spinner and the list. The two visibility conditions are exact
 * complements, so exactly one of them is visible at any time. The spinner shows only during
 * Loading while loadingBottom is false. The list shows in every other case, including after
 * Failure, with whatever items valueState holds at that point.
 */
@Composable
fun UgcListView(
    state: PendingValueState<MutableList<Post>>,
    scrollState: LazyListState,
    loadingBottom: State<Boolean>,
    scope: CoroutineScope
) {
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = state.getState() is PendingValue.Loading && !loadingBottom.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        AnimatedVisibility(
            visible = loadingBottom.value || state.getState() !is PendingValue.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            LazyColumn(state = scrollState) {
                // Rows are identified only by position. Each row's State re-reads the list when it
                // is read, so after a refresh replaces the list, a row at the same index shows the
                // new post.
                items(state.valueState.value.size) { index ->
                    val item = remember(index) { derivedStateOf { state.valueState.value[index] } }
                    UgcItemView(index, item, scope)
                }
            }
        }
    }
}

/**
 * Wraps content in a layout that refreshes on pull-down and loads more on pull-up. Pull-down waits
 * for refreshPages to return, scrolls the UGC list to its first item, and only then stops the
 * indicator, so the indicator stays up through the reload. Pull-up does the same with
 * loadMoreUgcPages but does not scroll. Both run in this composable's scope, so they are cancelled
 * if it leaves composition before they finish.
 */
@Composable
fun AskRefreshContent(
    model: AskActivityModel,
    listState: LazyListState,
    innerPadding: PaddingValues,
    content: @Composable () -> Unit
) {
    val isLoadFinish: State<Boolean> = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val modifier = Modifier.padding(innerPadding).fillMaxSize()
    val topRefreshState = rememberRefreshLayoutState {
        scope.launch {
            model.refreshPages()
            listState.scrollToItem(0)
            setRefreshState(RefreshContentStateEnum.Stop)
        }
    }
    VerticalRefreshableLayout(
        topRefreshLayoutState = topRefreshState,
        bottomRefreshLayoutState = rememberRefreshLayoutState {
            scope.launch {
                model.loadMoreUgcPages()
                setRefreshState(RefreshContentStateEnum.Stop)
            }
        },
        modifier = modifier,
        content = content
    )
}

/** The ask page with its model, as the home tab's Ask module opens it. */
@Composable
fun AskScreen() {
    // Held with plain remember, so one model lives as long as AskScreen stays composed. If the
    // activity is recreated, it starts with a fresh model and loads again.
    val model = remember { AskActivityModel() }
    CompositionLocalProvider(AskModelLocal provides model) {
        AskPage()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskTopBar() {
    val context = LocalContext.current
    CenterAlignedTopAppBar(
        title = { Text(stringResource(R.string.ask)) },
        navigationIcon = {
            IconButton(onClick = { (context as? Activity)?.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}

@Composable
fun AskFloatingActionButton(model: AskActivityModel, scope: CoroutineScope) {
    FloatingActionButton(onClick = { }, shape = CircleShape, containerColor = Color(0xFF0089FF)) {
        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
    }
}

/** The author's avatar, name and the time the post was made. */
@Composable
fun PostItemViewHeader(post: Post, status: Int) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The translucent grey background shows as a placeholder circle until the avatar loads,
        // and it stays if loading fails.
        AsyncImage(
            model = post.avatar,
            contentDescription = null,
            modifier = Modifier.size(32.dp).clip(CircleShape).background(Color.LightGray.copy(alpha = 0.3f))
        )
        Spacer(Modifier.width(8.dp))
        Column {
            Text(text = post.author, color = Color(0xFF222222), fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(text = formatTime(post.createTime.toLong(), true), color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}

/** The post's first attachment, full width, or nothing. */
@Composable
fun ColumnScope.PostItemViewImage(attachment: PostAttachment?) {
    if (attachment == null) return
    AsyncImage(
        model = attachment.attachment,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().height(120.dp).background(Color.LightGray.copy(alpha = 0.3f)),
        contentScale = ContentScale.Crop
    )
}

/**
 * The attachments in a row: one spans the width at 178dp, several are square tiles 3dp apart; the
 * last tile shows how many more there are.
 */
@Composable
fun PostItemViewImages(attachments: List<PostAttachment>, more: Int) {
    // There are count - 1 gaps of 3dp between tiles. On a 360dp-wide row, three tiles are each
    // (360 - 6) / 3 = 118dp wide and 118dp tall. A single attachment instead fills the 360dp width
    // at a height of 178dp.
    if (attachments.isEmpty()) return
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val count = attachments.size
        val width = if (count == 1) maxWidth else (maxWidth - (3 * (count - 1)).dp) / count
        val height = if (count == 1) 178.dp else width
        Row {
            attachments.forEachIndexed { i, attachment ->
                Box(Modifier.width(width).height(height).background(Color.LightGray.copy(alpha = 0.3f))) {
                    AsyncImage(
                        model = attachment.attachment,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // The dark overlay is drawn only on the last tile, and only when some
                    // attachments were left out.
                    if (more > 0 && i == count - 1) {
                        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f))) {
                            Text(
                                text = "+$more",
                                modifier = Modifier.align(Alignment.BottomEnd).padding(4.5.dp),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
                if (i < count - 1) Spacer(Modifier.width(3.dp))
            }
        }
    }
}

/** One banner: its picture on a rounded grey card. */
@Composable
fun BannerItemView(item: BannerItem) {
    // Padding comes before the clip and background, so the grey rounded card is inset 12dp
    // horizontally and 10dp vertically within the page. The image fills the card's width and is
    // cut to its rounded corners.
    Box(
        modifier = Modifier.fillMaxSize()
            .padding(12.dp, 10.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.LightGray.copy(alpha = 0.3f))
            .clickable { }
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
    }
}
