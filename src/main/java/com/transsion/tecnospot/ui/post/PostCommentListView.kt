/*
 * Shows the comments of a post as a lazily loaded list, and each comment as a row with avatar,
 * author, time, images, linked text and reply, like and menu actions. PostCommentListView keeps a
 * PostCommentListViewModel, starts the first load once and wraps the list in ReloadableContent.
 * CommentListContent then draws one CommentItemView per comment and an auto load-more row last. A
 * row changes its PostComment in place (liked, likeCount, replyCount) and reports it through
 * onModify, passing null for an update and false after a deletion. Tapping a reply counter opens
 * another PostCommentListView for that comment, where no reply counters are shown.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.PostAttachment
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.widget.NavigatorController
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.platform.LocalConfiguration
import android.content.Context
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.formatDateTime
import com.transsion.tecnospot.ui.RegexStyle
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.rememberRegexAnnotatedString
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.theme.LocalAppColorScheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigator as LocalFlutterNavigator
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreView
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws one comment from item1 and runs its like, reply and menu actions through model. highlight
 * decides whether the reply counter can appear. Null leaves that to the comment itself, and false
 * (as passed inside a replies page) hides it.
 */
@Composable
fun CommentItemView(
    modifier: Modifier = Modifier,
    item1: State<PostComment>,
    model: CommentItemViewModel = remember { CommentItemViewModel() },
    post: Post,
    highlight: Boolean? = null,
    onModify: (PostComment, Boolean?) -> Unit
) {
    val item by item1
    val scope = rememberCoroutineScope()
    val nav = LocalNavigator.current
    val flutterNav = LocalFlutterNavigator.current
    val scheme = LocalOsColorScheme.current
    val context = LocalContext.current
    val avatarSize = 36.dp
    // the avatar frame is drawn larger than the avatar it surrounds
    val frameSize = avatarSize * 1.46875f
    // Worked cases: highlight null with idCommentReplyTo null gives true, so a top-level comment
    // in the main list can show its counter. A reply gives false. Any non-null highlight, even
    // false, gives false, since the elvis then yields a non-null value.
    val showReplies = (highlight ?: item.idCommentReplyTo) == null
    // The login is read once per composition. isAuthor decides whether the menu offers delete and
    // is passed, inverted, to deleteComment.
    val loggedIn = TecnoIdLoginModel.instance.loggedInInfo
    val isAuthor = loggedIn != null && loggedIn.userInfo.uid == item.author.uid
    // Shared by the reply icon and the menu's reply entry, so both open the same editor and count
    // a sent reply the same way.
    val onReply: () -> Unit = { openReplyEditor(flutterNav, post, item, onModify) }
    // The whole row fades to 40% while the item's model reports a Loading state.
    Row(
        modifier = (if (model.loadableState.getState() is LoadingState.Loading) modifier.alpha(0.4f) else modifier)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp)
    ) {
        // Both images share one centred Box, so the level frame is drawn over the avatar.
        // frameSize is 36 × 1.46875 = 52.875 dp, about 8.4 dp wider than the avatar on each side.
        Box(contentAlignment = Alignment.Center) {
            // A missing avatar falls back to a bundled asset image. A light grey placeholder shows
            // while loading, and a tap opens the author's user page.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(item.author.avatar ?: "file:///android_asset/vector/ic_user_default.png")
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(avatarSize)
                    .clip(CircleShape)
                    .clickable { SpecialUtil.showUserPage(nav, item.author.uid) },
                placeholder = ColorPainter(Color.LightGray),
                contentScale = ContentScale.Crop
            )
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.author.lvImage)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(frameSize)
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = item.author.name,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomFont.style14.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.semiBold)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The badge is shown only when the author has a badge image.
                val badge = item.author.badgeImage
                if (badge != null) {
                    AsyncImageEx(badge, null, Modifier.size(16.dp), contentScale = ContentScale.Fit)
                }
                // The author tag appears only when the commenter's uid equals the post's authorId.
                if (item.author.uid == post.authorId) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.topic_author),
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(OsColorScheme.autoDarkModeColor2(Color(0xFFDFE9FF)), CircleShape)
                            .padding(horizontal = 6.dp, vertical = 3.dp)
                            .wrapContentSize(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.style10.copy(color = Color(0xFF0166FF))
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = formatDateTime(context, item.timestamp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.defaultStyle.copy(color = scheme.textTertiary, fontWeight = CustomFontWeight.regular)
            )
            // The "reply to" prefix is shown only for a reply (idCommentReplyTo set). It names the
            // first at-user and shows nothing when that list is empty.
            val replyTo = item.atUsers.firstOrNull()?.takeIf { item.idCommentReplyTo != null }
            if (replyTo != null) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.topic_reply) + " " + replyTo.name + ": ",
                    style = CustomFont.style14.copy(color = scheme.textSecondary, fontWeight = CustomFontWeight.regular)
                )
            }
            if (item.attachments.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // The state is remembered once and reassigned on every composition. With
                // referential equality, a new attachments list object counts as a change, while
                // the same object does not.
                val images = remember { mutableStateOf(item.attachments, referentialEqualityPolicy()) }
                images.value = item.attachments
                println("!!Recompose")
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    commentImages(images.value, flutterNav)
                }
            }
            // The link and mention patterns are built only when there is text to style.
            if (item.content.length > 0) {
                // The pattern list starts empty, so the text first renders unstyled until the
                // background work below returns.
                var pattern by remember { mutableStateOf<List<RegexStyle>>(ArrayList()) }
                // Keyed on content and atUsers, so the patterns are rebuilt only when either
                // changes. The regex work runs on Dispatchers.Default, off the main thread.
                LaunchedEffect(item.content, item.atUsers) {
                    pattern = withContext(Dispatchers.Default) {
                        val linkStyle = SpanStyle(color = Color(0xFF1677FF), fontWeight = FontWeight.Medium)
                        val users = item.atUsers.toMutableList()
                        val urlRegex = Regex("(https|tecno)://[^\\s]+")
                        val urlStyle = RegexStyle(urlRegex, linkStyle, null) { SpecialUtil.handleLink(context, it, null, nav) }
                        // longest names first so that a longer nickname wins over its prefix
                        users.sortByDescending { it.name.length }
                        // The mention regex is put together as "@(" + first name, "|" + each
                        // middle name, and "|" + last name + ")", with every name escaped. For
                        // example, Annie and Ann give @(Annie|Ann), and a single user Bo gives
                        // @(Bo|Bo).
                        var mentionPattern = users.firstOrNull()?.let { "@(" + Regex.escape(it.name) } ?: ""
                        for (user in users.slice(1 until users.size - 1)) {
                            mentionPattern = mentionPattern + "|" + Regex.escape(user.name)
                        }
                        val last = users.lastOrNull()
                        if (last != null) {
                            mentionPattern = mentionPattern + "|" + Regex.escape(last.name) + ")"
                        }
                        listOf(
                            urlStyle,
                            RegexStyle(Regex(mentionPattern), linkStyle, "@") { name -> users.firstOrNull { it.name == name }?.let { SpecialUtil.showUserPage(nav, it.uid) } }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = rememberRegexAnnotatedString(item.content, pattern),
                    style = CustomFont.style14.copy(color = scheme.textPrimary, fontWeight = CustomFontWeight.regular)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A glyph from the icon font that opens the reply editor.
                Text(
                    text = "\uea61",
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .clickable { onReply() }
                        .padding(4.dp),
                    style = TextStyle(
                        color = scheme.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = TranIconFont.fontFamily
                    )
                )
                Spacer(modifier = Modifier.width(24.dp))
                // The outline or filled heart glyph, picked by item.liked. Its colour below
                // follows the same flag.
                Text(
                    text = if (!item.liked) "\ue93a" else "\ue939",
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .clickable {
                            scope.launch {
                                // The new value is the opposite of the current one. The comment is
                                // changed only if likeComment reports success, so a failed call
                                // leaves the row as it was.
                                val like = !item.liked
                                val success = model.likeComment(item.id, like, item.idCommentReplyTo != null)
                                if (success) {
                                    item.liked = like
                                    if (like) {
                                        item.likeCount++
                                    } else {
                                        // The count never drops below zero. A count of 3 becomes
                                        // 2, and 0 stays 0.
                                        item.likeCount -= minOf(item.likeCount, 1)
                                    }
                                    onModify(item, null)
                                }
                                // The tracking event is sent whether or not the call succeeded.
                                // hit carries the outcome and hitCount the count after any change.
                                trackClick("postcmnt", "postcmnt_like_click") {
                                    putString("type", if (like) "like" else "unlike")
                                    putBoolean("hit", success)
                                    putInt("hitCount", item.likeCount)
                                }
                            }
                        }
                        .padding(4.dp),
                    style = TextStyle(
                        color = if (!item.liked) scheme.textSecondary else scheme.brandPrimary.copy(alpha = 0.8f),
                        fontSize = 16.sp,
                        fontFamily = TranIconFont.fontFamily
                    )
                )
                // The number is hidden when there are no likes.
                if (item.likeCount > 0) {
                    Text(
                        text = item.likeCount.toString(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.defaultStyle.copy(
                            color = scheme.textSecondary,
                            fontWeight = CustomFontWeight.regular
                        )
                    )
                }
                // The weighted spacer pushes the menu glyph to the far end of the row.
                Spacer(modifier = Modifier.width(8.dp).weight(1f))
                Text(
                    text = "\ue945",
                    modifier = Modifier
                        .clip(RoundedCornerShape(30.dp))
                        .clickable {
                            // Permission is fetched again on every click, and the menu opens
                            // once it has arrived. A failed request is swallowed and leaves the
                            // value false.
                            var hasReviewPermission by mutableStateOf(false)
                            // showCommentMenu runs after runCatching in the same coroutine, so the
                            // dialog is built only once the permission fetch has ended.
                            scope.launch {
                                runCatching {
                                    hasReviewPermission = RemoteApi.instance.fetchUserPermissions()
                                        .firstOrNull { it.permissionName == "reviewThread" } != null
                                }
                                showCommentMenu(
                                    context,
                                    flutterNav,
                                    item,
                                    isAuthor,
                                    hasReviewPermission = { hasReviewPermission },
                                    onReply = onReply,
                                    onDelete = {
                                        scope.launch {
                                            // onModify gets false only when deleteComment reports
                                            // success.
                                            if (model.deleteComment(item.id, item.idCommentReplyTo != null, !isAuthor)) {
                                                onModify(item, false)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        .padding(4.dp),
                    style = TextStyle(
                        color = scheme.textSecondary,
                        fontSize = 16.sp,
                        fontFamily = TranIconFont.fontFamily
                    )
                )
            }
            // Needs both the showReplies rule above and at least one reply.
            if (showReplies && item.replyCount > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(scheme.bgOpen, CircleShape)
                        .clickable { openCommentReplies(nav, post, item, onModify) }
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The reply count is put into the view_n_comments resource string through
                    // String.format.
                    Text(
                        text = String.format(stringResource(R.string.view_n_comments), item.replyCount),
                        style = CustomFont.defaultStyle.copy(color = scheme.textPrimary)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // This arrow glyph is mirrored for right-to-left layouts.
                    Text(
                        text = "\ue905",
                        modifier = Modifier.mirrorForRtl(),
                        style = TextStyle(
                            color = scheme.textPrimary,
                            fontSize = 8.sp,
                            fontFamily = TranIconFont.fontFamily
                        )
                    )
                }
            }
        }
    }
}

/**
 * The comment list of a post, or the replies of comment when it is given. Without a model
 * argument, a new PostCommentListViewModel is remembered from postId, post and comment.
 */
@Composable
fun PostCommentListView(
    modifier: Modifier,
    postId: Long,
    post: Post?,
    comment: PostComment?,
    model: PostCommentListViewModel = remember { PostCommentListViewModel(postId, post, comment) },
    onModify: (PostComment, Boolean?) -> Unit
) {
    val scope = rememberCoroutineScope()
    // The effect runs once per composition entry, and the load starts only while the state is
    // still Initial. A model kept from earlier keeps its comments instead of reloading.
    LaunchedEffect(Unit) {
        if (model.comments.getLoadingState() is LoadingState.Initial) {
            scope.launch {
                model.loadComments()
            }
        }
    }
    val scheme = LocalAppColorScheme.current
    val lazyState = rememberLazyListState()
    val loadMoreView = @Composable {
        // When the list scrolls near its end, the next page is requested with refresh off and
        // loadMore on. finishLoadMore is called after that load returns.
        val autoLoadMoreState = rememberAutoLoadMoreState(rememberGetLazyWidgetState(lazyState), onLoadMore = {
            scope.launch {
                model.loadComments(refresh = false, loadMore = true)
                finishLoadMore()
            }
        })
        AutoLoadMoreView(autoLoadMoreState)
    }
    // Reading state.value here makes the screen recompose when the loading state changes.
    // ReloadableContent then shows the content or the reload action.
    val state = model.comments.state.value
    ReloadableContent(
        modifier = modifier.heightIn(min = 300.dp),
        state = state,
        onReload = { scope.launch { model.loadComments() } },
    ) {
        CommentListContent(lazyState, model, scheme, onModify, loadMoreView)
    }
}

/** The comments, one [CommentItemView] each, and the load-more row after them. */
@Composable
private fun CommentListContent(
    lazyState: LazyListState,
    model: PostCommentListViewModel,
    scheme: OsColorScheme,
    onModify: (PostComment, Boolean?) -> Unit,
    loadMoreView: @Composable () -> Unit,
) {
    // Reading the observable state recomposes the list when the comments change.
    val comments = model.comments.updatable.observableState.value
    // Until the model's post is available, nothing is drawn, because every row needs it for the
    // author check.
    val post = model.post.valueOrNull ?: return
    // Bounded by the screen, so the list can sit in the page's scrolling column.
    LazyColumn(
        state = lazyState,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
    ) {
        // Rows are keyed by comment id, so they keep their state across reorders. The item state
        // is remembered per comment object, and a new object for the same id starts a fresh state.
        items(comments.toList(), key = { it.id }) { comment ->
            val item = remember(comment) { mutableStateOf(comment, referentialEqualityPolicy()) }
            // highlight is false on a replies page (the model has a comment) and null on a post's
            // main list, which controls the reply counters.
            CommentItemView(item1 = item, post = post, highlight = model.comment?.let { false }, onModify = onModify)
        }
        // The load-more row always comes after the last comment.
        item { loadMoreView() }
    }
}

/** The pictures of a comment, in a row. */
private fun LazyListScope.commentImages(images: List<PostAttachment>, nav: NavigatorController) {
    // Each attachment is cropped into a 120 dp square with 4 dp rounded corners, to match the
    // row's 120 dp height.
    items(images) { image ->
        AsyncImageEx(image.attachment, null, Modifier.size(120.dp).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
    }
}

/** Opens the comment editor as a reply to [item]; a sent reply counts on the comment. */
private fun openReplyEditor(nav: NavigatorController, post: Post, item: PostComment, onModify: (PostComment, Boolean?) -> Unit) {
    // The editor reports whether a reply was sent. Only on true are replyCount raised and the
    // change passed on through onModify with null.
    val onCommentResult: (Boolean) -> Unit = { sent ->
        if (sent) {
            item.replyCount++
            onModify(item, null)
        }
    }
    // The Triple holds the author, the thread root and the comment itself. For a top-level comment
    // with id 7, the root is 7. For a reply with id 9 to comment 7, it is (author, 7, 9).
    SpecialUtil.openComposePage(null, nav, "com.transsion.tecnospot.ui.post.CommentInputViewKt.CommentInputView",
        listOf(post.tid, Triple(item.author, item.idCommentReplyTo ?: item.id, item.id), onCommentResult))
}

/** Opens the replies of [item] in a page of their own. */
private fun openCommentReplies(nav: NavigatorController, post: Post, item: PostComment, onModify: (PostComment, Boolean?) -> Unit) {
    // The replies page is a new PostCommentListView for the same post with item as its comment.
    // Its changes reach the same onModify as this list.
    SpecialUtil.showComposeScreen(null, {
        PostCommentListView(Modifier.fillMaxSize(), post.tid, post, item, onModify = onModify)
    }, nav)
}

/**
 * The menu of a comment: reply, and delete for its author or a reviewer (read when it opens, as
 * the permission arrives).
 */
private fun showCommentMenu(
    context: Context,
    nav: NavigatorController,
    item: PostComment,
    isAuthor: Boolean,
    hasReviewPermission: () -> Boolean,
    onReply: () -> Unit,
    onDelete: () -> Unit,
) {
    // Reply is always the first entry. The which index from the dialog picks the matching action
    // from this list.
    val actions = mutableListOf(context.getString(R.string.topic_reply) to onReply)
    // hasReviewPermission is read once, when the menu is built. Delete is offered to the comment's
    // author or to a user with the reviewThread permission.
    if (isAuthor || hasReviewPermission()) actions += context.getString(R.string.delete) to onDelete
    android.app.AlertDialog.Builder(context)
        .setItems(actions.map { it.first }.toTypedArray()) { _, which -> actions[which].second() }
        .show()
}
