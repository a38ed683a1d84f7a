/*
 * Dispatches one three-argument composable lambda over five bodies chosen by caseIndex,
 * reinterpreting payload, scope and extra differently in each. Case 0 builds the member rights
 * page: a box with a header image, an effect keyed on the model, and reloadable content. Case 1
 * lays out medal icons in a grid, case 2 shows the medal list behind a reload wrapper, and case 3
 * assembles the messages page and creates a case-4 instance of this class for its auto-loading
 * list. Callback objects are rebuilt only when R reads back the sentinel i_2.a or when h or f
 * reports a changed input, and the new object is then stored with o0.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Medal
import com.transsion.tecnospot.model.MedalGroup
import com.transsion.tecnospot.model.MemberRightsPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState

class MemberPageContentLambda2(
    val payload: Any?,
    val caseIndex: Int,
    val scope: Any?,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Builds the messages-page variant: model becomes payload, scope stays scope, controller goes
     * to extra, and caseIndex is 3.
     */
    constructor(
        scope: kotlinx.coroutines.b0_2,
        model: MessagesPageModel,
        controller: NavigatorController,
    ) : this(model, 3, scope, controller)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? =
        when (caseIndex) {
            0 -> {
                val model = payload as MemberRightsPageModel
                val coroutineScope = scope as kotlinx.coroutines.b0_2
                val integer = extra as Int?
                val modifier = p0 as androidx.compose.ui.o_2
                val composer = p1 as androidx.compose.runtime.j_2
                var changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // When bits 1-2 of changed carry nothing yet, the modifier is checked with f and
                // the result is recorded as 4 (changed) or 2 (unchanged).
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(modifier)) 4 else 2)
                }
                // U receives the low bit and whether the 0x13 bits differ from 18; for example,
                // changed = 18 (modifier unchanged) makes the second argument false. On a false
                // result, X is called instead of building the page.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Box node holding the header background image and the page content
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val emptyModifier = androidx.compose.ui.l_2.a
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, emptyModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // h0 is called first, then S chooses between k with the factory and r0. The H
                    // and D calls then write the measure policy, local map, key hash and
                    // materialized modifier against the f_2 keys, and the p(true) after
                    // ReloadableContent pairs with this h0.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    val topAlignment = androidx.compose.ui.b.b
                    // The header image modifier is aligned to the top, then passed through n with
                    // 360f and through e with 315f.
                    AsyncImageEx(
                        "file:///android_asset/vector/member/drawable-xxxhdpi_\u692d\u5706\u5f62\u5907\u4efd 4.png",
                        null,
                        n2_2.e(
                            n2_2.n(
                                androidx.compose.foundation.layout.w_2.a.a(emptyModifier, topAlignment),
                                360f,
                            ),
                            315f,
                        ),
                        null,
                        androidx.compose.ui.layout.g_2.b,
                        0.0f,
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        false,
                        composer,
                        24630,
                        0,
                        8168,
                    )
                    // The effect block is rebuilt whenever h reports a different model, and p_2.f
                    // receives it with Unit as its key.
                    val modelChanged = composerImpl.h(model)
                    var launchedBlock = com.transsion.tecnospot.R()
                    if (modelChanged || launchedBlock === androidx.compose.runtime.i_2.a) {
                        launchedBlock = `MemberRightsPageKt$MemberRightsPage$1$1$1$1$1$1`(model, null)
                        composerImpl.o0(launchedBlock)
                    }
                    androidx.compose.runtime.p_2.f(composer, Unit, launchedBlock as Function2<Any?, Any?, Any?>)
                    val contentModifier = modifier.w(n2_2.c)
                    // The loading state is read from model.pageData each time this body runs.
                    val state: LoadingState =
                        model.pageData.loadingState()
                    // reload depends on both the coroutine scope and the model, so a change to
                    // either one rebuilds MemberPageAction(1, ...).
                    val reloadChanged = composerImpl.h(coroutineScope) or composerImpl.h(model)
                    var reload = com.transsion.tecnospot.R()
                    if (reloadChanged || reload === androidx.compose.runtime.i_2.a) {
                        reload = MemberPageAction(1, coroutineScope, model)
                        composerImpl.o0(reload)
                    }
                    // idleCallback has no inputs, so it is built only when the sentinel is read
                    // back.
                    var idleCallback = com.transsion.tecnospot.R()
                    if (idleCallback === androidx.compose.runtime.i_2.a) {
                        idleCallback = MemberPageCallback(9)
                        composerImpl.o0(idleCallback)
                    }
                    // The content lambda captures integer, which may be null, and the model;
                    // ReloadableContent receives reload and idleCallback alongside the loading
                    // state.
                    ReloadableContent(
                        contentModifier,
                        state,
                        null,
                        reload as Function0<Any?>,
                        null,
                        idleCallback as Function2<Any?, Any?, Any?>,
                        false,
                        null,
                        rememberComposableLambda(353616450, true, MemberRightsContentLambda(0, integer, model), composer),
                        composer,
                        100859904,
                        212,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }

            1 -> {
                // In this case payload is a MedalGroup, scope is a Context and extra is a
                // NavigatorController.
                val group = payload as MedalGroup
                val context = scope as Context
                val controller = extra as NavigatorController
                val gridScope = p0 as unnamed.GridScope
                val composer = p1 as androidx.compose.runtime.j_2
                var changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Bit 8 of changed decides how gridScope is compared: f is used when the bit is
                // clear and h when it is set.
                if ((changed and 6) == 0) {
                    val scopeChanged =
                        if ((changed and 8) == 0) composerImpl.f(gridScope) else composerImpl.h(gridScope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val iconSize = 64.dp
                    // One clickable icon is emitted per medal, in list order, so an empty list
                    // emits no icons.
                    for (medal in
                        group.medals as List<Medal>) {
                        // The group keyed -591314998 covers only the Density read and is closed by
                        // p(false) before the request is built.
                        composerImpl.d0(-591314998)
                        val builder = ImageRequest.Builder(context)
                        builder.data(medal.imageUrl)
                        builder.crossfade(true)
                        // The 64dp icon size is converted with the current Density and truncated;
                        // at density 2.75 this gives 176px and a 176x176 request size.
                        val sizePx =
                            (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as Density)
                                .toPx(iconSize)
                                .toInt()
                        builder.size(Size(sizePx, sizePx))
                        composerImpl.p(false)
                        val request = builder.build()
                        val center = androidx.compose.ui.b.e
                        // The cell modifier is aligned to center, passed through n2_2.j with 64dp
                        // and clipped with CircleShape before the click handler is attached.
                        val clipped =
                            androidx.compose.ui.draw.g_2.b(
                                n2_2.j(unnamed.GridAlignModifier(center), iconSize),
                                CircleShape,
                            )
                        // The click action MemberPageAction(4, controller, medal) is rebuilt
                        // whenever the controller or the medal changes.
                        val clickChanged = composerImpl.h(controller) or composerImpl.f(medal)
                        var onClick = com.transsion.tecnospot.R()
                        if (clickChanged || onClick === androidx.compose.runtime.i_2.a) {
                            onClick = MemberPageAction(4, controller, medal)
                            composerImpl.o0(onClick)
                        }
                        val clickable =
                            androidx.compose.foundation.j_2.i(
                                clipped,
                                null,
                                false,
                                onClick as Function0<Any?>,
                                15,
                            )
                        // Medals not yet owned are drawn in grayscale
                        val colorFilter: androidx.compose.ui.graphics.x_2?
                        if (medal.owned) {
                            colorFilter = null
                        } else {
                            // The matrix from e0.r is passed through e0.I, wrapped in a
                            // ColorMatrixColorFilter, and also kept in the wrapper's b field.
                            val matrix = androidx.compose.ui.graphics.e0.r()
                            androidx.compose.ui.graphics.e0.I(matrix)
                            colorFilter = androidx.compose.ui.graphics.x_2(ColorMatrixColorFilter(matrix))
                            colorFilter.b = matrix
                        }
                        // The request, the clickable circular modifier and the filter, which is
                        // null for owned medals, are passed to coil3.compose.k.a.
                        coil3.compose.k.a(request, null, clickable, null, colorFilter, composer, 48, 1784)
                    }
                } else {
                    composerImpl.X()
                }
                Unit
            }

            2 -> {
                // payload is the LoadableValue whose state is shown, and extra is the loader
                // function that reload runs through ScopeLaunchAction.
                val value = payload as LoadableValue
                val coroutineScope = scope as kotlinx.coroutines.b0_2
                val loader = extra as Function1<Any?, Any?>
                val modifier = p0 as androidx.compose.ui.o_2
                val composer = p1 as androidx.compose.runtime.j_2
                var changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or if (!composerImpl.f(modifier)) 2 else 4
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Padding is applied through two nested d_2 calls, the inner one with 12f and
                    // the outer one with 16f.
                    val paddedModifier =
                        androidx.compose.foundation.layout.d_2.B(
                            androidx.compose.foundation.layout.d_2.D(modifier, 0.0f, 12f, 0.0f, 0.0f, 13),
                            16f,
                            0.0f,
                            2,
                        )
                    val state: LoadingState =
                        value.loadingState()
                    // Unlike case 0, reload is keyed on the loader function instead of a model,
                    // and no idle callback is passed.
                    val reloadChanged = composerImpl.h(coroutineScope) or composerImpl.h(loader)
                    var reload = com.transsion.tecnospot.R()
                    if (reloadChanged || reload === androidx.compose.runtime.i_2.a) {
                        reload = ScopeLaunchAction(coroutineScope, loader, 1)
                        composerImpl.o0(reload)
                    }
                    // The content is the fixed ComposableSingletons$MedalListPageKt.b, so no
                    // per-item data is captured here.
                    ReloadableContent(
                        paddedModifier,
                        state,
                        null,
                        reload as Function0<Any?>,
                        null,
                        null,
                        false,
                        null,
                        `ComposableSingletons$MedalListPageKt`.b,
                        composer,
                        100663296,
                        244,
                    )
                } else {
                    composerImpl.X()
                }
                Unit
            }

            3 -> {
                // Case 3 never reads p2 and has no U check, so its body runs on every invocation.
                val coroutineScope = scope as kotlinx.coroutines.b0_2
                val model = payload as MessagesPageModel
                val controller = extra as NavigatorController
                val state = p0 as UpdatableState
                val composer = p1 as androidx.compose.runtime.j_2
                val frame: androidx.compose.runtime.internal.a_2 =
                    rememberComposableLambda(-1104474984, true, MessagesPageFrame(1, coroutineScope, model), composer)
                // The list state is created here and the same instance is handed to both the
                // load-more wrapper and MessagesListContent.
                val listState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                // This nested instance uses caseIndex 4 and therefore falls into the else branch,
                // with listState as payload and the model as extra.
                val loadMoreContent: androidx.compose.runtime.internal.a_2 =
                    rememberComposableLambda(
                        -1892234245,
                        true,
                        MemberPageContentLambda2(listState, 4, coroutineScope, model),
                        composer,
                    )
                // The frame receives n2_2.c, the list content lambda built from the load-more
                // wrapper, and 438 as its changed value.
                frame.invoke(
                    n2_2.c,
                    rememberComposableLambda(
                        1659962468,
                        true,
                        MessagesListContent(loadMoreContent, listState, state, controller, coroutineScope, model),
                        composer,
                    ),
                    composer,
                    438,
                )
                Unit
            }

            else -> {
                // Every caseIndex other than 0 to 3 lands here, where payload must be a lazy list
                // state and p0 must be the content to wrap.
                val listState = payload as androidx.compose.foundation.lazy.d0
                val coroutineScope = scope as kotlinx.coroutines.b0_2
                val model = extra as MessagesPageModel
                val content = p0 as Function2<Any?, Any?, Any?>
                val composer = p1 as androidx.compose.runtime.j_2
                var changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    // The content lambda is compared with h; 4 marks it changed and 2 marks it
                    // unchanged.
                    changed = changed or (if (composerImpl.h(content)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val widgetState: GetLazyWidgetState = rememberGetLazyWidgetState(listState, composer, 0)
                    val loadChanged = composerImpl.h(coroutineScope) or composerImpl.h(model)
                    var onLoadMore = com.transsion.tecnospot.R()
                    if (loadChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                        // MessagesLoadMoreAction(scope, model, 0) is rebuilt when the scope or the
                        // model changes, and it is passed with 5 to rememberAutoLoadMoreState.
                        onLoadMore = MessagesLoadMoreAction(coroutineScope, model, 0)
                        composerImpl.o0(onLoadMore)
                    }
                    // changed shl 9 and 0x1c00 shifts the content bits up nine places and keeps
                    // only that range: changed = 4 gives 2048 (0x800), and changed = 2 gives 1024
                    // (0x400).
                    AutoLoadMore(
                        null,
                        rememberAutoLoadMoreState(
                            widgetState,
                            onLoadMore as Function1<Any?, Any?>,
                            5,
                            composer,
                            384,
                            0,
                        ),
                        null,
                        content,
                        composer,
                        changed shl 9 and 0x1c00,
                        5,
                    )
                } else {
                    composerImpl.X()
                }
                Unit
            }
        }
}
