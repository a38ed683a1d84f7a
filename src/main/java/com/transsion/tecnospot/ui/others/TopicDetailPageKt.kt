/*
 * The topic detail screen. TopicDetailPage keeps one model per topic id and hands it to
 * ThemeContent. ThemeContent stacks a nested scroll view, whose header is the counts toolbar and
 * whose floating part is the tab row with a two-page pager, under a bar drawn by Top. As the
 * header scrolls away, Top fades in its background and the topic title. The model's topic detail
 * feeds the toolbar counts, the bar title and the follow button. Each pager page loads its own
 * post list through PostsView and shows it inside ReloadableContent, which offers a reload.
 */
@file:JvmName("TopicDetailPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.post.PostCardList
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clearImeInsets
import com.transsion.tecnospot.ui.post.FollowButton
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import kotlinx.coroutines.launch

@Composable
fun TopicDetailPage(topicId: Long) {
    // Keyed on topicId, so a new model is built only when the id changes; recompositions keep the
    // same one.
    val model = remember(topicId) { TopicDetailPageModel(topicId) }
    val scope = rememberCoroutineScope()
    ScriptMappingFoldable(
        ScriptMappingType.ByWidth(360f)
    ) {
        ThemeContent(topicId, model, scope)
    }
}

/**
 * The topic's page: the topic's counts as the header that scrolls away under the bar ([Top]), and
 * below it the hot and the latest posts, a tab each. The detail loads when the page opens.
 */
@Composable
private fun ThemeContent(topicId: Long, model: TopicDetailPageModel, scope: CoroutineScope) {
    // Created outside the Box so that the same state drives both the scroll view and the fading
    // bar in Top.
    val scrollState = rememberNestedScrollViewState()
    ThemeV2 {
        Box {
            // The header stops under the status bar and the 54dp bar.
            val density = LocalDensity.current
            // On a density-3 screen with a 72px status bar, 54dp is 162px, so topOffset is 234px.
            val topOffset = WindowInsets.statusBars.getTop(density) + with(density) { 54.dp.toPx() }
            // Runs again whenever the inset or the density changes topOffset, so the base offset
            // tracks it.
            LaunchedEffect(scrollState, topOffset) { scrollState.setBaseOffset(topOffset) }
            // Loads the detail once per topic id; later recompositions do not reload it.
            LaunchedEffect(topicId) { model.reloadTopicDetail() }
            VerticalNestedScrollView(
                Modifier.background(with(OsColorScheme) { Color(0xFFF2F3F5).autoDarkModeColor2() }),
                scrollState,
                topBar = { Box(Modifier.statusBarsPadding().padding(top = 54.dp, bottom = 12.dp)) { model.Toolbar() } },
                floatingContent = {
                    val titles = listOf(stringResource(R.string.hot), stringResource(R.string.latest))
                    val pagerState = rememberPagerState { titles.size }
                    Column {
                        Row(Modifier.fillMaxWidth()) {
                            // Each title takes an equal share of the row, and a tap animates the
                            // pager to that tab's page.
                            titles.forEachIndexed { index, title ->
                                Text(
                                    title,
                                    Modifier.weight(1f).clickable { scope.launch { pagerState.animateScrollToPage(index) } }.padding(12.dp),
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // Page 0 shows the hot posts, page 1 the latest.
                        HorizontalPager(pagerState, Modifier.fillMaxWidth()) { page -> model.PostsView(page == 0) }
                    }
                },
            )
            // Drawn after the scroll view in the same Box, so the bar sits above the scrolling
            // content.
            Top(scrollState, model)
        }
    }
}

/** The hot or the latest posts of the topic, a card each. */
@Composable
private fun TopicPosts(model: TopicDetailPageModel, isHotOrLatest: Boolean) {
    // true selects the hot posts, false the latest.
    val list = if (isHotOrLatest) model.posts else model.latestPosts
    // The card list gets a list built from the current contents of the chosen post list.
    PostCardList(list.updatable.observableState.value.toList())
}

/** One count of the topic: its icon, the number and what it counts. */
@Composable
private fun DetailIconTab(
    size: Int,
    painter: Painter,
    text: String,
    number: Long,
    onClick: () -> Unit,
    scheme: OsColorScheme,
    textStyle: TextStyle,
) {
    // The whole column, icon and both texts, is one click target.
    Column(Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter, null, Modifier.size(size.dp))
        Text(number.formatCount(), color = scheme.textPrimary)
        Text(text, style = textStyle)
    }
}

/**
 * One pager page of posts. The first load starts when the pager composes this page, and again if
 * the model or the flag changes. The list's loading state decides whether ReloadableContent shows
 * the posts or a reload option, and a reload goes through refreshPosts with the same flag.
 */
@Composable
fun TopicDetailPageModel.PostsView(
    isHotOrLatest: Boolean,
) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(this, isHotOrLatest) {
        if (isHotOrLatest) {
            loadPosts(true)
        } else {
            loadPostsLatest(true)
        }
    }
    val loadingState =
        if (isHotOrLatest) posts.loadingState else latestPosts.loadingState
    ReloadableContent(
        state = loadingState,
        onReload = { scope.launch { refreshPosts(isHotOrLatest) } },
        modifier = Modifier
    ) {
        TopicPosts(this@PostsView, isHotOrLatest)
    }
}

/**
 * The fixed top bar: back button, shortened topic title and follow button. Its background and
 * title colour fade in as the header scrolls under it. The title and the follow button appear only
 * once the topic detail has loaded.
 */
@Composable
fun Top(
    scrollState: NestedScrollViewState,
    model: TopicDetailPageModel
) {
    val scope = rememberCoroutineScope()
    val scheme = LocalOsColorScheme.current
    val startColor = Color.Transparent
    // Target colour for the title: black in the light theme, white in the dark theme.
    val endColor =
        if (!isSystemInDarkTheme()) {
            Color.Black
        } else {
            Color.White
        }
    val containColor = with(OsColorScheme) { Color.White.autoDarkModeColor2() }
    // The same colour with zero alpha, so the lerp below fades in the background's opacity from
    // fully clear.
    val tranColor = containColor.copy(alpha = 0f)
    val progress by remember {
        derivedStateOf {
            // The header scrolls from offset 0 up to minus its height; none is measured yet at 0.
            scrollState.absMinVerticalOffset.let { if (it > 0f) (-scrollState.currentOffset / it).coerceIn(0f, 1f) else 0f }
        }
    }
    // At progress 0.5 the background is containColor at half opacity and the title is halfway from
    // transparent to its end colour.
    val animTranColor = lerp(tranColor, containColor, progress)
    val animEndColor = lerp(startColor, endColor, progress)
    Row(
        modifier = Modifier
            .background(animTranColor)
            .statusBarsPadding()
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val navigator = LocalNavigator.current
        val textStyle = TextStyle(
            color = scheme.iconPrimary,
            fontSize = 22.5.sp,
            fontFamily = TranIconFont.fontFamily,
        )
        // The back button is a single glyph of the icon font. It has at least a 40dp touch target
        // and is clipped to a circle, and a tap pops the navigator.
        Text(
            "\uE907", modifier = Modifier
                .sizeIn(minWidth = 40.dp, minHeight = 40.dp)
                .clearImeInsets()
                .clip(CircleShape)
                .clickable(onClick = { navigator.pop() })
                .padding(4.dp)
                .wrapContentSize(Alignment.Center),
            style = textStyle,
        )
        // No title is shown while the detail is not loaded or has no name.
        model.topicDetail
            .getValueOrNull()
            ?.let { detail ->
                val title = detail.name
                    ?.let { t ->
                        val k = 12
                        if (t.length > k) {
                            "# ${t.take(k)}..."
                        } else {
                            "# $t"
                        }
                    }
                if (title != null) {
                    // weight(1f) lets the title take the free space and pushes the follow button
                    // to the end; text that is still too wide is ellipsized on one line.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        color = animEndColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W800,
                        textAlign = TextAlign.Start,
                        lineHeight = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        model.topicDetail
            .getValueOrNull()
            ?.let { detail ->
                FollowButton(
                    following = detail.isFavorite,
                    true,
                    onClick = { scope.launch { model.followTopic(detail.isFavorite) } },
                )
            }
    }
}

/**
 * The header under the bar: a spinner while the topic detail is missing, then the views and posts
 * counts.
 */
@Composable
fun TopicDetailPageModel.Toolbar() {
    val scheme = LocalOsColorScheme.current
    val context = LocalContext.current
    AnimatedContent(
        topicDetail.getValueOrNull(),
        modifier = Modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        contentKey = { it != null },
    ) { newDetail ->
        val textStyle = LocalTextStyle.current.copy(
            color = scheme.textSecondary,
            fontSize = 10.sp,
            lineHeight = 12.sp,
        )
        // Both count tabs share one text style and an 18dp icon, and spread evenly across the row.
        if (newDetail !== null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                DetailIconTab(
                    size = 18,
                    painter = painterResource(R.drawable.chair_chat_io),
                    text = stringResource(R.string.statistics_topic_viewed),
                    number = newDetail.views,
                    onClick = {},
                    scheme = scheme,
                    textStyle = textStyle,
                )
                DetailIconTab(
                    size = 18,
                    painter = painterResource(R.drawable.action_google_search),
                    text = stringResource(R.string.statistics_topic_replyed),
                    number = newDetail.postsCount,
                    onClick = {},
                    scheme = scheme,
                    textStyle = textStyle,
                )
            }
        } else {
            // Shown until the topic detail has been loaded.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(Modifier.size(22.dp))
            }
        }
    }
}
