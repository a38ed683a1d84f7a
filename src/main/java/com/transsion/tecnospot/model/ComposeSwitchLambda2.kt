/*
 * Dispatches one two-argument callback on selector to one of five unrelated behaviours. Each
 * behaviour casts its captured values from first and second and its call arguments from p1 and p2,
 * so a wrong type for the chosen selector fails with ClassCastException. Selector 0 reports the
 * first exposure of a key. Selector 1 builds a dialog fragment's composed content, 2 shows a video
 * or post detail page, 3 updates a comment list and its counter, and any other value opens a
 * composable screen by class name. Every branch returns jq.v_2.a.
 */
package com.transsion.tecnospot.model

import android.app.Dialog
import android.content.Context
import androidx.compose.foundation.gestures.g1_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.z0_2
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.post.PostCommentListViewModel
import com.transsion.tecnospot.ui.post.PostDetailPageKt
import com.transsion.tecnospot.ui.video.VideoDetailPageKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The selector is fixed at construction, so one instance always runs the same branch;
 * ComposeSwitchLambda3 with selector 1 creates instances with selector 0.
 */
class ComposeSwitchLambda2(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : xq.n_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> {
                val exposureState = first as IDynamiteExposureFilteredState
                val onExposureChanged = second as xq.k
                // p1 is the visibility flag and p2 the exposure key; a false flag does nothing.
                val visible = p1 as Boolean
                if (visible) {
                    // Only DynamiteExposureFilteredStateV2 is accepted here; any other
                    // IDynamiteExposureFilteredState fails the cast.
                    val stateV2 = exposureState as DynamiteExposureFilteredStateV2
                    val items = stateV2.items
                    // Only the first exposure of a key is reported
                    if (items[p2] == null) {
                        val time = fr.k.b()
                        // The item keeps the key, the callback and the time from fr.k.b().
                        val item = DynamiteExposureFilteredStateV2.Item(p2, onExposureChanged, time)
                        // The exposure event is sent before the item is stored, once per key.
                        c1_2.x(
                            "tspot_common_exposure",
                            9492,
                            DynamiteUtilKt.buildExposureParams(stateV2.source, stateV2.extras, ExposureParamsLambda(0, onExposureChanged))
                        )
                        // Storing the item under p2 is what makes the items[p2] == null check skip
                        // repeated calls with the same key.
                        items[p2] = item
                        // The follow-up work runs on the state's own scope, so it is tied to that
                        // scope's lifetime rather than to this call.
                        kotlinx.coroutines.d0.w(
                            stateV2.scope,
                            jr.l_2.a,
                            null,
                            `DynamiteExposureFilteredStateV2$add$1`(stateV2, p2, null),
                            2
                        )
                    }
                }
                return jq.v_2.a
            }
            1 -> {
                val dialog: Dialog = first as `ComposeDialogFragment$onCreateDialog$dialog$1`
                val fragment = second as ComposeDialogFragment
                val composer = p1 as androidx.compose.runtime.j_2
                val it = p2 as Int
                val g = composer as androidx.compose.runtime.g0_2
                // The body runs only when auth2.U accepts the low bits of the changed flags;
                // otherwise auth2.X is called and nothing is built.
                if (auth2.U(it and 1, it and 3 != 2)) {
                    // Each cached value is read with auth2.R and, when it equals the sentinel
                    // androidx.compose.runtime.i_2.a, it is created and handed to g.o0, so later
                    // passes reuse the same scope, flag and nav object.
                    var scope = auth2.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (scope === empty) {
                        scope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        g.o0(scope)
                    }
                    val scope2 = scope as kotlinx.coroutines.b0_2
                    val removeOnWindowLaunchRef = Ref.BooleanRef()
                    // The cached flag starts as true and is copied into the BooleanRef that the
                    // hidden callback and the nav object read.
                    var it2 = auth2.R()
                    if (it2 === empty) {
                        it2 = true
                        g.o0(it2)
                    }
                    removeOnWindowLaunchRef.element = it2 as Boolean
                    var value = auth2.R()
                    if (value === empty) {
                        // This builds the nav object only once and wires it to the fragment's
                        // back, show and hide callbacks, plus a MultiActionCallback that gets the
                        // flag ref.
                        val onRemoveWindowLaunch = ComposeSwitchLambda1(fragment, 0)
                        val nav = androidx.compose.runtime.internal.a_2(-1385469969, onRemoveWindowLaunch, true)
                        val onBackClickCallback = fragment.onBackClickCallback
                        val onShowCallback = fragment.onShowCallback
                        val onHideCallback = fragment.onHideCallback
                        val hiddenCallback = MultiActionCallback(1, removeOnWindowLaunchRef, fragment)
                        val value2 = `ComposeDialogFragment$onCreateDialog$dialog$2$view$1$1$nav$1$nav$1`(
                            scope2,
                            removeOnWindowLaunchRef,
                            fragment,
                            nav,
                            onBackClickCallback,
                            onShowCallback,
                            onHideCallback,
                            hiddenCallback
                        )
                        g.o0(value2)
                        value = value2
                    }
                    val navHost = value as `ComposeDialogFragment$onCreateDialog$dialog$2$view$1$1$nav$1$nav$1`
                    // The dialog's window is provided through UtilKt.LocalDialogWindow to the
                    // content that wraps navHost.
                    androidx.compose.runtime.p_2.a(
                        UtilKt.LocalDialogWindow.a(dialog.window),
                        e2.b.d(299947537, true, ComposeSwitchLambda1(navHost, 1), composer),
                        composer,
                        56
                    )
                } else auth2.X()
                return jq.v_2.a
            }
            2 -> {
                val post = first as Post?
                val comment = second as Pair<Long, Boolean>?
                val g0 = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val g = g0 as androidx.compose.runtime.g0_2
                if (auth2.U(changed and 1, changed and 3 != 2)) {
                    // A non-null post takes priority, and post.isVideo picks the video page, which
                    // gets only the id, or the post page, which gets the whole post.
                    val unit = if (post == null) {
                        g.d0(-1412985155)
                        g.p(false)
                        null
                    } else {
                        g.d0(-1412985154)
                        if (post.isVideo) {
                            g.d0(1743663798)
                            VideoDetailPageKt.VideoDetailPage(post.id, null, false, false, null, false, g0, 0, 62)
                            g.p(false)
                        } else {
                            g.d0(1743749916)
                            PostDetailPageKt.PostDetailPage(null, post, g0, 0, 1)
                            g.p(false)
                        }
                        g.p(false)
                        jq.v_2.a
                    }
                    // The comment pair is consulted only when post is null; if both are null,
                    // nothing is shown.
                    if (unit == null) {
                        g.d0(-1412745090)
                        if (comment == null) {
                            g.d0(-1412745091)
                            g.p(false)
                        } else {
                            g.d0(-1412745090)
                            // The pair's Boolean picks the video page and its Long is the id
                            // passed to either page.
                            if (comment.second) {
                                g.d0(757095321)
                                VideoDetailPageKt.VideoDetailPage(comment.first, null, false, false, null, false, g0, 0, 62)
                                g.p(false)
                            } else {
                                g.d0(757183454)
                                PostDetailPageKt.PostDetailPage(comment.first, null, g0, 0, 2)
                                g.p(false)
                            }
                            // Every g.d0 on a path is matched by a g.p(false) on that same path,
                            // and the pairs must stay balanced when branches are edited.
                            g.p(false)
                        }
                        g.p(false)
                    } else {
                        g.d0(-1846695428)
                        g.p(false)
                    }
                } else auth2.X()

                return jq.v_2.a
            }
            3 -> {
                val model = first as PostCommentListViewModel
                val commentCount = second as z0_2<Int>
                val newComment = p1 as PostComment
                val isAdd = p2 as Boolean?
                // Write the current list back and mark it as loaded
                val cachedValue = model.comments
                val state = cachedValue.state
                // This assigns the current list back into its mutable state and marks loading as
                // Ok, so observers see the list as loaded after the comment change.
                state.mutableState.value = state.value
                cachedValue.loadingState.value = LoadingState.Ok(state)
                // A null isAdd leaves the counter untouched, true adds one, and false removes the
                // comment.
                if (isAdd != null) {
                    if (isAdd)
                        commentCount.value += 1
                    else {
                        // Removing a reply subtracts one, but never below zero; with a count of 0
                        // the subtraction is min(0, 1) = 0.
                        if (newComment.parentId != null) {
                            val count = commentCount.value
                            commentCount.value -= Math.min(count, 1)
                        } else {
                            val count = commentCount.value
                            // Removing a top-level comment also removes its replies: with count 5
                            // and replyCount 3 the count drops by min(5, 4) to 1, and with count 2
                            // it drops by 2 to 0.
                            commentCount.value -= Math.min(count, newComment.replyCount + 1)
                        }
                    }
                }
                return jq.v_2.a
            }
            else -> {
                val navigatorController = first as NavigatorController
                val context = second as Context
                val widgetClazzName = p1 as String
                val args = p2 as List<*>
                // Names outside the app's ui package prefix are ignored; because the prefix
                // contains dots, lastIndexOf never returns -1 here.
                if (widgetClazzName.startsWith("com.transsion.tecnospot.ui", false)) {
                    // Split the name at its last dot
                    val dotIndex = widgetClazzName.lastIndexOf('.')
                    // For example, a name ending in ".widget.FooKt.Bar" gives everything before
                    // the last dot as the first part and "Bar" as the second.
                    val packageName = widgetClazzName.substring(0, dotIndex)
                    val className = widgetClazzName.substring(dotIndex + 1)
                    val p = Pair<String, String>(packageName, className)
                    // The WebPageKt / WebViewPage pair is the only one skipped; every other class
                    // name under the prefix is opened.
                    if (p.first != "com.transsion.tecnospot.ui.widget.WebPageKt" || p.second != "WebViewPage") {
                        // The pieces of the name and args are wrapped by g1_2 into a composable
                        // that is shown through SpecialUtil with the navigator controller.
                        val composable = g1_2(p.first, 5, p.second, args)
                        val composableLambda = androidx.compose.runtime.internal.a_2(564041490, composable, true)
                        SpecialUtil.showComposeScreen(context, composableLambda, navigatorController)
                    }
                }
                return jq.v_2.a
            }
        }
    }
}
