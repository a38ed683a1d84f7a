/*
 * One two-argument callback class for the post screens; kind picks the branch, and primary and
 * secondary are cast to what that branch needs. Kinds 1 and 3 to 6 are composable bodies that take
 * a Composer and change flags and skip to the group end when U reports false. Kinds 1, 3 and 4
 * keep their click lambdas in remembered slots and rebuild them only when a checked value reports
 * true. The other kinds act on events: they insert a post, push a draft-delete dialog or a post
 * screen, adjust reply counts, or forward a post click and track it.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.LocalIndependentSiteModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsTextAlertDialog
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import com.transsion.tecnospot.ui.widget.TransAnimation
import com.transsion.tecnospot.ui.widget.TspotWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.Locale

/**
 * Two-argument callbacks of the post screens; [kind] selects which one runs.
 */
class PostContentLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : (Any?, Any?) -> Any? {

    /**
     * The scope comes last here but is stored as primary, which is how kinds 0 and 1 read it.
     * PostContentLambda(1, model, scope) ends with primary = scope and secondary = model.
     */
    constructor(kind: Int, secondary: Any?, scope: CoroutineScope) : this(kind, scope, secondary)

    /**
     * Fixes kind 8 and stores source and controller as primary and secondary; the scope is not
     * stored.
     */
    constructor(source: RemoteApi.VideoPostSource, controller: NavigatorController, scope: CoroutineScope) :
        this(8, source, controller)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val currentKind = kind
        var matchedTriple: Triple<*, *, *>? = null
        var matched: Any? = null
        var unchanged = false
        val secondaryArg = secondary
        val primaryArg = primary
        when (currentKind) {
            0 -> {
                val scope = primaryArg as CoroutineScope
                val state = secondaryArg as UpdatableState
                val post = p2 as Post
                // The insert runs in a launched coroutine, so invoke returns before the post
                // reaches the state.
                scope.launch {
                    addPostToState(post, state)
                }
                return Unit
            }
            1 -> {
                val model = secondaryArg as ForYouPageModel
                val scope = primaryArg as CoroutineScope
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // changed is false only when the low two bits equal 2: flags 6 (binary 110) give
                // false, while flags 1 give true with forceFlag 1.
                val changed = (changedFlags and 3) != 2
                val forceFlag = changedFlags and 1
                val impl = composer as ComposerImpl
                if (impl.U(forceFlag, changed)) {
                    val modifier = androidx.compose.foundation.layout.n2_2.c
                    val state = model.loadState.current()
                    // A new reload lambda is made when either h check on scope or model is true or
                    // the slot is still empty; otherwise the remembered one is passed again.
                    val invalid = impl.h(scope) or impl.h(model)
                    var onReload = impl.rememberedValue()
                    if (invalid || onReload == Composer.Empty) {
                        onReload = ScopeModelLambda(scope, model, 1)
                        impl.updateRememberedValue(onReload)
                    }
                    ReloadableContent(modifier, state, null, onReload as () -> Unit, null, null, false, null,
                        e2.b.d(-912165094, true, ModelContentLambda(model, 0), composer),
                        composer, 100663302, 244)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val controller = secondaryArg as NavigatorController
                val scope = primaryArg as CoroutineScope
                (p1 as Int)
                val entity = p2 as PostDraftEntity
                val transition: TransAnimation = TimedSlideTransition
                // The dialog body is this class at kind 3, with scope as primary and the draft as
                // secondary, pushed with TimedSlideTransition.
                val dialog = PostContentLambda(3, scope, entity)
                NavigatorController.push(controller, transition, null,
                    androidx.compose.runtime.internal.a_2(1967878502, dialog, true), 59)
                return Unit
            }
            3 -> {
                val scope = primaryArg as CoroutineScope
                val entity = secondaryArg as PostDraftEntity
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // Since unchanged stays false, changed here is the same as the low two bits of the
                // flags differing from 2.
                val changed = if ((changedFlags and 3) != 2) true else unchanged
                val forceFlag = changedFlags and 1
                val impl = composer as ComposerImpl
                if (impl.U(forceFlag, changed)) {
                    // The navigator is read from the DefaultStateSaver composition local and not
                    // from the stored values.
                    val controller = impl.consume(DefaultStateSaver) as NavigatorController
                    val template = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_delete_x)
                    val formatArgs = arrayOfNulls<Any>(1)
                    formatArgs[0] = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.draft)
                        .lowercase(Locale.ROOT)
                    // The single placeholder of the delete template is filled with the draft
                    // string lowercased under Locale.ROOT, so the result does not depend on the
                    // device language. If that string were "Draft", "draft" would be inserted.
                    val message = String.format(template, *Arrays.copyOf(formatArgs, 1))
                    val invalid = impl.h(scope) or impl.h(entity) or impl.h(controller)
                    var onConfirm = impl.rememberedValue()
                    // The confirm lambda is ScopeEntityLambda kind 3 over scope, draft and
                    // controller. It is rebuilt when any of the three checks is true or nothing is
                    // remembered yet.
                    if (invalid || onConfirm == Composer.Empty) {
                        onConfirm = ScopeEntityLambda(scope, 3, entity, controller)
                        impl.updateRememberedValue(onConfirm)
                    }
                    val confirmAction = onConfirm as () -> Unit
                    val controllerChanged = impl.h(controller)
                    var onDismiss = impl.rememberedValue()
                    // Dismiss needs only the controller, so it has its own remembered slot,
                    // checked on that value alone.
                    if (controllerChanged || onDismiss == Composer.Empty) {
                        onDismiss = ControllerLambda(controller, 3)
                        impl.updateRememberedValue(onDismiss)
                    }
                    val dismissAction = onDismiss as () -> Unit
                    OsTextAlertDialog(null, message, null, null, OsButtonColor.Error, confirmAction,
                        dismissAction, false, false, false, composer, 24582, 908)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val post = primaryArg as Post
                // The comment is read through commentState.value each time, so the reply target
                // follows the state's current comment.
                val commentState = secondaryArg as State<PostComment>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val changed = if ((changedFlags and 3) != 2) true else unchanged
                val forceFlag = changedFlags and 1
                val impl = composer as ComposerImpl
                if (impl.U(forceFlag, changed)) {
                    val user: UserMin? = commentState.value.user
                    val parentId: Long? = commentState.value.parentId
                    // For a reply, targetId is the parent and replyId the reply's own id. For a
                    // top-level comment, targetId is its own id and replyId stays null, since
                    // matched is still null here. Reply 42 under comment 7 gives (user, 7, 42),
                    // and comment 7 alone gives (user, 7, null).
                    val targetId: Long? = if (parentId != null) parentId.toLong() else commentState.value.id
                    val replyId: Any? = if (commentState.value.parentId != null) commentState.value.id else matched
                    val replyTarget = Triple(user, targetId, replyId)
                    val invalid = impl.h(post) or impl.f(commentState)
                    var onSend = impl.rememberedValue()
                    // onSend is PostStateLambda kind 1 and is made again only when the post or
                    // comment-state check is true or the slot is empty.
                    if (invalid || onSend == Composer.Empty) {
                        onSend = PostStateLambda(post, commentState, 1)
                        impl.updateRememberedValue(onSend)
                    }
                    CommentInputView(null, replyTarget, onSend as (Any?) -> Unit, composer, 6, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val model = primaryArg as IndependentSiteModel
                val pageModel = secondaryArg as PostCommonContentPageModel
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val changed = if ((changedFlags and 3) != 2) true else unchanged
                val forceFlag = changedFlags and 1
                val impl = composer as ComposerImpl
                if (impl.U(forceFlag, changed)) {
                    androidx.compose.runtime.p_2.a(LocalIndependentSiteModel.a(model),
                        e2.b.d(-737738952, true, ContentLambda(pageModel, 4), composer), composer, 56)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val baseUrl = primaryArg as String
                val product = secondaryArg as Product
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                val changed = (changedFlags and 3) != 2
                val forceFlag = changedFlags and 1
                val impl = composer as ComposerImpl
                if (impl.U(forceFlag, changed)) {
                    // The product id goes into the query of a fixed detail path under the base:
                    // base B and id 15 give B/h5/pagesub/product/detail?pid=15.
                    TspotWebView("$baseUrl/h5/pagesub/product/detail?pid=${product.id}", false, composer, 0, 2)
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val listModel = primaryArg as PostCommentListViewModel
                val detailModel = secondaryArg as PostDetailPageModel
                val comment = p1 as PostComment
                val added = p2 as Boolean?
                listModel.comments.update(com.transsion.tecnospot.ui.member.MemberUiLambda(24))
                // A null flag leaves the count alone and true adds one. False on a reply removes
                // one, and false on a top-level comment removes it with all its replies, so
                // replyCount 3 subtracts 4.
                if (added != null) {
                    if (added) {
                        detailModel.updateReplyCount(1)
                    } else if (comment.parentId != null) {
                        detailModel.updateReplyCount(-1)
                    } else {
                        detailModel.updateReplyCount(-(comment.replyCount + 1))
                    }
                }
                return Unit
            }
            8 -> {
                val source = primaryArg as RemoteApi.VideoPostSource
                val controller = secondaryArg as NavigatorController
                (p1 as Int)
                val post = p2 as Post
                // Posts of type 2 open through SpecialUtil with the stored video source. Every
                // other type pushes ContentLambda kind 10 for that post with no transition
                // argument.
                if (post.type == 2) {
                    val postId = post.id
                    val isAllSource: Boolean = when (source) {
                        RemoteApi.VideoPostSource.ALL -> true
                        RemoteApi.VideoPostSource.FAVORITE_VID -> false
                        RemoteApi.VideoPostSource.FOLLOW -> false
                        RemoteApi.VideoPostSource.FROM_USER -> false
                    }
                    SpecialUtil.openSpecial(null, postId, controller, source = source)
                } else {
                    val content = ContentLambda(post, 10)
                    NavigatorController.push(controller, null, null,
                        androidx.compose.runtime.internal.a_2(-1369093323, content, true), 63)
                }
                return Unit
            }
            else -> {
                // This branch covers every kind other than 0 to 8. The stored click handler always
                // runs first, with index and post, and a click event is tracked after it only when
                // a tracking triple is stored and its second element is non-empty.
                val onClick = primaryArg as (Any?, Any?) -> Any?
                val tracking = secondaryArg as Triple<*, *, *>?
                val index = p1 as Int
                val post = p2 as Post
                onClick.invoke(index, post)
                if (tracking != null) {
                    val label = tracking.second as CharSequence?
                    if (label != null && label.length != 0) {
                        matchedTriple = tracking
                        matched = matchedTriple
                    }
                    if (matched != null) {
                        // The triple's first element is a pair whose first value is the event
                        // category, and its second element is the event name. The pair and the
                        // post go to ArgsLambda kind 11 for the event's arguments.
                        val pair = matchedTriple!!.first as Pair<*, *>
                        val eventName = matchedTriple.second as String
                        val category = pair.first as String
                        trackClick(category, eventName, ArgsLambda(11, pair, post))
                    }
                }
                return Unit
            }
        }
    }
}
