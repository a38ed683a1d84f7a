/*
 * Serves five Compose content lambdas for the post screens from one three-argument function
 * object, picking the body by caseIndex and reading its captured values from three untyped fields.
 * Cases 0 to 3 draw the drafts list, a comment list that loads more pages, the mention chip row
 * and an input length counter. Any other index draws one post card from a Post passed as the first
 * argument. Each case casts the captures to the types it expects, so the constructor arguments
 * must match the index. Callbacks are rebuilt and handed to o0 only when a dependency check
 * reports true or the slot equals the i_2.a value, and invoke always returns Unit.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.material3.s4
import com.transsion.hubsdk.aosp.trandreamanimation.NodeKeyHashHelper
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.member.MemberLambda
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.VideoPath
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt

/**
 * invoke treats p2 as the composer in every case. Cases 0, 1, 3 and the post card read p1 as their
 * main argument (state, content, modifier or Post), case 2 ignores p1, and the post card also
 * ignores p3.
 */
class PostListLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. 0, 1, 2 and 3 have their own cases, and every other value,
     * including the 4 set by the first constructor, draws the post card.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The captures carry no fixed type and each case casts them itself. firstCapture is a
     * kotlinx.coroutines.b0_2 in cases 0 to 2, a nullable Int limit in case 3 and the color scheme
     * in the post card. A mismatched combination fails with a ClassCastException at the first
     * cast.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(colorScheme: OsColorScheme, navigator: NavigatorController, context: Context) {
        // Used for the post card: 4 matches no numbered case, so invoke falls to the else branch.
        // That branch reads firstCapture as the color scheme, secondCapture as the navigator and
        // thirdCapture as the Context.
        caseIndex = 4
        firstCapture = colorScheme
        secondCapture = navigator
        thirdCapture = context
    }

    /**
     * General constructor for every case. secondCapture is the first parameter and caseIndex the
     * second, so call sites must pass them in that order.
     */
    constructor(secondCapture: Any?, caseIndex: Int, firstCapture: Any?, thirdCapture: Any?) {
        this.caseIndex = caseIndex
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch only emits UI through the composer; control always reaches the single return
        // Unit at the end.
        when (caseIndex) {
            // Drafts list content
            0 -> {
                // Unlike cases 1 to 3, the drafts case runs no skip test on the flags and always
                // calls DraftListView.
                val navigator = secondCapture as NavigatorController
                val scope = firstCapture as kotlinx.coroutines.b0_2
                val pageModel = thirdCapture as MyPostsPageModel
                val state = p1 as UpdatableState<*>
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The item callback captures both navigator and scope, so either check returning
                // true rebuilds it. Kotlin's infix or on Booleans does not short-circuit, so both
                // h calls always run.
                val itemActionChanged = composerImpl.h(navigator) or composerImpl.h(scope)
                var itemAction = com.transsion.tecnospot.R()
                val empty = androidx.compose.runtime.i_2.a
                // The same pattern repeats for each callback here. The value from R() is reused
                // unless a dependency check is true or it is identical to empty; otherwise a new
                // lambda is built and passed to o0.
                if (itemActionChanged || itemAction === empty) {
                    itemAction = NavigatorScopeLambda(2, navigator, scope)
                    composerImpl.o0(itemAction)
                }
                val navigateActionChanged = composerImpl.h(navigator)
                var navigateAction = com.transsion.tecnospot.R()
                if (navigateActionChanged || navigateAction === empty) {
                    navigateAction = NavigatorLambda(navigator, 0)
                    composerImpl.o0(navigateAction)
                }
                val loadActionChanged = composerImpl.h(pageModel)
                var loadAction = com.transsion.tecnospot.R()
                if (loadActionChanged || loadAction === empty) {
                    loadAction = `MyPostsPageKt$DraftsPage$4$3$1`(pageModel, null)
                    composerImpl.o0(loadAction)
                }
                // modelAction depends on scope and pageModel but not navigator, which matches what
                // ScopeModelLambda is given.
                val modelActionChanged = composerImpl.h(scope) or composerImpl.h(pageModel)
                var modelAction = com.transsion.tecnospot.R()
                if (modelActionChanged || modelAction === empty) {
                    modelAction = ScopeModelLambda(scope, pageModel, 0)
                    composerImpl.o0(modelAction)
                }
                // The flags shift changed's low bits up three places and add 6. For changed = 4:
                // (4 shl 3) and 0x70 = 32, then or 6 gives 38.
                PostListViewKt.DraftListView(
                    fillMaxSize,
                    state,
                    null,
                    itemAction as Function2<Any?, Any?, Unit>,
                    navigateAction as Function2<Any?, Any?, Unit>,
                    false,
                    loadAction as Function2<Any?, Any?, Any?>,
                    modelAction as Function1<Any?, Unit>,
                    composer,
                    changed shl 3 and 0x70 or 6,
                    36
                )
            }

            // Comment list with automatic loading of further pages
            1 -> {
                val lazyListState = secondCapture as androidx.compose.foundation.lazy.d0
                val scope = firstCapture as kotlinx.coroutines.b0_2
                val viewModel = thirdCapture as PostCommentListViewModel
                val content = p1 as Function2<Any?, Any?, Unit>
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // When both bits of mask 6 are clear, they are filled from the check on content: 4
                // if h(content) is true, 2 otherwise. A caller that already set these bits keeps
                // them.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                // Skip test: with changed = 18, 18 and 0x13 = 18, so shouldExecute is false and U
                // decides with the low bit. With changed = 4 the result is 0 and the body runs.
                val shouldExecute = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipBit, shouldExecute)) {
                    val getLazyWidgetState: GetLazyWidgetState =
                        PullableWidgetKt.rememberGetLazyWidgetState(lazyListState, composer, 0)
                    val loadMoreChanged = composerImpl.h(scope) or composerImpl.h(viewModel)
                    var onLoadMore = com.transsion.tecnospot.R()
                    if (loadMoreChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                        // The load callback captures scope and viewModel, so a change to either
                        // rebuilds it.
                        onLoadMore = ScopeViewModelLambda(1, scope, viewModel)
                        composerImpl.o0(onLoadMore)
                    }
                    // Only content's flag bits are forwarded: changed shl 9 and 0x1c00 moves them
                    // up nine places. For example, changed = 4 becomes 2048.
                    LoadMoreKt.AutoLoadMore(
                        null,
                        LoadMoreKt.rememberAutoLoadMoreState(
                            getLazyWidgetState,
                            onLoadMore as Function1<Any?, Unit>,
                            5,
                            composer,
                            384,
                            0
                        ),
                        null,
                        content,
                        composer,
                        changed shl 9 and 0x1c00,
                        5
                    )
                } else {
                    // When U returns false, X() is called and neither the load state nor the
                    // content is composed.
                    composerImpl.X()
                }
            }

            // Mention chips: one per user plus the user search entry
            2 -> {
                // The chips come from pageModel.mentionHolder.users, not from p1. Its value is
                // read through an l2_2 cast and must be an Iterable whose elements are UserMin.
                val pageModel = secondCapture as PostCommonContentPageModel
                val scope = firstCapture as kotlinx.coroutines.b0_2
                val onInsert = thirdCapture as Function1<Any?, Unit>
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                // Here the mask is 0x11 and the skip value 16. changed = 16 goes to X(), while
                // changed = 17 or 0 composes the chips.
                val shouldExecute = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipBit, shouldExecute)) {
                    // The loop sits between d0 and p(false), so however many users there are, all
                    // their chip calls fall between these two calls.
                    composerImpl.d0(-1943362435)
                    val iterator = ((pageModel.mentionHolder.users as androidx.compose.runtime.l2_2).value
                            as Iterable<*>).iterator()
                    var index = 0
                    val chip: androidx.compose.runtime.internal.a_2 = `ComposableSingletons$PostCommonContentPageKt`.a
                    val empty = androidx.compose.runtime.i_2.a
                    while (iterator.hasNext()) {
                        // nextIndex is taken first so index still holds the current user's
                        // position when ModelIndexLambda captures it. The first user gets 0, the
                        // second 1.
                        val nextIndex = index + 1
                        val label = androidx.compose.runtime.c1_2.k("@", (iterator.next() as UserMin).nickname)
                        // d(index) is part of the check, so a chip's callback is rebuilt when its
                        // position changes, not only when pageModel does.
                        val clickChanged = composerImpl.h(pageModel) or composerImpl.d(index)
                        var onClick = com.transsion.tecnospot.R()
                        if (clickChanged || onClick === empty) {
                            onClick = ModelIndexLambda(pageModel, index, 1)
                            composerImpl.o0(onClick)
                        }
                        // User chips pass the click callback in the second slot and null in the
                        // third. The search chip below does the reverse.
                        chip.invoke(label, onClick as Function0<*>, null, composer, 3456)
                        index = nextIndex
                    }
                    composerImpl.p(false)
                    // The search chip is added after the loop whether or not there are users, so
                    // the row always ends with it. Its label is "@" joined with the search_users
                    // string.
                    val searchLabel = androidx.compose.runtime.c1_2.k(
                        "@",
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.search_users)
                    )
                    val searchChanged =
                        composerImpl.h(scope) or composerImpl.h(onInsert) or composerImpl.h(pageModel)
                    var onSearch = com.transsion.tecnospot.R()
                    if (searchChanged || onSearch === empty) {
                        // ScopeCallbackLambda captures scope, onInsert and pageModel. All three
                        // are in the check above, so a change to any one rebuilds it.
                        onSearch = ScopeCallbackLambda(scope, 6, onInsert, pageModel)
                        composerImpl.o0(onSearch)
                    }
                    chip.invoke(searchLabel, null, onSearch as Function0<*>, composer, 3120)
                } else {
                    composerImpl.X()
                }
            }

            // Input length counter, "length/max" unless the limit is Int.MAX_VALUE
            3 -> {
                // The counter text is built in two styled parts: the current length in the accent
                // color, then "/limit" in the primary text color. Both parts use D(12).
                val colorScheme = secondCapture as OsColorScheme
                val maxLength = firstCapture as Int?
                val inputState = thirdCapture as o1.q_2
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // Same flag fill as case 1, but the check on the modifier uses f instead of h.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                }
                val shouldExecute = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipBit, shouldExecute)) {
                    val builder = x2.c_2()
                    val lengthStyle = builder.g(
                        x2.l0_2(
                            colorScheme.accent, t.e_2.D(12), null, null, null, null, null, 0L, null, null, null,
                            0L, null, null, 65532
                        )
                    )
                    // The try/finally hands lengthStyle back to builder.d even if the append
                    // throws, so every g call is matched by a d call with its result.
                    try {
                        builder.b(inputState.d().c.length.toString())
                    } finally {
                        builder.d(lengthStyle)
                    }
                    // The limit is shown unless maxLength equals Int.MAX_VALUE. With 5 characters
                    // typed and maxLength 200 the text reads "5/200"; with Int.MAX_VALUE it reads
                    // "5".
                    if (maxLength == null || maxLength != Int.MAX_VALUE) {
                        val limitStyle = builder.g(
                            x2.l0_2(
                                colorScheme.textPrimary, t.e_2.D(12), null, null, null, null, null, 0L, null, null,
                                null, 0L, null, null, 65532
                            )
                        )
                        try {
                            builder.b("/")
                            builder.b(maxLength.toString())
                        } finally {
                            builder.d(limitStyle)
                        }
                    }
                    // The result of builder.h() goes to s4.c with the modifier. changed shl 3 and
                    // 0x70 forwards the modifier's flag bits, so changed = 4 gives 32.
                    s4.c(
                        builder.h(), modifier, 0L, 0L, 0L, g3.j_2(6), 0L, 0, false, 0, 0, null, null, null, composer,
                        changed shl 3 and 0x70, 0, 523260
                    )
                } else {
                    composerImpl.X()
                }
            }

            // Post card
            else -> {
                // The card is a horizontal node. On the left is a weighted column with the title,
                // the time and an author row that also holds the like count; on the right is a
                // cover box.
                val colorScheme = firstCapture as OsColorScheme
                val navigator = secondCapture as NavigatorController
                val context = thirdCapture as Context
                val post = p1 as Post
                val composer = p2 as androidx.compose.runtime.j_2
                val isVideo = post.isVideo
                // The same shape clips both the card background and the cover box, so their
                // corners match.
                val shape: AbsoluteDalvaVioShape = OsDialogKt.smoothShape(0.0f, 3)
                val modifierCompanion = androidx.compose.ui.l_2.a
                val cardBackground = androidx.compose.foundation.j_2.e(
                    UtilKt.clipShape(modifierCompanion, shape),
                    colorScheme.surface,
                    androidx.compose.ui.graphics.e0.b_3
                )
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val applier = composerImpl.a
                // The click callback depends on navigator and post. When the card is drawn for a
                // different Post, it gets a callback bound to that Post.
                val clickChanged = composerImpl.h(navigator) or composerImpl.h(post)
                var onClick = com.transsion.tecnospot.R()
                val empty = androidx.compose.runtime.i_2.a
                if (clickChanged || onClick === empty) {
                    onClick = NavigatorPostLambda(navigator, post, 10)
                    composerImpl.o0(onClick)
                }
                val clickableCard = UtilKt.clickableModifier(cardBackground, 0L, onClick as Function0<Unit>, 3)
                // The value 12 feeds d_2.z on the card and the spacers before the like group and
                // before the cover box.
                val padding = 12f
                val cardModifier = androidx.compose.foundation.layout.d_2.q(
                    androidx.compose.foundation.layout.d_2.z(clickableCard, padding),
                    IntrinsicSize.Min
                )
                val arrangementStart = androidx.compose.foundation.layout.k.a
                val cardPolicy = androidx.compose.foundation.layout.h2_2.a(
                    arrangementStart,
                    androidx.compose.ui.b.j,
                    composer,
                    0
                )
                // Each node below follows the same sequence: read the key hash and locals, build
                // the modifier, call h0, then k(nodeFactory) when S is true or r0() otherwise, and
                // finally apply the policy, locals, key hash and modifier through the f_2 setters.
                // The column, author row, cover box and badge repeat this with
                // NodeKeyHashHelper.applyKeyHash for the key hash step.
                val cardKeyHash = composerImpl.T.hashCode()
                val cardLocals = composerImpl.l()
                val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.p_2.H(composer, cardPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, cardLocals, setLocals)
                val cardKeyHashValue: Int = cardKeyHash
                val setKeyHash = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, cardKeyHashValue, setKeyHash)
                val reconcileNode = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, reconcileNode)
                val setModifier = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, cardMaterialized, setModifier)

                // Left column: title, time and author row
                val weight = 1.0f
                // The weight is the constant 1.0, so the check passes and s1 receives 1.0
                // unchanged. The fill flag is true for the column here and false for the author
                // name below.
                if (!(1.0f > 0.0)) {
                    j1.a_2.a("invalid weight; must be greater than zero")
                }
                val columnWeight = androidx.compose.foundation.layout.s1(
                    if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                    true
                )
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.g(8f),
                    androidx.compose.ui.b.n,
                    composer,
                    6
                )
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnWeight)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals)
                NodeKeyHashHelper.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, reconcileNode)
                androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier)
                s4.b(
                    post.title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    x2.u0_2.a(
                        CustomFont.titleStyle, colorScheme.textPrimary, 0L, androidx.compose.ui.text.font.x_2.i, null,
                        null, 0L, null, null, 0, 0L, null, null, 16777210
                    ),
                    composer, 0, 24960, 110590
                )
                // createTime is multiplied by 1000 before formatting, so a value of 90 reaches
                // formatTime as 90000. Because the multiplication uses createTime's own type, its
                // range limits the result.
                val timeText = DateTimeUtils.formatTime(context, post.createTime * 1000, 0, null, 124)
                val bodyStyle = CustomFont.bodyStyle
                s4.b(
                    timeText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    x2.u0_2.a(
                        bodyStyle, colorScheme.textSecondary, 0L, null, null, null, 0L, null, null, 0, 0L, null, null,
                        16777214
                    ),
                    composer, 0, 0, 131070
                )
                // The author row holds the avatar, the name, and then the like icon and count, all
                // aligned with b.k.
                val authorRowModifier = androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f)
                val authorRowPolicy = androidx.compose.foundation.layout.h2_2.a(
                    arrangementStart,
                    androidx.compose.ui.b.k,
                    composer,
                    48
                )
                val authorRowKeyHash = composerImpl.T.hashCode()
                val authorRowLocals = composerImpl.l()
                val authorRowMaterialized = androidx.compose.ui.a_2.c(composer, authorRowModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, authorRowPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, authorRowLocals, setLocals)
                NodeKeyHashHelper.applyKeyHash(authorRowKeyHash, composer, setKeyHash, composer, reconcileNode)
                androidx.compose.runtime.p_2.H(composer, authorRowMaterialized, setModifier)
                val avatarSize = 18f
                // The avatar request takes post.avatar as its data. Its size comes from 18 passed
                // through the current density's l0 for both sides, so the request is square.
                val avatarRequestBuilder = h9.c_2(context)
                avatarRequestBuilder.c = post.avatar
                h9.g_2.a(avatarRequestBuilder, true)
                val localDensity = androidx.compose.ui.platform.y0_2.h
                val avatarDensity = composerImpl.j(localDensity) as h3.c_2
                avatarRequestBuilder.e(
                    ob.f_2.d(
                        avatarDensity.l0(avatarSize).toInt(),
                        avatarDensity.l0(avatarSize).toInt()
                    )
                )
                val avatarRequest = avatarRequestBuilder.a()
                val placeholderColor = androidx.compose.ui.graphics.v_2.e
                val avatarPlaceholder = androidx.compose.ui.graphics.painter.b(placeholderColor)
                val avatarModifier = androidx.compose.foundation.layout.n2_2.j(modifierCompanion, avatarSize)
                val circleShape = k1.f_2.a
                val clippedAvatar = androidx.compose.ui.draw.g_2.b(avatarModifier, circleShape)
                val contentScale = androidx.compose.ui.layout.g_2.a
                // The avatar and the cover image use the same placeholder color, content scale and
                // flag values; only the request and the modifier differ.
                coil3.compose.k.c(avatarRequest, clippedAvatar, avatarPlaceholder, contentScale, composer, 4144, 6, 31728)
                val spacing = 6f
                androidx.compose.foundation.layout.d_2.g(
                    composer,
                    androidx.compose.foundation.layout.n2_2.n(modifierCompanion, spacing)
                )
                val authorName = post.authorName
                val authorStyle = x2.u0_2.a(
                    bodyStyle, colorScheme.textPrimary, 0L, null, null, null, 0L, null, null, 0, 0L, null, null,
                    16777214
                )
                if (!(1.0f > 0.0)) {
                    j1.a_2.a("invalid weight; must be greater than zero")
                }
                // The name gets weight 1.0 without fill, so it takes the space left between the
                // avatar and the like group.
                s4.b(
                    authorName,
                    androidx.compose.foundation.layout.s1(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                        false
                    ),
                    0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, authorStyle, composer, 0,
                    24960, 110588
                )
                // The like group opens with its own d0 constant. It is drawn in textSecondary
                // unless the post is liked.
                composerImpl.d0(1663231302)
                val secondaryColor = colorScheme.textSecondary
                androidx.compose.foundation.layout.d_2.g(
                    composer,
                    androidx.compose.foundation.layout.n2_2.n(modifierCompanion, padding)
                )
                // isLiked switches the icon and the tint together. true uses te.a_2.s() with
                // v_2.g; false uses tb.k.x() with textSecondary.
                val likeIcon = if (post.isLiked) te.a_2.s() else tb.k.x()
                val likeColor = if (post.isLiked) androidx.compose.ui.graphics.v_2.g else secondaryColor
                val clippedIcon = androidx.compose.ui.draw.g_2.b(modifierCompanion, circleShape)
                val iconSpacing = 2f
                androidx.compose.material3.d1_2.b(
                    likeIcon,
                    null,
                    androidx.compose.foundation.layout.n2_2.j(
                        androidx.compose.foundation.layout.d_2.z(clippedIcon, iconSpacing),
                        14f
                    ),
                    likeColor,
                    composer,
                    48,
                    0
                )
                androidx.compose.foundation.layout.d_2.g(
                    composer,
                    androidx.compose.foundation.layout.n2_2.n(modifierCompanion, iconSpacing)
                )
                // formatCount receives the raw likeCount. Font size and line height are the same
                // D(12) value, set together with the g3.i_2 line height style.
                val likeCountText = UtilKt.formatCount(post.likeCount)
                val fontSize = t.e_2.D(12)
                val lineHeight = t.e_2.D(12)
                val lineHeightStyle = g3.i_2(17, 0, g3.f_2.b)
                s4.b(
                    likeCountText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    x2.u0_2(
                        secondaryColor, fontSize, null, null, null, 0L, null, null, 0, 0, lineHeight, null,
                        lineHeightStyle, 15597564
                    ),
                    composer, 0, 0, 131070
                )
                androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, false, true, true)

                // Right side: cover image with an optional play badge
                androidx.compose.foundation.layout.d_2.g(
                    composer,
                    androidx.compose.foundation.layout.n2_2.n(modifierCompanion, padding)
                )
                // The cover box is clipped with the card's shape; its size comes from d_2.j with
                // 1.0 applied to n2_2.b(…, 1.0f).
                val coverBoxModifier = UtilKt.clipShape(
                    androidx.compose.foundation.layout.d_2.j(
                        1.0f,
                        androidx.compose.foundation.layout.n2_2.b(modifierCompanion, 1.0f),
                        false
                    ),
                    shape
                )
                val coverBoxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val coverBoxKeyHash = composerImpl.T.hashCode()
                val coverBoxLocals = composerImpl.l()
                val coverBoxMaterialized = androidx.compose.ui.a_2.c(composer, coverBoxModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, coverBoxPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, coverBoxLocals, setLocals)
                NodeKeyHashHelper.applyKeyHash(coverBoxKeyHash, composer, setKeyHash, composer, reconcileNode)
                androidx.compose.runtime.p_2.H(composer, coverBoxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.w_2.a
                // The image branches each open with their own d0 constant and close with p(false),
                // so both alternatives make a matching pair of calls.
                if (isVideo) {
                    composerImpl.d0(378541285)
                    // The video image source prefers post.videoModel. When that is null, a
                    // VideoPath is built from videoUrl, and a null URL becomes an empty path.
                    var videoModel: Any? = post.videoModel
                    if (videoModel == null) {
                        val videoUrl = post.videoUrl
                        videoModel = VideoPath(videoUrl ?: "")
                    }
                    val videoModifier = boxScope.b(modifierCompanion)
                    // onState is compared only with empty and has no dependency check, so once
                    // built it is reused every time this slot is composed again.
                    var onState = com.transsion.tecnospot.R()
                    if (onState === empty) {
                        onState = MemberLambda(20)
                        composerImpl.o0(onState)
                    }
                    CoilImageGaplessKt.AsyncImageEx(
                        videoModel, null, videoModifier, null, contentScale, 0.0f, null, false, false, true, null,
                        onState as Function1<Any?, Unit>, false, composer, 805330992, 48, 5608
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(378974541)
                    val coverRequestBuilder = h9.c_2(context)
                    val cover = post.cover
                    // When post.cover is null, the cover falls back to the result of p_2.B0 on
                    // post.images.
                    coverRequestBuilder.c = cover ?: kotlin.collections.p_2.B0(post.images)
                    h9.g_2.a(coverRequestBuilder, true)
                    val coverRequest = coverRequestBuilder.a()
                    val coverPlaceholder = androidx.compose.ui.graphics.painter.b(placeholderColor)
                    coil3.compose.k.c(
                        coverRequest, boxScope.b(modifierCompanion), coverPlaceholder, contentScale, composer, 4144,
                        6, 31728
                    )
                    composerImpl.p(false)
                }
                // A second isVideo test adds the play badge over the cover. Non-video posts still
                // open and close an empty d0 group, so both branches make the same pair of calls.
                if (isVideo) {
                    composerImpl.d0(379501386)
                    val badgeShape = k1.f_2.a(4)
                    val alignedBadge = boxScope.a(modifierCompanion, androidx.compose.ui.b.c)
                    // The badge offset is adaptiveSize(14.0) plus 2. If adaptiveSize returns 14,
                    // the badge is offset by 16 on the two sides d_2.D sets.
                    val badgeOffset = (PostListViewKt.adaptiveSize(14.0) + 2).toFloat()
                    val badgeModifier = androidx.compose.foundation.layout.n2_2.j(
                        androidx.compose.ui.draw.g_2.b(
                            androidx.compose.foundation.j_2.e(
                                androidx.compose.foundation.layout.d_2.D(
                                    alignedBadge, 0.0f, badgeOffset, badgeOffset, 0.0f, 9
                                ),
                                androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.b, 0.3f),
                                badgeShape
                            ),
                            badgeShape
                        ),
                        16.37f
                    )
                    val badgePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val badgeKeyHash = composerImpl.T.hashCode()
                    val badgeLocals = composerImpl.l()
                    val badgeMaterialized = androidx.compose.ui.a_2.c(composer, badgeModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, badgePolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, badgeLocals, setLocals)
                    NodeKeyHashHelper.applyKeyHash(badgeKeyHash, composer, setKeyHash, composer, reconcileNode)
                    androidx.compose.runtime.p_2.H(composer, badgeMaterialized, setModifier)
                    // The play icon uses the same 6 as the avatar gap for its modifier, and its
                    // request size is 6 passed through density l0 for both sides. It is tinted
                    // with v_2.f.
                    val playModifier = androidx.compose.foundation.layout.n2_2.j(modifierCompanion, spacing)
                    val playDensity = composerImpl.j(localDensity) as h3.c_2
                    val playSize: i9.g_2 = ob.f_2.d(
                        playDensity.l0(spacing).toInt(),
                        playDensity.l0(spacing).toInt()
                    )
                    val tintColor = androidx.compose.ui.graphics.v_2.f
                    CoilImageGaplessKt.AsyncImageEx(
                        "file:///android_asset/vector/video/play.svg", null, playModifier, null,
                        null, 0.0f, androidx.compose.ui.graphics.o_2(tintColor, 5), false, false, false, playSize, null,
                        false, composer, 1573302, 0, 7096
                    )
                    // p(true) follows the badge's h0, and p(false) follows the d0 opened for the
                    // video badge, in reverse order of opening.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(380792970)
                    composerImpl.p(false)
                }
                // These two p(true) calls come after the cover box and the card were opened with
                // h0. They are the last composer calls of the post card.
                composerImpl.p(true)
                composerImpl.p(true)
            }
        }
        // Every case returns Unit, including the X() skip paths.
        return Unit
    }
}
