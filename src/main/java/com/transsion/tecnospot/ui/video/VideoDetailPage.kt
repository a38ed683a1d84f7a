/*
 * Compose screens for video playback: a player for a single URL, and a vertically paged video feed
 * with a text-and-actions overlay on each page. The single player keeps one remembered
 * VideoPlayerModel, loads the URL once, and lets a tap anywhere toggle the expanded state passed
 * to ControllerLayer. The feed keeps one remembered VideoDetailPageModel and renders nothing until
 * the screen's start callback has run once. After that, a VerticalPager shows the model's posts
 * and three snapshot-flow collectors react to page, scroll and player state. Only the current page
 * gets a player surface and controller; every page gets a VideoInfoOverlay, and GuideIndicator
 * covers the pager until it is tapped once.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.IconFont
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.LinearLoadingIndicator
import com.transsion.tecnospot.ui.post.PostDislikedOrDeletedEffect
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavController
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.lib_domain.CacheUtils
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Puts the player for one URL on a black full-screen box. The optional title text is drawn after
 * the player, so it sits above it at the top-start corner, and tapping it runs the lambda paired
 * with the text.
 */
@Composable
fun SingleVideoPlayerPage(
    url: String,
    topBarTitle: Pair<String, () -> Unit>?,
    addInsets: Boolean = true
) {
    ScriptMapping(ScriptMappingType.ByMinLength()) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            SingleVideoPlayerPageRaw(url, addInsets)
            if (topBarTitle != null) {
                Text(
                    text = topBarTitle.first,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .clickable(onClick = topBarTitle.second),
                    color = Color.White
                )
            }
        }
    }
}

/**
 * The model is created inside remember, so recomposition keeps the same player instance and
 * coroutine scope for as long as this composable stays in composition.
 */
@Composable
fun SingleVideoPlayerPageRaw(
    url: String,
    addInsets: Boolean = true
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val videoModel = remember {
        VideoPlayerModel(context, scope)
    }

    // Passed to ControllerLayer as its expanded flag and flipped by every tap anywhere on the
    // player box.
    var isExpanded by remember { mutableStateOf(false) }

    VideoPlayerDisposableEffect(videoModel)

    // No start callback is given, so nothing here turns playback back on when the screen returns;
    // the second callback clears playWhenReady.
    ScreenLifecycleEffect(null, { videoModel.playWhenReady = false })
    // Runs once when the page enters composition. The network warning is read right after loadUrl,
    // so the screen is kept on only if that load left no warning showing. State updates then start
    // in this composable's scope.
    LaunchedEffect(Unit) {
        videoModel.loadUrl(url)
        if (!videoModel.showNetworkWarning.value) {
            videoModel.setKeepScreenOn(true)
        }
        videoModel.startUpdateStates(scope)
    }
    // Hides the controls again 3.5s after they were shown
    LaunchedEffect(isExpanded, videoModel.isPlaying()) {
        if (!isExpanded) return@LaunchedEffect
        delay(3500L)
        if (videoModel.isSpeedSet.value) {
            videoModel.isPlaying.value = !videoModel.isPlaying.value
        } else {
            isExpanded = false
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere, including on the video, flips the expanded state; there is no
                // separate tap target for showing or hiding the controls.
                detectTapGestures(onTap = { isExpanded = !isExpanded })
            },
        contentAlignment = Alignment.Center
    ) {
        // The surface stays fully transparent until the model knows the video ratio. Until then,
        // layout uses 0.5625f, which is 9/16, with the width-first constraint order. Each surface
        // the view creates is handed straight to the model's player.
        VideoPlayerSurface(
            modifier = Modifier
                .graphicsLayer { alpha = if (videoModel.videoRatio.value == null) 0f else 1f }
                .aspectRatio(videoModel.videoRatio.value ?: 0.5625f, false)
                .fillMaxSize()
        ) { videoModel.getOrCreatePlayer().setVideoSurface(it) }
        ControllerLayer(
            isExpanded,
            videoModel,
            null,
            addInsets
        )
    }
}

/**
 * Every argument is optional; with none given, the page is a feed drawn from
 * RemoteApi.VideoPostSource.ALL with no starting video or author.
 */
@Composable
fun VideoDetailPage(
    videoId: Long? = null,
    authorId: Long? = null,
    autoPlay: Boolean = false,
    showComments: Boolean = false,
    source: RemoteApi.VideoPostSource = RemoteApi.VideoPostSource.ALL,
    addInsets: Boolean = true
) {
    ScriptMapping(ScriptMappingType.ByMinLength()) {
        VideoDetailPageNoTheme(videoId, authorId, autoPlay, showComments, source, addInsets)
    }
}

/**
 * The feed is the detail page with every option left at its default except the insets flag.
 */
@Composable
fun VideoFeedPage(addInsets: Boolean = true) {
    VideoDetailPage(addInsets = addInsets)
}

/**
 * Shows a swipe hint over the feed until the user taps it once. The tap stores true under
 * "is_show_guide" in the CacheUtils preferences. That value is read only once per composition, so
 * the local dismissed flag is what hides the hint immediately after the tap.
 */
@Composable
private fun GuideIndicator(modifier: Modifier) {
    val context = LocalContext.current
    val isShowGuide = remember {
        CacheUtils.getInstance(context).sp().getBoolean("is_show_guide", false)
    }
    val markGuideShown: () -> Unit = remember(context) {
        {
            CacheUtils.getInstance(context).sp().edit().putBoolean("is_show_guide", true).apply()
        }
    }
    var dismissed by remember { mutableStateOf(false) }
    // Returning here happens before the animation effect is composed. When the stored flag is
    // already true nothing is drawn, and after a tap the running effect leaves composition and is
    // cancelled.
    if (isShowGuide || dismissed) return

    val distance = with(LocalDensity.current) { 100.dp.toPx() }
    var offset by remember { mutableStateOf(0f) }
    // Each loop moves the image up by distance over 800 ms, holds for 400 ms, then snaps it back
    // to zero. The loop repeats until dismissal removes the effect.
    LaunchedEffect(dismissed) {
        while (!dismissed) {
            animate(0f, -distance, animationSpec = tween(800)) { value, _ -> offset = value }
            delay(400L)
            offset = 0f
        }
    }
    // A translucent black full-area layer catches taps anywhere, not only on the image. The
    // caller's modifier is applied after the background and tap handling.
    Box(
        Modifier
            .background(Color(0x73000000), RectangleShape)
            .pointerInput(Unit) {
                detectTapGestures {
                    markGuideShown()
                    dismissed = true
                }
            }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        AsyncImageEx(
            2131231243,
            null,
            Modifier.graphicsLayer {
                translationY = offset
                // The fraction offset / -distance grows from 0 to 1 as the image rises, so alpha
                // falls from 1 to 0. For example, at offset -50 dp out of 100 dp the alpha is 0.5.
                // The check avoids dividing by zero when distance is 0.
                alpha = if (distance > 0f) 1f - offset / -distance else 1f
            }
        )
    }
}

/**
 * Draws one page's description on the left and its action column on the right. The post state is
 * owned by the page in the pager; like and favorite call the model with the page index and the
 * current flag, then reassign post.value with a copy of the post.
 */
@Composable
private fun VideoInfoOverlay(
    model: VideoDetailPageModel,
    index: Int,
    post: MutableState<Post>,
    scope: CoroutineScope,
    addInsets: Boolean
) {
    val context = LocalContext.current
    val navController = LocalNavController.current
    val rootNavController = LocalNavigatorController.current
    // Navigation-bar padding is added only when addInsets is true, so a host that handles insets
    // itself can turn it off.
    val insetsModifier = if (addInsets) {
        Modifier.padding(WindowInsets.navigationBars.asPaddingValues())
    } else {
        Modifier
    }
    // A clickable column with an icon-font glyph over a white label. A null style means 32 sp
    // white; a non-null style with a null size keeps the 32 sp size and changes only the color.
    val actionButton: @Composable (String, String, Pair<TextUnit?, Color>?, () -> Unit) -> Unit =
        { icon, text, iconStyle, onClick ->
            Column(
                Modifier.clickable(onClick = onClick),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = icon,
                    fontFamily = IconFont.fontFamily,
                    fontSize = iconStyle?.first ?: 32.sp,
                    color = iconStyle?.second ?: Color.White
                )
                Text(text = text, color = Color.White, style = CustomFont.defaultStyle)
            }
        }
    // The description takes all width left after the action column through weight(1f). Both are
    // bottom-aligned above a 42 dp bottom margin plus any navigation-bar padding.
    Row(
        insetsModifier
            .padding(bottom = 42.dp)
            .fillMaxSize()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        VideoDescription(
            Modifier.fillMaxHeight().weight(1f),
            post.value,
            false,
            Color.White
        )
        Column(
            Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The avatar is twice this size, 44 dp, and the spacer below it is half, 11 dp.
            val iconSize = 22.dp
            val authorAvatar = @Composable {
                AsyncImageEx(
                    post.value.avatar,
                    null,
                    Modifier
                        .size(iconSize * 2)
                        .clip(CircleShape)
                        .clickable { SpecialUtil.showUserPage(navController, post.value.authorId) }
                )
            }
            authorAvatar()
            Spacer(Modifier.height(iconSize / 2))
            // Liked posts get a red icon at the default size; otherwise the button uses the
            // default white style.
            val likeStyle = if (post.value.isRate) Pair<TextUnit?, Color>(null, Color.Red) else null
            actionButton("\uef05", post.value.rates.formatCount(), likeStyle) {
                scope.launch { model.likeVideo(index, post.value.isRate); post.value = post.value.copy() }
            }
            actionButton("\uef02", post.value.comments.formatCount(), null) {
                // Opens the post sheet for this post; the pair carries the post's tid with true.
                SpecialUtil.showPostSheet(context, rootNavController, post.value, Pair(post.value.tid, true))
            }
            // Favorited posts get an orange icon at the default size.
            val favoriteStyle = if (post.value.isFavorite) {
                Pair<TextUnit?, Color>(null, Color(0xFFFFA500))
            } else {
                null
            }
            actionButton("\uef03", post.value.favTimes.formatCount(), favoriteStyle) {
                scope.launch { model.addToFavorite(index, post.value.isFavorite); post.value = post.value.copy() }
            }
            // Share is the only button with a fixed style, a larger 36 sp white glyph.
            actionButton(
                "\uef06",
                post.value.shareTimes.formatCount(),
                Pair<TextUnit?, Color>(36.sp, Color.White)
            ) {
                rootNavController.share(post.value)
            }
        }
    }
}

/**
 * Shows the author, the subject and the message, with mentions and topics as clickable links. In
 * simpleMode the column scrolls and no line limit applies. Otherwise, author and subject are cut
 * to one line and the message to three; this file only calls it with simpleMode false.
 */
@Composable
private fun VideoDescription(
    modifier: Modifier,
    post: Post,
    simpleMode: Boolean,
    subColor: Color? = null
) {
    val navController = LocalNavController.current
    val rootNavController = LocalNavigatorController.current
    val context = LocalContext.current
    // An explicit color wins; otherwise the theme's secondary text color is used for author,
    // subject and message.
    val textColor = subColor ?: LocalOsColorScheme.current.textSecondary
    val columnModifier = if (simpleMode) {
        modifier.verticalScroll(rememberScrollState())
    } else {
        modifier
    }
    Column(
        columnModifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "@" + post.author,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (simpleMode) Int.MAX_VALUE else 1,
            style = CustomFont.style14.copy(color = textColor, fontWeight = CustomFontWeight.medium)
        )
        val descriptionStyle = CustomFont.defaultStyle.copy(color = textColor, fontWeight = CustomFontWeight.regular)
        Text(
            text = post.subject,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (simpleMode) Int.MAX_VALUE else 1,
            style = descriptionStyle
        )
        // Content split into plain text and mention/topic parts; the second value is the link id
        val contentParts = remember(post.message) {
            // Each atUsers element is decoded as UserMin and becomes an ("@name", uid) pair, and
            // each topic becomes ("#second", first). These pairs drive splitContentWithRegex, and
            // a null text in any result part becomes an empty string. The elapsed time is printed
            // to standard output.
            val result = runCatching {
                val startMark = TimeSource.Monotonic.markNow()
                val mentions = post.atUsers.map { SpecialUtil.json.decodeFromJsonElement(UserMin.serializer(), it) }
                    .map { Pair<String, Any>("@" + it.name, it.uid) }
                val topics = post.topics.map { Pair<String, Any>("#" + it.second, it.first) }
                val parts = VideoDetailPageModel.splitContentWithRegex(post.message, ArrayList(mentions + topics))
                    .map { Pair(it.first.orEmpty(), it.second) }
                println("!!splitContent costs: " + startMark.elapsedNow().inWholeMilliseconds + "ms")
                parts
            }
            // Any exception in decoding or splitting is printed, and the whole message, or an
            // empty string if it is null, becomes a single plain part.
            result.exceptionOrNull()?.printStackTrace()
            val parts = result.getOrElse { listOf(Pair<String, Any?>(post.message.orEmpty(), null)) }.toMutableList()
            // Only the first link is checked: a space part is inserted after it when the following
            // part exists and does not start with a space. For example, ["@bob" link, "hi"]
            // becomes ["@bob", " ", "hi"].
            val firstLink = parts.withIndex().firstOrNull { it.value.second != null }
            if (firstLink != null) {
                val nextIndex = firstLink.index + 1
                val next = parts.getOrNull(nextIndex)
                if (next != null && !next.first.startsWith(" ")) {
                    parts.add(nextIndex, Pair(" ", null))
                }
            }
            // The parts are rebuilt only when post.message changes; a change to atUsers or topics
            // alone keeps the old split.
            mutableStateOf(parts)
        }
        var isShowMore by remember { mutableStateOf(false) }
        // Plain parts, whose second value is null, are appended as they are. Each link part is
        // wrapped in a clickable annotation tagged with its id's string and styled blue.
        val annotatedContent = buildAnnotatedString {
            for (part in contentParts.value) {
                if (part.second == null) {
                    append(part.first)
                    continue
                }
                val linkStyle = SpanStyle(color = Color(0xFF0A69FE), fontWeight = FontWeight(550))
                // The listener is kept across recompositions while the part and the nav controller
                // stay the same.
                val listener = remember(part, navController) {
                    LinkInteractionListener {
                        // A part whose text starts with "@" opens that user's page, with its id
                        // cast to Long. Any other link opens the topic detail page by its
                        // qualified function name, with the id as the only argument.
                        if (part.first.startsWith("@")) SpecialUtil.showUserPage(navController, part.second as Long)
                        else SpecialUtil.openComposePage(context, navController, "com.transsion.tecnospot.ui.others.TopicDetailPageKt.TopicDetailPage", listOf(part.second))
                    }
                }
                withLink(LinkAnnotation.Clickable(part.second.toString(), TextLinkStyles(linkStyle), listener)) {
                    append(part.first)
                }
            }
        }
        // After each layout, isShowMore records whether the text overflowed its line limit, which
        // decides whether the "more" label below is shown.
        Text(
            text = annotatedContent,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (simpleMode) Int.MAX_VALUE else 3,
            onTextLayout = { isShowMore = it.hasVisualOverflow },
            style = descriptionStyle
        )
        // The "more" label is white with a soft dark shadow, 2 dp down and 4 dp blur, so it stays
        // readable over video. Tapping it opens the post sheet without the extra pair the comment
        // button passes.
        if (isShowMore) {
            val moreShadow = Shadow(
                color = Color(0x80000000),
                offset = Offset(0f, with(LocalDensity.current) { 2.dp.toPx() }),
                blurRadius = with(LocalDensity.current) { 4.dp.toPx() }
            )
            Text(
                text = stringResource(R.string.more_text),
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures { SpecialUtil.showPostSheet(context, rootNavController, post) }
                },
                style = CustomFont.style14.copy(
                    color = Color.White,
                    fontWeight = FontWeight(550),
                    shadow = moreShadow
                )
            )
        }
    }
}

/**
 * The model is built once from the first arguments; later changes to videoId, authorId, autoPlay,
 * source or showComments do not rebuild it, and showComments is not passed to it.
 */
@Composable
private fun VideoDetailPageNoTheme(
    videoId: Long?,
    authorId: Long?,
    autoPlay: Boolean,
    showComments: Boolean,
    source: RemoteApi.VideoPostSource,
    addInsets: Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val navController = LocalNavController.current
    val pageModel = remember {
        VideoDetailPageModel(context, scope, videoId, authorId, autoPlay, source)
    }
    VideoPlayerDisposableEffect(pageModel.playerModel)

    // Stays false until the screen's start callback first runs, and nothing here sets it back.
    // Content and the start effect therefore begin on the first start, while later stops only
    // pause playback.
    var loadConstraint by remember { mutableStateOf(false) }

    ScreenLifecycleEffect(
        {
            loadConstraint = true
            pageModel.playerModel.playWhenReady = true
        },
        {
            pageModel.playerModel.playWhenReady = false
        }
    )

    if (!loadConstraint) return

    // Keyed on Unit, so the start routine runs once per entry into composition after
    // loadConstraint first becomes true.
    LaunchedEffect(Unit) {
        VideoDetailPageNoThemeOnStart(pageModel)
    }

    // Loading and error states come from the model's video list; a reload runs the reload routine
    // in this composable's scope.
    ReloadableContent(
        modifier = Modifier
            .background(Color(0xFF333030), RectangleShape)
            .fillMaxSize(),
        state = pageModel.videos.getLoadingState(),
        onReload = { scope.launch { VideoDetailPageNoThemeReload(pageModel) } }
    ) {
        val posts = pageModel.videos.updatable.observableState.value
        // A post disliked or deleted elsewhere (its share sheet) leaves the feed.
        PostDislikedOrDeletedEffect(pageModel.videos.updatable as UpdatableState<List<Post>>)
        // The page count follows the model's list, so the pager follows changes to posts.size.
        val pagerState = pageModel.pagerState
        // Each page change plays its video and notes it for the watched list; the end of the list loads more.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect(PagerChangeCollector(pageModel, scope, pageModel.videos.updatable))
        }
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.isScrollInProgress }.collect(LoadingMoreCollector(pagerState, pageModel, scope))
        }
        LaunchedEffect(pageModel) {
            snapshotFlow { pageModel.playerModel.getPlayerState() }.collect(PlayerStateCollector(pageModel))
        }
        Box(Modifier.fillMaxSize()) {
            VerticalPager(pagerState, Modifier.fillMaxSize()) { page ->
                val post = remember(posts[page]) { mutableStateOf(posts[page]) }
                Box(Modifier.fillMaxSize()) {
                    // Only the current page composes a surface and controller, so one player
                    // serves the whole feed. Each new surface is stored under its page index, and
                    // decideSurface then chooses which one the player uses.
                    if (page == pagerState.currentPage) {
                        VideoPlayerSurface(Modifier.fillMaxSize()) {
                            pageModel.surfaces[page] = it
                            pageModel.decideSurface()
                        }
                        // The feed always passes false as the expanded flag, unlike the single
                        // player, which toggles it on tap.
                        ControllerLayer(false, pageModel.playerModel, null, addInsets)
                    }
                    VideoInfoOverlay(pageModel, page, post, scope, addInsets)
                }
            }
            // Drawn last inside the box, so the guide covers the whole pager and takes its taps
            // until dismissed.
            GuideIndicator(Modifier.fillMaxSize())
        }
    }
}

/** A post's share button opens its share and more sheet. */
private fun NavigatorController.share(post: Post) = SpecialUtil.openPostMenu(this, post)
