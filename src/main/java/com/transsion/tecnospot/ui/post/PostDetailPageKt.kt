/*
 * Renders a forum post's detail page in Compose. PostDetailPage remembers a PostDetailPageModel
 * and hands it, with the navigator, screen and a coroutine scope, to PostDetailContent.
 * PostTypeContent then picks a layout by post type. Official posts show their rich text in a
 * WebView built by FixedWidthWebView. Other posts show an image banner and a link-styled message.
 * Both layouts end with PostBottomSection, which adds topics, a topic card, recommended products
 * and recommended posts. UserHeader, PostBottomBar and PostCommentHeader form the top bar, the
 * action bar and the comment list. The page model is the shared state: composables read its
 * userInfo, topicDetail, recommendedPosts and postDetail values and launch its follow, favourite,
 * like and scroll actions in coroutines.
 */
@file:JvmName("PostDetailPageKt")

package com.transsion.tecnospot.ui.post

import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.PostRecommendedItems
import com.transsion.tecnospot.model.PostType
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.indep.siteModelState as LocalIndependentModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.RegexStyle
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.onVisibilityChanged
import com.transsion.tecnospot.ui.rememberRegexAnnotatedString
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.BannerV2
import com.transsion.tecnospot.ui.widget.Indicator
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalNavigatorController as LocalRootNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.formatDateTime
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.model.UserInfo
import androidx.compose.foundation.layout.size
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Wraps the HTML fragment in a full page whose CSS hides horizontal overflow, breaks long words,
 * and caps images, video, iframes and tables at the screen width. The page is shown in one WebView
 * that is kept across recompositions. URL navigations are passed to onUrlClick; a true result
 * stops the WebView from loading the URL, and the default false lets it follow the link. After
 * each page load, a script gives every video that has no poster attribute a poster image from the
 * app's assets.
 */
@Composable
fun FixedWidthWebView(
    htmlContent: String,
    modifier: Modifier = Modifier,
    onUrlClick: (String) -> Boolean = { false },
) {
    // 彻底禁止横向滚动
    val html = """
    <html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
        <style>
            body { 
                overflow-x: hidden;
                -webkit-user-select: text; /* 确保文字可以被选中 */
                word-break: break-all; /* 防止长文本撑破宽度 */
            }
            /* 图片、视频、表格全部自适应屏幕宽度 */
            img, video, iframe, table { 
                max-width: 100% !important; 
                height: auto !important; 
                display: block; 
                /* compose长按图片后崩溃: 禁用图片的拖拽行为和选中，防止触发系统 DragEvent */
                -webkit-user-drag: none;
                -webkit-user-select: none;
            }
            video {
                background-color: #000; /* 视频未加载时的背景色 */
            }
        </style>
    </head>
    <body>$htmlContent</body>
    </html>
    """.trimIndent()
    // The remembered WebView is built on the application context rather than on the current
    // Activity's context.
    val context = LocalContext.current.applicationContext

    // With no keys, remember builds the WebView once for this slot, so the settings, touch
    // listener and client set here last for its whole life. Later htmlContent values reach the
    // view only through AndroidView's update block.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            settings.apply {
                javaScriptEnabled = true
                // 关键：开启 wide viewport
                useWideViewPort = true
                // 关键：开启概览模式，这会自动根据内容缩放
                loadWithOverviewMode = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // Returning true for ACTION_MOVE consumes each drag event before the WebView handles
            // it, so the content never scrolls inside the view. Down, up and other actions return
            // false and still reach the WebView, so taps and text selection keep working.
            setOnTouchListener { _, event ->
                event.action == MotionEvent.ACTION_MOVE
            }
            webViewClient = object : WebViewClient() {
                // Runs after each load finishes. The script walks only the video elements already
                // in the document at that moment, and it skips any video whose poster is already
                // set.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 占位图
                    val script = """
            (function() {
                var img = 'file:///android_asset/bitmap/h5_video_cover.png';
                var v = document.getElementsByTagName('video');
                for (var i = 0; i < v.length; i++) { 
                    if (!v[i].getAttribute('poster')) {
                        v[i].setAttribute('poster', img);
                        //v[i].preload = 'metadata';
                        //v[i].setAttribute('preload', 'auto');
                    }
                }
                
                // 监听动态加入的 video
                /*new MutationObserver(function(mutations) {
                    mutations.forEach(function(m) {
                        m.addedNodes.forEach(function(n) {
                            if (n.tagName === 'VIDEO') n.setAttribute('poster', img);
                            else if (n.getElementsByTagName) {
                                var sv = n.getElementsByTagName('video');
                                for (var j = 0; j < sv.length; j++) sv[j].setAttribute('poster', img);
                            }
                        });
                    });
                }).observe(document.body, { childList: true, subtree: true });*/
            })();
        """.trimIndent()
                    // The script is evaluated inside the loaded page with a null result callback,
                    // so nothing is read back from it.
                    this@apply.evaluateJavascript("javascript:$script", null)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A null request or URL becomes an empty string, so onUrlClick always gets a
                    // non-null value. Its Boolean is returned unchanged: true means the WebView
                    // does not load the URL itself.
                    val url = request?.url?.toString() ?: ""
                    return onUrlClick(url)
                }
            }
        }
    }

    // Keyed on the remembered instance, the effect destroys the WebView only when this composable
    // leaves the composition.
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }

    // The factory returns the remembered WebView instead of creating a new one. The update block
    // loads the wrapped html with a null base URL as UTF-8 text/html.
    AndroidView(
        factory = { webView },
        modifier = modifier,
        update = { view ->
            view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    )
}

/**
 * Chooses the text, background and border colours from the follow state, then draws a pill with a
 * half-dp border around FollowButtonContent. With the default enabled = false, following = true
 * gives textSecondary text on bgOpen with a textInfo border. following = false gives three fixed
 * colours, each passed through OsColorScheme's autoDarkModeColor2. Taps are forwarded to onClick.
 */
@Composable
fun FollowButton(
    following: Boolean,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    val colorScheme = LocalColorScheme.current
    val enabledColors = if (following && !enabled) {
        Triple(
            colorScheme.textSecondary,
            colorScheme.bgOpen,
            colorScheme.textInfo
        )
    } else {
        with(OsColorScheme) {
            Triple(
                Color(0xFF0080FF).autoDarkModeColor2(),
                Color(0xFFF7FBFF).autoDarkModeColor2(),
                Color(0xFF55B8FF).autoDarkModeColor2()
            )
        }
    }

    // The destructuring follows the Triple's order: first the text colour, then the background,
    // then the border.
    val (textColor, bg, borderColor) = enabledColors

    OsClickableBox(
        modifier = Modifier
            .clip(shape)
            .graphicsLayer { }
            .border(0.5.dp, borderColor, shape)
            .background(bg),
        enabled = false,
        contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
        content = { FollowButtonContent(textColor, following) },
        onClick = onClick,
    )
}

/**
 * The page model is remembered from the first postId and post, so later changes to these arguments
 * do not build a new model. The model, the current navigator and screen, and a composition-bound
 * coroutine scope go to PostDetailContent inside ScriptMappingFoldable.
 */
@Composable
fun PostDetailPage(postId: Long? = null, post: Post? = null) {
    val pageModel = remember { PostDetailPageModel(postId, post) }
    val scope = rememberCoroutineScope()
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        PostDetailContent(
            pageModel = pageModel, post = post, postId = postId, navController = navController, screen = screen, scope = scope
        )
    }
}

/**
 * Shows the recommended products as a horizontal pager with one AddTopicPage card per item. The
 * 80dp end padding leaves part of the next card visible. pageCount is a lambda, so the pager reads
 * items.size from the list itself.
 */
@Composable
fun RecommendedItemsView(
    recommendedItems: PostRecommendedItems,
) {
    val context = LocalContext.current
    val independentModel = LocalIndependentModel.current
    val colorScheme = LocalColorScheme.current
    val navController = LocalNavigatorController.current
    val scope = rememberCoroutineScope()

    val onRenderTopic: @Composable (Product) -> Unit = { info ->
        AddTopicPage(
            info = info,
            colorScheme = colorScheme,
            independentModel = independentModel,
            navController = navController,
        )
    }

    val pagerState = rememberPagerState(pageCount = { recommendedItems.items.size })

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(end = 80.dp),
        pageSpacing = 12.dp,
    ) {
        // `it` is the page index. It stays between 0 and items.size - 1 because the page count
        // comes from the same list.
        onRenderTopic(recommendedItems.items[it])
    }
}

/**
 * A card for the post's topic: its icon, "#name", post and view counts, and a follow button.
 * Tapping the card opens the topic detail composable by its fully qualified name, with the topic
 * id as the only argument. Tapping the button only calls onTapButton, which leaves the follow
 * action to the caller.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TopicInfoView(
    topicDetail: TopicDetail,
    hashTags: Pair<String, String>? = null,
    onTapButton: () -> Unit,
) {
    val context = LocalContext.current
    val colorScheme = LocalColorScheme.current
    val navController = LocalNavigatorController.current
    val scope = rememberCoroutineScope()

    val containerShape = cornerShape()

    Row(
        modifier = Modifier
            .clipWithShape(containerShape)
            .background(colorScheme.layerHigh)
            .debounceClickable(onClick = {
                SpecialUtil.openComposePage(context, navController, "com.transsion.tecnospot.ui.others.TopicDetailPageKt.TopicDetailPage", listOf(topicDetail.id))
            })
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a 48dp square clipped to the same corner shape as the card. It shows a
        // light-gray placeholder and crossfades in when loaded.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(topicDetail.icon)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .height(48.dp)
                .aspectRatio(1f)
                .clipWithShape(containerShape),
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column the width left after the icon, the spacers and the
        // button. A long topic name is therefore cut with an ellipsis on one line instead of
        // pushing the button out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "#${topicDetail.name}",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.style14.copy(color = colorScheme.textSecondary, fontWeight = FontWeight.Medium),
            )
            val statItem: @Composable (String) -> Unit = { text ->
                Text(text, style = CustomFont.style14.copy(color = colorScheme.textInfo))
            }
            // FlowRow moves the second statistic to a new line, 6dp below, when the two do not fit
            // side by side.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                itemVerticalAlignment = Alignment.CenterVertically,
            ) {
                TopicStatistics(topicDetail, statItem)
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        FollowButton(topicDetail.isFavorite, onClick = {
            onTapButton()
        })
    }
}

/**
 * Despite its name, this lays out the post's topics, not its author: a full-width wrapping row of
 * tags, each one a PostTagItem that opens its topic.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostAuthor(postDetail: PostDetail) {
    val navController = LocalNavigatorController.current
    val tags = postDetail.topics
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        tags.forEach { tag ->
            PostTagItem(tag, navController)
        }
    }
}

/**
 * The bottom action bar has a comment-hint pill, then favourite, like and comment-count actions.
 * Each action shows a drawable id chosen from the post's state and a count formatted with
 * formatCount. The favourite and like taps pass the current flag to the page model, and every
 * action runs in a coroutine from the remembered scope.
 */
@Composable
fun PostBottomBar(
    pageModel: PostDetailPageModel,
    postDetail: PostDetail,
    commentListState: NestedScrollViewState,
) {
    val colorScheme = LocalColorScheme.current
    val navController = LocalRootNavigatorController.current
    val scope = rememberCoroutineScope()
    val commentListViewModel = pageModel.commentViewModel
    // 图标、数量、高亮样式、点击事件
    val actionItem: @Composable (Int, String, Pair<Modifier, Color>?, () -> Unit) -> Unit =
        { icon, text, highlight, onClick ->
            BottomActionItem(colorScheme, icon, text, highlight, onClick)
        }

    Row(
        modifier = Modifier
            .background(colorScheme.layerHigh)
            .navigationBarsPadding()
            .padding(12.dp)
            .fillMaxWidth()
            .heightIn(min = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Adding a comment goes through the page model, which gets the navigator, the comment view
        // model and the current detail.
        val onAddComment = {
            pageModel.addComment(navController, commentListViewModel, postDetail)
        }
        val hint = stringResource(R.string.add_comment)
        val hintStyle = CustomFont.style14.copy(
            color = LocalColorScheme.current.textInfo,
            fontWeight = FontWeight(415),
        )
        // Modifier order matters here. Clip and background come first, and clickable comes before
        // padding, so the whole pill, padding included, responds to taps. heightIn with
        // wrapContentHeight keeps the single line centred at no less than 24dp.
        Text(
            hint,
            modifier = Modifier
                .clip(CircleShape)
                .background(colorScheme.bgOpen, CircleShape)
                .weight(1f)
                .clickable { onAddComment() }
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .heightIn(min = 24.dp)
                .wrapContentHeight(),
            maxLines = 1,
            style = hintStyle,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // When the post is favourited, the pair (a plain Modifier, a highlight colour) tints the
        // count text; otherwise null keeps the default colour. The current isFavorite value is
        // what addToFavorite receives.
        actionItem(
            if (postDetail.isFavorite) 2131231249 else 2131231250,
            postDetail.favTimes.formatCount(),
            if (postDetail.isFavorite) Modifier to Color(255, 175, 0, 255) else null,
            { scope.launch { pageModel.addToFavorite(postDetail.isFavorite) } },
        )

        // This follows the same pattern as the favourite action: isRate selects the drawable and
        // the highlight, and likePost receives the current isRate.
        actionItem(
            if (postDetail.isRate) 2131231252 else 2131231253,
            postDetail.rates.formatCount(),
            if (postDetail.isRate) Modifier to Color(255, 62, 43, 255) else null,
            { scope.launch { pageModel.likePost(postDetail.isRate) } },
        )

        // The comment action is never highlighted. Its tap asks the model to scroll to the
        // comments using commentListState.
        actionItem(
            2131231251,
            postDetail.replyComments.formatCount(),
            null,
            { scope.launch { pageModel.scrollToComments(postDetail, commentListState) } },
        )
    }
}

/**
 * Shows a "label (count)" header, a hairline divider and the comment list. Each time this
 * composes, the comment view model's post is set to a Post built from the detail. The list gets
 * the same tid and a Post of its own. Changes the list reports are passed to
 * pageModel.onCommentChanged together with the comment view model.
 */
@Composable
fun PostCommentHeader(
    pageModel: PostDetailPageModel,
    postDetail: PostDetail,
) {
    val model = pageModel.commentViewModel
    val colorScheme = LocalColorScheme.current
    Column(modifier = Modifier.background(colorScheme.layerHigh)) {
        Text(
            "${stringResource(R.string.message_comments)} (${postDetail.replyComments.formatCount()})",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            style = CustomFont.style14.copy(color = colorScheme.textPrimary, fontWeight = FontWeight.Medium),
        )
        HorizontalDivider(thickness = 0.5.dp, color = colorScheme.fillWeaker)
        val post = Post.fromDetail(postDetail)
        model.post.setValue(Post.fromDetail(postDetail))
        PostCommentListView(
            Modifier.fillMaxWidth(),
            postDetail.tid,
            post,
            null,
            model,
            { first, second -> pageModel.onCommentChanged(model, first, second) },
        )
    }
}

/**
 * The layout for non-official posts. The attachment banner spans the full width with no padding.
 * Below it, a 12dp-padded column holds the title block, the message when there is one, and the
 * shared bottom section.
 */
@Composable
fun CommonPostView(
    pageModel: PostDetailPageModel,
    postDetail: PostDetail,
) {
    val colorScheme = LocalColorScheme.current
    val context = LocalContext.current
    val navController = LocalNavigatorController.current

    Column {
        PostAttachments(postDetail, 0.0f)
        Column(
            modifier = Modifier
                .background(LocalColorScheme.current.layerHigh)
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            PostBodyText(postDetail)
            if (postDetail.message.isNotEmpty()) {
                // regexItems starts as an empty list, so the message first appears without
                // styling. The LaunchedEffect keyed on postDetail then computes the link styles,
                // and the text recomposes with them. A new detail restarts the effect.
                val regexItems = remember { mutableStateOf<List<RegexStyle>>(ArrayList()) }
                LaunchedEffect(postDetail) {
                    regexItems.value = linkStyles(context, navController, postDetail)
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    rememberRegexAnnotatedString(postDetail.message, regexItems.value),
                    style = CustomFont.style14.copy(color = colorScheme.textSecondary),
                )
            }
            PostBottomSection(pageModel, postDetail)
        }
    }
}

/**
 * Shows the title, then a wrapping row of author, time and views. An official post's subject is
 * parsed as HTML into an AnnotatedString, so its tags become styling; any other subject is shown
 * verbatim.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostBodyText(postDetail: PostDetail, modifier: Modifier = Modifier) {
    val colorScheme = LocalColorScheme.current
    Column(modifier = modifier) {
        val titleStyle = CustomFont.style16.copy(color = colorScheme.textPrimary, fontWeight = FontWeight.Medium)
        if (postDetail.postType == PostType.OfficialPosted) {
            Text(
                AnnotatedString.fromHtml(postDetail.subject),
                style = titleStyle,
            )
        } else {
            Text(
                postDetail.subject,
                style = titleStyle,
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            PostInfoItems(postDetail, colorScheme)
        }
    }
}

/**
 * The layout for official posts. The title block and bottom section are padded 12dp on each side,
 * but the rich-text WebView spans the full width. Link taps go to SpecialUtil.handleLink, and the
 * handler returns true every time, so the WebView itself never navigates away.
 */
@Composable
fun OfficialPostView(pageModel: PostDetailPageModel, postDetail: PostDetail) {
    val colorScheme = LocalColorScheme.current
    val navController = LocalNavigatorController.current
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .background(LocalColorScheme.current.layerHigh)
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        PostBodyText(postDetail, Modifier.padding(horizontal = 12.dp))
        Spacer(modifier = Modifier.height(12.dp))
        Box {
            FixedWidthWebView(postDetail.richText, Modifier.fillMaxWidth()) { url ->
                SpecialUtil.handleLink(context, url, null, navController)
                true
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
        ) {
            PostBottomSection(pageModel, postDetail)
        }
    }
}

/**
 * A ColumnScope extension, so its children join the caller's Column. In order, it adds topic tags,
 * the topic card, recommended products and recommended posts. Each block appears only when its
 * data is present, and the page-model blocks appear only once their valueOrNull is non-null.
 */
@Composable
fun ColumnScope.PostBottomSection(pageModel: PostDetailPageModel, postDetail: PostDetail) {
    val scope = rememberCoroutineScope()

    if (postDetail.topics.isNotEmpty()) {
        Spacer(modifier = Modifier.height(12.dp))
        PostAuthor(postDetail)
    }

    // This spacer is always added. When a topic card follows, the gap above the card is 12 + 12 =
    // 24dp.
    Spacer(modifier = Modifier.height(12.dp))

    pageModel.topicDetail.valueOrNull?.let { topicDetail ->
        Spacer(modifier = Modifier.height(12.dp))
        TopicInfoView(topicDetail) {
            scope.launch { pageModel.followTopic(topicDetail.isFavorite) }
        }
    }

    // 推荐项
    postDetail.recommendedItems?.let { items ->
        val indModel = LocalIndependentModel.current
        val context = LocalContext.current
        // Products show only for the matching site: the country code and items.site are compared
        // in upper case, so "ke" and "KE" match. With no site model, isKh is false and the
        // products stay hidden.
        val isKh = if (indModel != null) {
            indModel.siteItem.countryCode.uppercase() == items.site.uppercase()
        } else false

        // An empty item list shows nothing even for a matching site, so the pager is never given
        // zero pages.
        if (items.items.isNotEmpty()) {
            if (isKh) {
                Spacer(modifier = Modifier.height(12.dp))
                RecommendedItemsView(items)
            }
        }
    }

    // 推荐帖
    pageModel.recommendedPosts.valueOrNull?.let { recommendPosts ->
        if (recommendPosts.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            PostCardList(recommendPosts)
        }
    }
}

/**
 * Stacks the recommended posts in a plain Column with 12dp gaps. Every post is composed at once,
 * not lazily.
 */
@Composable
fun PostCardList(posts: List<Post>) {
    val context = LocalContext.current
    val colorScheme = LocalColorScheme.current
    val navController = LocalNavigatorController.current

    val postItem: @Composable (Post) -> Unit = { post ->
        PostGridItem(post, colorScheme, navController, context)
    }

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        posts.forEach { post ->
            postItem(post)
        }
    }
}

/**
 * The top bar pads for the status bar and is at least 54dp tall. It holds a back glyph drawn with
 * the icon font, which pops the navigator through a debounced click and is mirrored for
 * right-to-left layouts. Next to it is the author bar, which fades in once the user info loads.
 */
@Composable
fun UserHeader(pageModel: PostDetailPageModel) {
    val colorScheme = LocalColorScheme.current
    val navController = LocalNavigatorController.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.layerHigh)
            .statusBarsPadding()
            .heightIn(min = 54.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(6.dp))
        // 返回按钮
        Text(
            "\ue973",
            modifier = Modifier
                .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
                .mirrorForRtl()
                .clip(CircleShape)
                .debounceClickable(onClick = { navController.pop() })
                .padding(4.dp)
                .wrapContentSize(Alignment.Center),
            style = TextStyle(
                color = colorScheme.textPrimary,
                fontSize = 18.sp,
                fontFamily = TranIconFont.fontFamily,
            ),
        )
        Spacer(modifier = Modifier.width(6.dp))

        val user = pageModel.userInfo.valueOrNull // 观察用户信息变化

        // contentKey reduces the state to whether it is null, so the fade runs only between null
        // and loaded. When the user first arrives, the bar fades in. Replacing one loaded user
        // with another keeps the key true, so the bar updates in place without a fade.
        AnimatedContent(
            targetState = user,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentKey = { it != null },
        ) { info ->
            UserInfoBar(info, colorScheme, pageModel, navController, context, scope)
        }
    }
}

/**
 * OfficialPosted uses the WebView layout. Common and every other post type fall through to
 * CommonPostView.
 */
@Composable
fun PostTypeContent(pageModel: PostDetailPageModel, postDetail: PostDetail) {
    Box {
        when (postDetail.postType) {
            PostType.OfficialPosted -> {
                OfficialPostView(pageModel, postDetail)
            }

            PostType.Common -> {
                CommonPostView(pageModel, postDetail)
            }

            else -> {
                CommonPostView(pageModel, postDetail)
            }
        }
    }
}

/**
 * Shows the post's image attachments at the top. With no attachments it shows nothing; with one
 * image it shows a fixed-ratio picture; with more it shows an auto-playing banner with a
 * worm-style indicator. Auto-play stops while there is only one image, while the screen is paused,
 * or while the banner is scrolled out of view, and each change to those flags re-evaluates the
 * stop state.
 */
@Composable
fun PostAttachments(
    postDetail: PostDetail,
    bannerPadding: Float,
) {
    // With no attachments, the function returns before creating any state and emits nothing.
    val attachments = postDetail.postAttachments.takeIf { it.isNotEmpty() } ?: return

    // 只保留图片，类型为空时按图片处理
    val image = attachments.filter { item ->
        item.isimage?.equals(1) ?: true
    }

    val scope = rememberCoroutineScope()
    val navController = LocalNavigatorController.current
    val context = LocalContext.current

    if (image.size == 1) {
        // 单张图
        val attachment = image.first()
        val baseModifier = Modifier
            .background(Color.Black)
            .heightIn(max = 480.dp)
            .fillMaxWidth()
        val width = attachment.width
        val height = attachment.height
        // The ratio comes from the attachment's pixel size: 1200 by 800 gives 1.5. If either size
        // is missing, no aspectRatio is applied and only the 480dp height cap bounds the box.
        val ratio = if (width != null && height != null) width.toFloat() / height else null

        // aspectRatio with true tries the height constraints first, so the 480dp cap is weighed
        // before the full width. The tap passes the image URL to handleLink. A null
        // interactionSource and indication mean there is no ripple.
        Box(
            modifier = (ratio?.let { baseModifier.aspectRatio(it, true) } ?: baseModifier)
                .clickable(interactionSource = null, indication = null) {
                    SpecialUtil.handleLink(context, attachment.attachment, null, navController)
                },
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(attachment.attachment).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                placeholder = ColorPainter(Color.LightGray),
                contentScale = ContentScale.Fit,
            )
        }
        // Returning here stops the single-image path from creating any banner or auto-play state.
        return
    }

    // The banner state is keyed on the filtered list, so a new list builds new state. Its
    // page-count lambda reads image.size.
    val bannerState = remember(image) {
        BannerStateV2(image.size > 1) { image.size }
    }
    val autoPlay = remember { mutableStateOf(true) }
    // isStopped starts true, so nothing auto-plays until a lifecycle or visibility callback runs
    // updateStopped. That function sets isStopped = size <= 1 || paused || out of view. For
    // example, three images, a resumed screen and a visible banner give false; scrolling the
    // banner off screen then gives true.
    var isStopped by remember { mutableStateOf(true) }
    var isScreenPaused by remember { mutableStateOf(false) }
    var isOutOfView by remember { mutableStateOf(false) }

    // 页面不可见或轮播移出屏幕时停止自动轮播
    val updateStopped = remember(image) {
        { isStopped = image.size <= 1 || isScreenPaused || isOutOfView }
    }

    // The first callback clears the paused flag and the second sets it. Both re-evaluate isStopped
    // right away, because it is a plain state and not derived from the flags.
    ScreenLifecycleEffect(
        {
            isScreenPaused = false
            updateStopped()
        },
        {
            isScreenPaused = true
            updateStopped()
        },
    )

    // The loop lives only while isStopped is false. When isStopped turns true, this branch leaves
    // the composition and the LaunchedEffect coroutine is cancelled. Turning false again starts a
    // new loop, which waits the full 3000ms before its first move.
    if (!isStopped) {
        LaunchedEffect(autoPlay.value) {
            while (true) {
                kotlinx.coroutines.delay(3000)
                // Each step animates one page forward from the current pager page. The indicator
                // turns pager pages into image indices through toActualPage.
                bannerState.pagerState.animateScrollToPage(bannerState.pagerState.currentPage + 1)
            }
        }
    }

    Box(
        modifier = Modifier
            .background(Color.Black)
            .heightIn(max = 360.dp)
    ) {
        BannerV2(
            Modifier
                .fillMaxSize()
                .onVisibilityChanged { visible, _ ->
                    isOutOfView = !visible
                    // A visibility change records whether the banner is off screen, then
                    // re-evaluates the stop state, which pauses or resumes the loop.
                    updateStopped()
                },
            PaddingValues(horizontal = 0.dp),
            10.dp,
            state = bannerState,
        ) { page ->
            BannerImage(image[toActualPage(page)], context, navController)
        }

        // The indicator appears only with more than one image. It gets the count, the actual page
        // and the scroll offset as lambdas, so it follows swipes frame by frame. Every dot
        // dimension is 4dp or 8dp.
        if (image.size > 1) {
            val colorScheme = LocalColorScheme.current
            val dotSize = 4.dp
            Indicator(
                { image.size },
                { bannerState.toActualPage(bannerState.pagerState.currentPage) },
                { bannerState.pagerState.currentPageOffsetFraction },
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                colorScheme.brandPrimary,
                colorScheme.fillWeaker,
                CircleShape,
                dotSize * 2,
                dotSize,
                dotSize * 2,
                dotSize,
                dotSize,
                IndicatorMode.Worm,
            )
        }
    }
}

// The page's smaller pieces, which the code calls and which stood only as compiler output.

/** A recommended product of the post's site: its picture and name. */
@Composable
fun AddTopicPage(
    info: Product,
    colorScheme: OsColorScheme,
    independentModel: Any?,
    navController: NavigatorController,
) {
    // The card clips to the shared corner shape, shows a square, centre-cropped product image,
    // then the name in at most two lines.
    Column(
        modifier = Modifier
            .clipWithShape(cornerShape())
            .background(colorScheme.layerHigh)
            .padding(12.dp),
    ) {
        AsyncImage(
            model = info.img,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop,
        )
        Text(info.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = CustomFont.style14.copy(color = colorScheme.textPrimary))
    }
}

/** The topic's post and view counts. */
@Composable
fun TopicStatistics(topicDetail: TopicDetail, statItem: @Composable (String) -> Unit) {
    // Each count is formatted with formatCount and followed by its localized label, as one string
    // per statItem.
    statItem("${topicDetail.postsCount.formatCount()} ${stringResource(R.string.posts_count)}")
    statItem("${topicDetail.views.formatCount()} ${stringResource(R.string.views_count)}")
}

/** One topic of the post, (id, name); a tap opens the topic. */
@Composable
fun PostTagItem(tag: Pair<Long, String>, navController: NavigatorController) {
    val context = LocalContext.current
    // The label is "#" plus the topic name (second). A debounced tap opens the topic detail page
    // with the id (first) as its only argument.
    Text(
        "#${tag.second}",
        modifier = Modifier
            .clip(CircleShape)
            .background(LocalColorScheme.current.bgOpen)
            .debounceClickable(onClick = {
                SpecialUtil.openComposePage(context, navController, "com.transsion.tecnospot.ui.others.TopicDetailPageKt.TopicDetailPage", listOf(tag.first))
            })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = CustomFont.style14.copy(color = LocalColorScheme.current.brandPrimary),
    )
}

/** An action of the bottom bar: its icon (a drawable id), its count, its highlight colour. */
@Composable
fun BottomActionItem(
    colorScheme: OsColorScheme,
    icon: Int,
    text: String,
    highlight: Pair<Modifier, Color>?,
    onClick: () -> Unit,
) {
    // The whole row is the tap target. The highlight Modifier is applied to the icon before its
    // 20dp size, and the highlight colour tints only the count text; the caller picks the icon
    // variant.
    Row(
        modifier = Modifier.clip(CircleShape).clickable { onClick() }.padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        androidx.compose.foundation.Image(
            androidx.compose.ui.res.painterResource(icon),
            contentDescription = null,
            modifier = (highlight?.first ?: Modifier).size(20.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text, style = CustomFont.style14.copy(color = highlight?.second ?: colorScheme.textSecondary))
    }
}

/** The author, time and views of the post, under its title. */
@Composable
fun PostInfoItems(postDetail: PostDetail, colorScheme: OsColorScheme) {
    val context = LocalContext.current
    val style = CustomFont.defaultStyle.copy(color = colorScheme.textInfo)
    // A null author is shown as an empty string. createTime is multiplied by 1000 before
    // formatDateTime, so 60 becomes 60000.
    Text(postDetail.author.orEmpty(), style = style)
    Text(formatDateTime(context, postDetail.createTime * 1000), style = style)
    Text("${postDetail.views.formatCount()} ${stringResource(R.string.views_count)}", style = style)
}

/** A recommended post: its title and author; a tap opens it. */
@Composable
fun PostGridItem(post: Post, colorScheme: OsColorScheme, navController: NavigatorController, context: Context) {
    // The whole card is clickable and opens the post through SpecialUtil.showPostDetail. The
    // subject is cut to two lines, followed by the author.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clipWithShape(cornerShape())
            .background(colorScheme.layerHigh)
            .clickable { SpecialUtil.showPostDetail(navController, post, null) }
            .padding(12.dp),
    ) {
        Text(post.subject, maxLines = 2, overflow = TextOverflow.Ellipsis, style = CustomFont.style14.copy(color = colorScheme.textPrimary))
        Text(post.author, style = CustomFont.defaultStyle.copy(color = colorScheme.textInfo))
    }
}

/** The author in the page's top bar: avatar, name and the follow button, once loaded. */
@Composable
fun UserInfoBar(
    info: UserInfo?,
    colorScheme: OsColorScheme,
    pageModel: PostDetailPageModel,
    navController: NavigatorController,
    context: Context,
    scope: CoroutineScope,
) {
    // For null it returns before emitting anything, so AnimatedContent fades from an empty slot to
    // this row.
    if (info == null) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = info.avatarImg,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .clickable { SpecialUtil.showUserPage(navController, info.uid) },
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            info.userName,
            modifier = Modifier.weight(1f, fill = false),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = CustomFont.style16.copy(color = colorScheme.textPrimary, fontWeight = FontWeight.Medium),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The follow state prefers the detail's isFollowingThisAuthor once the detail has loaded,
        // and falls back to info.hasFollowed. For example, with no detail yet and hasFollowed
        // true, the button shows as following.
        val following = pageModel.postDetail.valueOrNull?.isFollowingThisAuthor ?: info.hasFollowed
        // runCatching catches any exception from followUserNoCatching, so a failed follow ends
        // quietly inside the launched coroutine instead of being thrown from it.
        FollowButton(following, onClick = {
            scope.launch { runCatching { pageModel.followUserNoCatching(following) } }
        })
    }
}

/** One picture of the post's banner; a tap opens it. */
@Composable
fun BannerImage(attachment: PostAttachment, context: Context, navController: NavigatorController) {
    // The image fills its banner page with ContentScale.Fit. A tap passes its URL to
    // SpecialUtil.handleLink.
    AsyncImage(
        model = ImageRequest.Builder(context).data(attachment.attachment).build(),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clickable { SpecialUtil.handleLink(context, attachment.attachment, null, navController) },
        placeholder = ColorPainter(Color.LightGray),
        contentScale = ContentScale.Fit,
    )
}
