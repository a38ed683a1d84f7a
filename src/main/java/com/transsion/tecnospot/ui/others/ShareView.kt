/*
 * Builds the "more" sheet for a post: a row of four share targets and a row of actions (copy link,
 * dislike, report, edit, delete, ban). Which actions appear depends on whether the viewer wrote
 * the post and on permissions fetched from the server when the sheet is shown. The dislike and
 * report helpers run their request under a loading dialog. On success they emit
 * PostEvent.Disliked, show a notice and close the sheet through requestPop. ReportDialog offers
 * the report reasons and pops its screen with the chosen ReportContentType, or with null on
 * cancel.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.post.PostEvent
import com.transsion.tecnospot.ui.post.PostEventManager
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.time.TimeSource
import android.content.Intent
import unnamed.GridColumn
import unnamed.GridScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostType
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.ui.post.LocalPostEventManager
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import grid.VerticalGrid
import kotlinx.coroutines.launch

/**
 * An interactive login (login(true)) comes first. A null result means the user backed out, and it
 * becomes CanceledLoginException, which callers skip without a message. The uid is read from the
 * singleton after the login, so it belongs to the account just confirmed.
 */
internal suspend fun reportPostWithLogin(tid: Long, type: RemoteApi.ReportContentType) {
    val tecnoIdModel = TecnoIdLoginModel.getInstance()
    tecnoIdModel.login(true) ?: throw CanceledLoginException()
    // The mark is taken before the first request and handed to the second login call in the retry
    // path.
    val retryMark = TimeSource.Monotonic.markNow()
    try {
        RemoteApi.getInstance()
            .reportContent(tid, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.uid, type)
    } catch (e: NotLoginException) {
        // The session was rejected: log in again, then retry once
        tecnoIdModel.login(false, false, retryMark)
            ?: throw e
        // There is only one retry. Another NotLoginException here propagates to the caller.
        RemoteApi.getInstance()
            .reportContent(tid, TecnoIdLoginModel.getInstance().loggedInInfo?.userInfo?.uid, type)
    }
}

internal suspend fun dislikePostWithReport(
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    tid: Long,
    context: Context,
    type: RemoteApi.ReportContentType,
    requestPop: () -> Unit
) {
    // runCatching covers the dialog, the event and the notice together. A failure in any of them,
    // even after the request succeeded, makes the result a failure and skips requestPop.
    val result = kotlin.runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(secondaryNav) {
            reportPostWithLogin(tid, type)
        }
        // The event is sent only after the request returns. With a null manager no event goes out,
        // but the notice and the pop still happen.
        postEventManager?.emit(PostEvent.Disliked(tid))
        SpecialUtil.showMessage(context, context.getString(R.string.fewer_articles_notice))
    }
    // A cancelled login shows no message. Because the result is still a failure, the sheet stays
    // open.
    result.exceptionOrNull().let {
        if (it != null && it !is CanceledLoginException) {
            SpecialUtil.showMessage(context, throwable = it)
        }
    }
    // Trace: the user dismisses the login, so CanceledLoginException is caught, no toast is shown
    // and requestPop is not called.
    if (result.isSuccess) requestPop()
}

/**
 * There is no login step here, so any exception from the request goes straight to the caller.
 */
internal suspend fun dislikePost(tid: Long) {
    RemoteApi.getInstance().submitDislikePost(tid)
}

internal suspend fun dislikePostAndHide(
    secondaryNav: NavigatorController,
    postEventManager: PostEventManager?,
    tid: Long,
    context: Context,
    requestPop: () -> Unit
) {
    // Same flow as dislikePostWithReport, with the plain dislike request in place of the
    // login-and-report call.
    val result = kotlin.runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(secondaryNav) {
            dislikePost(tid)
        }
        postEventManager?.emit(PostEvent.Disliked(tid))
        SpecialUtil.showMessage(context, context.getString(R.string.fewer_articles_notice))
    }
    result.exceptionOrNull().let {
        if (it != null && it !is CanceledLoginException) {
            SpecialUtil.showMessage(context, throwable = it)
        }
    }
    if (result.isSuccess) requestPop()
}

@Composable
fun Post?.MenuOfPost(shareId: Triple<Long, Long, String>? = null, requestPop: () -> Unit) {
    val navigator = LocalNavigator.current
    // The sheet's dialogs stand on the one navigator: nothing provides a second one.
    val dialogNavigator = LocalNavigatorController.current
    val postListener = LocalPostEventManager.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // A non-null Post takes precedence over shareId. If both are null, only an empty
    // DisposableEffect is emitted and the function returns without drawing anything.
    val (postID, postAuthorID, authorName) = this?.let {
        Triple(
            it.tid,
            it.authorId,
            it.author
        )
    } ?: shareId ?: run {
        DisposableEffect(Unit) {
            onDispose { }
        }
        return
    }
    // This is read on each composition and not observed as state, so login changes show only when
    // the sheet recomposes.
    val loggedInInfo = TecnoIdLoginModel.getInstance().getLoggedInInfo()
    val userInfo = loggedInInfo?.userInfo
    // tspot_type is 2 for a deleted post, 3 for an official post and 1 otherwise, with deleted
    // checked first. location_type is 1 for India and 2 elsewhere. Example: tid 42, a normal post
    // outside India gives "?id=42&tspot_type=1&location_type=2" after the base URL.
    val shareURL = remember(this, shareId) {
        val isIndia = SpecialModel.getInstance().isIndia
        val url = if (isIndia) {
            "https://regional-share.example/#/share/"
        } else {
            "https://global-share.example/#/share/"
        }
        val type =
            if (isIndia) "1" else "2"
        if (this?.isDeleted == true) {
            "$url?id=$postID&tspot_type=2&location_type=${type}"
        } else if (this?.postType == PostType.OfficialPosted) {
            "$url?id=$postID&tspot_type=3&location_type=${type}"
        } else {
            "$url?id=$postID&tspot_type=1&location_type=${type}"
        }
    }
    // remember has no keys, so the name from the first composition is kept even if the post
    // changes.
    val authorNameText = remember { authorName ?: "" }

    // Each entry is (label, icon model, click action). Facebook is the only target launched in a
    // coroutine, and it also receives the dialog navigator, the event manager and requestPop.
    val shares = listOf<Triple<String, String, () -> Unit>>(
        Triple(
            "Facebook",
            "https://cdn.example/AppConfig/FrouUag0qrqlBUH-ivDLPQabVnbZ.png"
        ) {
            coroutineScope.launch { shareToFaceBook(shareURL, postID, coroutineScope, dialogNavigator, postListener, context, requestPop) }
        },
        Triple("X", "file:///android_asset/bitmap/share/twitter.png") {
            ShareActionLauncher(context, authorNameText, shareURL, 1).invoke()
        },
        Triple("Instagram", "file:///android_asset/bitmap/share/Instagram_Glyph_Gradient.png") {
            ShareActionLauncher(context, authorNameText, shareURL, 2).invoke()
        },
        Triple("WhatsApp", "file:///android_asset/bitmap/share/whatapp.png") {
            ShareActionLauncher(context, authorNameText, shareURL, 0).invoke()
        }
    )
    // Holds the reviewThread flag from the permission fetch. It is passed to DeleteConfirmDialog
    // as State, so the dialog reads the latest value.
    val hasReviewPermission = remember { mutableStateOf(false) }
    // The permission fetch never changes this: edit depends only on authorship.
    val enableEdit by remember(userInfo, this) {
        mutableStateOf(userInfo != null && postAuthorID == userInfo.uid)
    }
    // Starts as "current user wrote the post", and a successful permission fetch also grants it
    // with the reviewThread permission.
    var enableDelete by remember(userInfo, this) {
        mutableStateOf(userInfo != null && postAuthorID == userInfo.uid)
    }
    // Starts false. Only a successful permission fetch can turn it on.
    var enableBan by remember {
        mutableStateOf(false)
    }
    val reportTitle = stringResource(id = R.string.report)
    val copyLinkTitle = stringResource(id = R.string.copy_link)
    // A mutable list because dislike is inserted at index 1 and the rest are appended. The final
    // order is copy link, dislike, report, edit, delete, ban.
    val commonAction = arrayListOf<Triple<String, String, () -> Unit>>(
        Triple(copyLinkTitle, "https://cdn.example/AppConfig/FroYl8BDbVkikZVs7nLdJ8TbS63r.png") {
            CopyPostLinkAction(context, shareURL, postID, this@MenuOfPost).invoke()
        },
        Triple(reportTitle, "https://cdn.example/AppConfig/Fr7oPJQJPOqngfq58Z8nl-GAmP-w.png") {
            // The click is recorded as "Report"; the chosen reason reports the post as disliked.
            trackClick("postcmnt", "postcmnt_more_click", PostBundleTracker(1, postID, this@MenuOfPost, "Report"))
            // The report dialog is pushed onto the same dialog navigator that the other actions
            // use.
            dialogNavigator.push(
                TimedSlideTransition,
                ShareActionLambda(coroutineScope, dialogNavigator, postListener, postID, context, requestPop, 0),
            ) { ReportDialog() }
        }
    )

    // Permissions of the current user decide whether delete and ban are offered
    LaunchedEffect(this, shareId) {
        // Fetch failures are swallowed. The flags then keep their initial values: delete stays
        // author-only and ban stays hidden. The effect reruns when the post or shareId changes.
        runCatching {
            val permissions = RemoteApi.getInstance().fetchUserPermissions()
            var reviewThread = false
            var userManagement = false
            // Unrecognised permission names are ignored. Repeated names only set the flag to true
            // again.
            permissions.forEach {
                when (it.permissionName) {
                    "reviewThread" -> {
                        reviewThread = true
                    }

                    "userManagement" -> {
                        userManagement = true
                    }

                    else -> {}
                }
            }
            hasReviewPermission.value = reviewThread
            // Authorship is folded back in, so the author keeps delete even without reviewThread.
            enableDelete = reviewThread || (userInfo != null && postAuthorID == userInfo.uid)
            enableBan = userManagement
        }
    }
    val dislikeTitle = stringResource(id = R.string.dislike)
    // Dislike is offered when no one is logged in or the viewer is not the author. Inserting at 1
    // places it between copy link and report.
    if (userInfo == null || postAuthorID != userInfo.uid) {
        commonAction.add(
            1, Triple(
                dislikeTitle,
                "https://cdn.example/AppConfig/Fm5iGlCRcxVh5WLc1mP2ApVaG_YC.png"
            ) {
                coroutineScope.launch { dislikePostAndHide(dialogNavigator, postListener, postID, context, requestPop) }
            }
        )
    }
    if (enableEdit) {
        val editTitle = stringResource(id = R.string.edit)
        commonAction.add(
            Triple(editTitle, "https://cdn.example/AppConfig/FiDqyCTh8_Y2TJBtD0pyULckG650.png") {
                // The editor opens on the post's tid.
                requestPop()
                // The tid is passed as a String extra after the sheet is closed.
                context.startActivity(Intent(context, PostCommonContentActivity::class.java).putExtra("tid", postID.toString()))
            }
        )
    }
    if (enableDelete) {
        val deleteTitle = stringResource(id = R.string.delete)
        commonAction.add(
            Triple(deleteTitle, "https://cdn.example/AppConfig/FgXrvSpvvytFZeUqBpev63nZKh9S.png") {
                // The dialog receives the author, the current user and the permission state, so it
                // can act both on the user's own posts and on posts under review.
                dialogNavigator.push(TimedSlideTransition) {
                    DeleteConfirmDialog(
                        coroutineScope,
                        postAuthorID,
                        userInfo,
                        postID,
                        postListener,
                        context,
                        requestPop,
                        hasReviewPermission
                    )()
                }
            }
        )
    }
    // Ban is shown only when the fetched permissions include userManagement.
    if (enableBan) {
        val banTitle = stringResource(id = R.string.ban)
        commonAction.add(
            Triple(
                banTitle,
                "https://cdn.example/AppConifg/FvBY644d0HJ6ZEyE0sffsODf6Alx.png"
            ) {
                coroutineScope.launch { shareAuthorAndPop(dialogNavigator, context, postAuthorID, requestPop) }
            }
        )
    }
    Column {
        // Both grids are built from four GridColumn entries. The first holds the four share
        // targets; the second holds up to six actions.
        VerticalGrid((0 until 4).map { GridColumn() }) {
            shares.forEach { (title, icon, action) ->
                ShareMenuItem(title, icon, action)
            }
        }
        // A thin divider separates the share targets from the post actions.
        HorizontalDivider(thickness = 0.5.dp, color = LocalOsColorScheme.current.fillWeaker)
        VerticalGrid((0 until 4).map { GridColumn() }) {
            commonAction.forEach { (title, icon, action) ->
                ShareMenuItem(title, icon, action)
            }
        }
    }
}

@Composable
fun GridScope.ShareMenuItem(
    text: String,
    icon: String,
    action: () -> Unit
) {
    // The outer padding sits outside the clip and the click, so the gaps between items are not
    // tappable. The inner padding sits inside, which enlarges the tap area, and the clip keeps the
    // ripple in the rounded shape.
    Column(
        modifier = Modifier
            .padding(horizontal = 2.dp, vertical = 4.dp)
            .clip(cornerShape())
            .clickable { action() }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(icon).build(),
            contentDescription = null,
            modifier = Modifier.size(42.dp)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Long labels are kept to one line and cut with an ellipsis.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomFont.defaultStyle.copy(
                color = LocalOsColorScheme.current.textSecondary
            ),
        )
    }
}

@Composable
fun ReportDialog() {
    // The dialog must be shown inside a screen: the !! throws if LocalScreen is null.
    val screen = LocalScreen.current!!
    OsSingleSelectDialogMenu(
        actions = RemoteApi.ReportContentType.entries.map {
            // Any other enum entry gets a blank label but is still shown as a button.
            val title = when (it) {
                RemoteApi.ReportContentType.ADVERTING -> stringResource(id = R.string.adverting_spam)
                RemoteApi.ReportContentType.ILLEGAL_CONTENT -> stringResource(id = R.string.egal_content)
                RemoteApi.ReportContentType.MALICIOUS_IRRIGATION -> stringResource(id = R.string.malicious_irrigation)
                RemoteApi.ReportContentType.DUPLICATED_POST -> stringResource(id = R.string.duplicated_post)
                else -> ""
            }
            // The index passed in is ignored. The pop result is the enum entry itself, which the
            // pushing code receives.
            Triple(title, it) { _: Int -> screen.pop(it) }
        }.withIndex().map { (index, item) ->
            OsButtonInfo(
                text = item.first,
                color = OsButtonColor.Highlight,
                isPositive = true,
                onTap = { item.third(index) }
            )
        }.toMutableList().apply {
            // Cancel is appended last, marked not positive, and pops with null so the caller can
            // tell it apart from a reason.
            add(
                OsButtonInfo(
                    stringResource(id = R.string.cancel),
                    color = OsButtonColor.Normal, isPositive = false,
                    onTap = { screen.pop(null) })
            )
        }.toList(),
    )
}
