/*
 * Builds the screens that one two-argument function object can stand for: the three-tab forum
 * search page, the user picker for comment input, the search result list, the comment-list update
 * handlers, the exit dialog of the post editor, the post tab row, the upload grid and the post
 * detail scroll view. The constructor stores one branch number and three captured values, and
 * invoke dispatches on that number, casting the captures and both arguments to the types its
 * branch expects. Every branch except the two comment handlers treats the arguments as a composer
 * and a change mask. Those two handlers take a comment and a nullable Boolean, and they rewrite
 * the shared comment list before they pass both values on to a callback.
 */
package com.transsion.tecnospot.ui.post

import checks.Preconditions
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.ui.member.MemberUiLambda
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsButtonInfo
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.others.UserSelectorPage
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.NestedScrollKt
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt
import androidx.compose.runtime.internal.composableLambda
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Shared two-argument lambda for the forum search, comment and post editing screens.
 * [branch] selects which body runs; the captured values depend on the branch.
 */
class PostPageLambda2(
    @JvmField val captured0: Any?,
    @JvmField val branch: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
) : Function2<Any?, Any?, Any?> {

    // Variant whose last two captures arrive in the opposite order.
    constructor(captured0: Any?, marker: Boolean, captured2: Any?, captured1: Any?, branch: Int) :
        this(captured0, branch, captured1, captured2)

    /**
     * Each branch casts the captures and both arguments itself, so a capture or argument of the
     * wrong type for the chosen branch fails with ClassCastException before anything is drawn or
     * changed. Any branch number not in 0 to 7 falls to the post detail body.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // These three values are read once before the switch and shared by whichever branches use
        // them. The comment handlers use only the unit result.
        val modifier = androidx.compose.ui.l_2.a
        val empty = androidx.compose.runtime.i_2.a
        val unit = Unit.INSTANCE
        when (branch) {
            0 -> {
                val c0 = captured0 as OsColorScheme
                val forumSearchPageModel = captured1 as ForumSearchPageModel
                val viewModelStoreOwner = captured2 as kotlinx.coroutines.b0_2
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                // For changed values whose low two bits are 2 this flag is false; for 0, 1 or 3 it
                // is true. It and the lowest bit go to U, and the else branch at the end calls X
                // when U returns false. The other composable branches repeat this same test.
                val composerImpl = (changed and 3) != 2
                val forceFlag = changed and 1
                val threePager = composer as androidx.compose.runtime.g0_2
                if (threePager.U(forceFlag, composerImpl)) {
                    // Outer column hosting the search header, the tabs and the pager
                    val columnArrangement = androidx.compose.foundation.layout.k.c
                    val columnAlignment = androidx.compose.ui.b.n
                    // The outer column uses the same arrangement and alignment objects as the
                    // inner column below, so both stack their children in one way.
                    val outerPolicy =
                        androidx.compose.foundation.layout.z_2.a(columnArrangement, columnAlignment, composer, 0)
                    val outerKeyHash = threePager.T.hashCode()
                    val outerLocals = threePager.l()
                    val outerModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val createNode = androidx.compose.ui.node.f_2.b
                    threePager.h0()
                    // S decides between k with createNode and r0. The policy, locals, key hash and
                    // modifier are then set through p_2.H in that fixed order, with the node
                    // callback between key hash and modifier.
                    if (threePager.S) {
                        threePager.k(createNode)
                    } else {
                        threePager.r0()
                    }
                    val setPolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, outerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, outerLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, outerKeyHash, setKeyHash)
                    val nodeCallback = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, nodeCallback)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, outerModifier, setModifier)
                    // The order of the three titles fixes each tab's index in the list: topic
                    // titles at 0, user search at 1, own topics at 2. The list is also the key for
                    // the pager count lambda, so new title strings cause that lambda to be
                    // rebuilt.
                    val postComment = kotlin.collections.n_2.v0(
                        arrayOf(
                            com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.topic_title),
                            com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.search_users),
                            com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.mine_topics)
                        )
                    )
                    val onScroll = threePager.f(postComment)
                    var performSearch = com.transsion.tecnospot.R()
                    // When f reports the list as changed, or the stored value is identical to
                    // empty, a ListSizeAction over the list and 3 is built and stored through o0.
                    // Otherwise the stored object is reused.
                    if (onScroll || performSearch === empty) {
                        performSearch = ListSizeAction(postComment, 3)
                        threePager.o0(performSearch)
                    }
                    // pagerState starts at page 0 and takes the stored lambda as its count source.
                    // The later header tab index, tab row, effect and pager all read this one
                    // object, so they stay on the same page.
                    val pagerState = androidx.compose.foundation.pager.m0_2.c(
                        0, performSearch as Function0<Any?>, composer, 6, 2
                    )
                    val onSearch = threePager.f(pagerState)
                    var pageEffect = com.transsion.tecnospot.R()
                    // The effect body is rebuilt only when pagerState changes or nothing is stored
                    // yet. It is then passed with pagerState as its key to p_2.f.
                    if (onSearch || pageEffect === empty) {
                        pageEffect = `ForumSearchPageKt$ForumSearchPage$1$1$1$1$1`(pagerState, null)
                        threePager.o0(pageEffect)
                    }
                    androidx.compose.runtime.p_2.f(
                        composer, pagerState, pageEffect as Function2<Any?, Any?, Any?>
                    )
                    // No key is checked here, so the MemberUiLambda with argument 13 is built only
                    // when the stored value is identical to empty, and it is kept after that.
                    var forumTrendingLambda = com.transsion.tecnospot.R()
                    if (forumTrendingLambda === empty) {
                        forumTrendingLambda = MemberUiLambda(
                            13
                        )
                        threePager.o0(forumTrendingLambda)
                    }
                    androidx.compose.runtime.p_2.d(
                        unit, forumTrendingLambda as Function1<Any?, Any?>, composer
                    )
                    // Inner column drawn on the page background
                    val backgroundModifier = androidx.compose.foundation.j_2.e(
                        modifier, c0.background, androidx.compose.ui.graphics.e0.b_3
                    )
                    val innerPolicy =
                        androidx.compose.foundation.layout.z_2.a(columnArrangement, columnAlignment, composer, 0)
                    val innerKeyHash = threePager.T.hashCode()
                    val innerLocals = threePager.l()
                    val innerModifier = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                    threePager.h0()
                    if (threePager.S) {
                        threePager.k(createNode)
                    } else {
                        threePager.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, innerPolicy, setPolicy)
                    androidx.compose.runtime.p_2.H(composer, innerLocals, setLocals)
                    // The key hash of the inner column goes through CommonUtils.applyKeyHash, not
                    // p_2.H as for the outer column, and the node callback is handed over in the
                    // same call.
                    CommonUtils.applyKeyHash(innerKeyHash, composer, setKeyHash, composer, nodeCallback)
                    androidx.compose.runtime.p_2.H(composer, innerModifier, setModifier)
                    // The search header is the first child of the inner column, so it sits above
                    // the tab row, the thin line and the pager.
                    ForumSearchPageKt.ForumSearchHeader(forumSearchPageModel, composer, 0)
                    val onSearchState = threePager.f(pagerState)
                    var read = com.transsion.tecnospot.R()
                    // The derived value from p_2.o over ForumPagerLambda with pagerState and 1 is
                    // kept while pagerState is unchanged. Its value must be a Number; it is read
                    // as an Int and passed as the first argument of the tab row call.
                    if (onSearchState || read === empty) {
                        read = androidx.compose.runtime.p_2.o(ForumPagerLambda(
                                pagerState, 1
                            ))
                        threePager.o0(read)
                    }
                    val prefixedName = read as androidx.compose.runtime.o2_2<*>
                    // The same 16f is given to both the indicator lambda and the per-tab content
                    // lambda, so both work with one spacing value.
                    val tabSpacing = 16f
                    val showFailDialog = (prefixedName.value as Number).toInt()
                    val wildcardTypeArguments = androidx.compose.ui.graphics.v_2.l
                    val postPageLambda = PostListLambda2(
                            tabSpacing, 1, pagerState, c0
                        )
                    val composableLambdaInstance = composableLambda(
                        composer, -260808069, true, postPageLambda
                    )
                    // PostListActions gets the title list, the colour scheme, the scope capture,
                    // pagerState, the spacing and the derived index state, and a tab click can
                    // reach pagerState through this object. Argument 1 picks its variant.
                    val verticalDividerColor = PostListActions(
                            postComment, c0, viewModelStoreOwner, pagerState, tabSpacing, prefixedName, 1
                        )
                    val onCommentChange = composableLambda(
                        composer, 707349797, true, verticalDividerColor
                    )
                    // The same l value is passed twice. The indicator lambda, a shared singleton
                    // and the tab lambda fill the three content slots, and 1797552 is the fixed
                    // mask passed with them.
                    androidx.compose.material3.m_2.i(
                        showFailDialog,
                        modifier,
                        wildcardTypeArguments,
                        wildcardTypeArguments,
                        composableLambdaInstance,
                        `ComposableSingletons$ForumSearchPageKt`.a,
                        onCommentChange,
                        composer,
                        1797552
                    )
                    // The only styled values here are 0.5f and the scheme's fillWeaker. The call
                    // sits between the tab row and the close of the inner column, so it is drawn
                    // below the tabs.
                    androidx.compose.material3.m_2.e(
                        null,
                        0.5f,
                        c0.fillWeaker,
                        composer,
                        48,
                        1
                    )
                    // This p(true) follows the inner column's children. The last p(true) of this
                    // branch follows the pager, so the two calls come in the reverse order of the
                    // two h0 calls.
                    threePager.p(true)
                    // Weight validation of the pager's layout weight
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Each page body comes from ForumSearchPagerContent over the page model with
                    // variant 2. The pager call passes only the state, the modifier from s1 with
                    // 1.0f and true, this body and three masks; all other parameters are given as
                    // null, zero or false.
                    val onDistributionSelected2 = composableLambda(
                            composer, 2121592575, true, ForumSearchPagerContent(
                                    forumSearchPageModel, 2
                                )
                        )
                    PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(
                        pagerState,
                        androidx.compose.foundation.layout.s1(
                            1.0f, true
                        ),
                        null,
                        null,
                        0,
                        0.0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        onDistributionSelected2,
                        composer,
                        0,
                        196608,
                        32764
                    )
                    threePager.p(true)
                } else {
                    threePager.X()
                }
            }
            1 -> {
                val model = captured0 as CommentInputViewModel
                val onDismiss = captured1 as Function0<Any?>
                val selectionState = captured2 as androidx.compose.runtime.z0_2<*>
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val equals = (changed and 3) != 2
                val forceFlag = changed and 1
                val currencyOnly = composer as androidx.compose.runtime.g0_2
                // Only this branch builds the user picker. Its selection lambda holds the model,
                // the dismiss action and selectionState, so a picked user can update the shared
                // selection and dismiss the picker.
                if (currencyOnly.U(forceFlag, equals)) {
                    val onRetry = currencyOnly.h(model)
                    val enabled = currencyOnly.f(onDismiss)
                    // The Boolean or operator runs both checks every time, so h for the model and
                    // f for the dismiss action are always called, whatever the first one returns.
                    val composeFunction3Pager = onRetry or enabled
                    var forumRecommendPagerLambda3 = com.transsion.tecnospot.R()
                    if (composeFunction3Pager || forumRecommendPagerLambda3 === empty) {
                        forumRecommendPagerLambda3 = PostCommentLambda(
                                model, 0, onDismiss, selectionState
                            )
                        currencyOnly.o0(forumRecommendPagerLambda3)
                    }
                    UserSelectorPage(
                        forumRecommendPagerLambda3 as Function1<Any?, Any?>, composer, 0, 0
                    )
                } else {
                    currencyOnly.X()
                }
            }
            2 -> {
                val listState = captured0 as androidx.compose.foundation.lazy.d0
                val state = captured2 as UpdatableState
                val model = captured1 as ForumSearchPageModel
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val topPaddingPx = (changed and 3) != 2
                val forceFlag = changed and 1
                val topPaddingDp = composer as androidx.compose.runtime.g0_2
                if (topPaddingDp.U(forceFlag, topPaddingPx)) {
                    // The list fills the width, and CommonUtils.applyFlexibleWeight gets 1.0f and
                    // true, so the list takes the space left in its parent.
                    val forumRecommendPagerLambda4 =
                        androidx.compose.foundation.layout.n2_2.c(
                            modifier, 1.0f
                        )
                    // Weight validation of the list's layout weight
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val onLinkLongClick = CommonUtils.applyFlexibleWeight(
                        1.0f, forumRecommendPagerLambda4, true
                    )
                    val attachAboveAnchor = 12f
                    val onLongLinkClick =
                        androidx.compose.foundation.layout.k.g(attachAboveAnchor)
                    val forumTrendingLambda3 =
                        androidx.compose.foundation.layout.y2_2.v
                    val onLinkLongClick2 =
                        androidx.compose.foundation.layout.c_2.e(composer)
                    val onDistributionSelected3 =
                        androidx.compose.foundation.layout.d_2.i(onLinkLongClick2.e, composer)
                    // Bottom padding leaves room for the navigation bar
                    val attachAnchorAsDropdownAnchor = onDistributionSelected3.a() + attachAboveAnchor
                    val currentTrendingSearches = androidx.compose.foundation.layout.d2_2(
                        attachAboveAnchor,
                        attachAboveAnchor,
                        attachAboveAnchor,
                        attachAnchorAsDropdownAnchor
                    )
                    val onSearchClick = topPaddingDp.h(state)
                    val topPaddingPx2 = topPaddingDp.h(model)
                    // The item lambda PostPageLambda with variant 3 reads state and model. It is
                    // rebuilt when either h check reports a change, and with or both checks always
                    // run.
                    val hot = onSearchClick or topPaddingPx2
                    var forumUserLabel = com.transsion.tecnospot.R()
                    if (hot || forumUserLabel === empty) {
                        forumUserLabel = PostPageLambda(
                                3, state, model
                            )
                        topPaddingDp.o0(forumUserLabel)
                    }
                    // The list gets the weighted modifier, the captured list state, the padding, a
                    // 12f spacing and the item lambda. The nulls and false keep the other
                    // parameters of the call unset.
                    androidx.compose.foundation.lazy.t_2.a(
                        onLinkLongClick, listState, currentTrendingSearches, onLongLinkClick, null, null, false, null, forumUserLabel as Function1<Any?, Any?>, composer, 24576, 488
                    )
                } else {
                    topPaddingDp.X()
                }
            }
            // Here p1 is the comment and p2 is a nullable result. With false the screen navigates
            // back, with true the comment is appended, and with null neither happens. In all three
            // cases callback then gets the same pair.
            3 -> {
                val controller = captured0 as NavigatorController
                val model = captured1 as PostCommentListViewModel
                val callback = captured2 as Function2<Any?, Any?, Any?>
                val postComment = p1 as PostComment
                val currentImageVersion = p2 as Boolean?
                if (currentImageVersion == false) {
                    controller.navigateBack()
                } else if (currentImageVersion == true) {
                    val commentCount = model.comments
                    val txt = commentCount.value
                    val previousImage = txt.value as MutableList<Any?>
                    // The list is changed in place, so the same list object is written back to
                    // observableState, and LoadingState.Ok wraps that holder again in state.
                    // Readers of either state get the list with the new comment at its end.
                    previousImage.add(postComment)
                    (txt.observableState as androidx.compose.runtime.l2_2<Any?>).value = txt.value
                    (commentCount.state as androidx.compose.runtime.l2_2<Any?>).value = LoadingState.Ok(txt)
                }
                callback.invoke(postComment, currentImageVersion)
            }
            // The parent comment decides where a new or removed comment goes: a parent whose
            // parentId is null takes it into its own replies, and any other parent sends it to the
            // top-level list.
            4 -> {
                val parent = captured0 as PostComment
                val comments = (captured1 as PostCommentListViewModel).comments
                val callback = captured2 as Function2<Any?, Any?, Any?>
                val postComment = p1 as PostComment
                val currentImageVersion = p2 as Boolean?
                val nullable = (parent.parentId == null)
                val nullable2 = (postComment.parentId == null)
                // With a null result nothing is added or removed. The current holder is only
                // written back to both states, so the list is published again unchanged.
                if (currentImageVersion == null) {
                    val txt = comments.value
                    (txt.observableState as androidx.compose.runtime.l2_2<Any?>).value = txt.value
                    (comments.state as androidx.compose.runtime.l2_2<Any?>).value = LoadingState.Ok(txt)
                } else if (currentImageVersion) {
                    if (nullable) {
                        // Reply to a top-level comment
                        val commentCount = comments.value
                        // The count is raised by one before the reply is added, so a parent with 4
                        // replies shows 5 with the new reply at the end of its list. The outer
                        // holder is then written back so its readers see the change.
                        parent.replyCount += 1
                        parent.replies.add(postComment)
                        (commentCount.observableState as androidx.compose.runtime.l2_2<Any?>).value = commentCount.value
                        (comments.state as androidx.compose.runtime.l2_2<Any?>).value = LoadingState.Ok(commentCount)
                    } else {
                        val commentCount = comments.value
                        val wildcardTypeArguments = commentCount.value as MutableList<Any?>
                        wildcardTypeArguments.add(postComment)
                        (commentCount.observableState as androidx.compose.runtime.l2_2<Any?>).value = commentCount.value
                        (comments.state as androidx.compose.runtime.l2_2<Any?>).value = LoadingState.Ok(commentCount)
                    }
                } else if (nullable) {
                    // Only this path reads nullable2, the check of whether the new comment has no
                    // parentId, and passes it with the comment and its parent to s_2, whose result
                    // goes to comments.update.
                    comments.update(androidx.compose.foundation.pager.s_2(nullable2, postComment, parent, 2))
                } else {
                    val commentCount = comments.value
                    val wildcardTypeArguments2 = commentCount.value as MutableList<Any?>
                    // remove drops only the first element equal to the comment. If none is equal
                    // the list stays unchanged, but both states are still written.
                    wildcardTypeArguments2.remove(postComment)
                    (commentCount.observableState as androidx.compose.runtime.l2_2<Any?>).value = commentCount.value
                    (comments.state as androidx.compose.runtime.l2_2<Any?>).value = LoadingState.Ok(commentCount)
                }
                // callback runs after the list update for every result, with the same comment and
                // result that came in.
                callback.invoke(postComment, currentImageVersion)
            }
            // Builds the exit dialog of the post editor with three buttons in a fixed order:
            // cancel, exit and save-and-exit. Only cancel uses the Normal colour and false; the
            // other two use Highlight and true.
            5 -> {
                val controller = captured0 as NavigatorController
                val scope = captured2 as kotlinx.coroutines.b0_2
                val model = captured1 as PostCommonContentPageModel
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val equals = (changed and 3) != 2
                val forceFlag = changed and 1
                val innerPadding = composer as androidx.compose.runtime.g0_2
                if (innerPadding.U(forceFlag, equals)) {
                    val stringResource = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.tip
                    )
                    val stringResource2 = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.tip_save_post_draft
                    )
                    val stringResource3 = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.cancel
                    )
                    val avoidTransSwipeForceQuit = innerPadding.h(controller)
                    var postCommonEditScreenLambda = com.transsion.tecnospot.R()
                    // Cancel and exit each build NavigateBackAction over the same controller but
                    // with different variants, 4 and 5, and each is rebuilt only when h reports
                    // the controller as changed.
                    if (avoidTransSwipeForceQuit || postCommonEditScreenLambda === empty) {
                        postCommonEditScreenLambda = NavigateBackAction(controller, 4)
                        innerPadding.o0(postCommonEditScreenLambda)
                    }
                    val onGridViewChange = OsButtonInfo(
                        stringResource3,
                        OsButtonColor.Normal,
                        false,
                        postCommonEditScreenLambda as Function0<Any?>
                    )
                    val stringResource4 = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.exit
                    )
                    val onGroupToggle = innerPadding.h(controller)
                    var postCommonEditScreenLambda2 = com.transsion.tecnospot.R()
                    if (onGroupToggle || postCommonEditScreenLambda2 === empty) {
                        postCommonEditScreenLambda2 = NavigateBackAction(controller, 5)
                        innerPadding.o0(postCommonEditScreenLambda2)
                    }
                    val onAddMoreClick = OsButtonColor.Highlight
                    val onLoginClick = OsButtonInfo(
                        stringResource4,
                        onAddMoreClick,
                        true,
                        postCommonEditScreenLambda2 as Function0<Any?>
                    )
                    val onUsernameChange = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.save_and_exit
                    )
                    // With or, all three h checks always run. Save-and-exit is rebuilt when any of
                    // scope, model or controller changes, because PostCommonBackHandler holds all
                    // three.
                    val postId = innerPadding.h(scope) or innerPadding.h(model) or innerPadding.h(controller)
                    var postCommonEditScreenLambda3 = com.transsion.tecnospot.R()
                    if (postId || postCommonEditScreenLambda3 === empty) {
                        postCommonEditScreenLambda3 =
                            PostCommonBackHandler(scope, model, controller)
                        innerPadding.o0(postCommonEditScreenLambda3)
                    }
                    val onLinkClick2 = OsButtonInfo(
                        onUsernameChange,
                        onAddMoreClick,
                        true,
                        postCommonEditScreenLambda3 as Function0<Any?>
                    )
                    // The list keeps the button order cancel, exit, save-and-exit. The tip title
                    // and draft message are the two texts, and the other arguments are fixed as
                    // false, 0.0f, false, false and the masks 0 and 120.
                    OsDialogKt.OsTextAlertDialogAnyOptions_iHT_50w(
                        stringResource,
                        stringResource2,
                        kotlin.collections.n_2.v0(arrayOf(onGridViewChange, onLoginClick, onLinkClick2)),
                        false,
                        0.0f,
                        false,
                        false,
                        composer,
                        0,
                        120
                    )
                } else {
                    innerPadding.X()
                }
            }
            6 -> {
                val model = captured0 as PostCommonContentPageModel
                val scope = captured2 as kotlinx.coroutines.b0_2
                val callback = captured1 as Function1<Any?, Any?>
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val equals = (changed and 3) != 2
                val forceFlag = changed and 1
                val threePager = composer as androidx.compose.runtime.g0_2
                if (threePager.U(forceFlag, equals)) {
                    // The row fills the width at 1.0f. The 6f and 3f spacings, the weighted
                    // modifier and the tab content lambda go to d_2.c with mask 1573302.
                    val weight = androidx.compose.foundation.layout.n2_2.c(
                        modifier,
                        1.0f
                    )
                    val backgroundOnScroll =
                        androidx.compose.foundation.layout.k.g(6f)
                    val seedForKey =
                        androidx.compose.foundation.layout.k.g(3f)
                    // PostTabListContent holds the model, variant 2, the scope and the callback,
                    // so a tab action can start work in the scope and report through the callback.
                    val dropDownMovableAligns = composableLambda(
                        composer, -1414311165, true, PostTabListContent(
                            model, 2, scope, callback
                        )
                    )
                    androidx.compose.foundation.layout.d_2.c(
                        weight,
                        backgroundOnScroll,
                        seedForKey,
                        null,
                        0,
                        0,
                        dropDownMovableAligns,
                        composer,
                        1573302,
                        56
                    )
                } else {
                    threePager.X()
                }
            }
            7 -> {
                val model = captured0 as PostCommonContentPageModel
                val itemContent = captured1 as androidx.compose.runtime.internal.a_2
                val addContent = captured2 as androidx.compose.runtime.internal.a_2
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val equals = (changed and 3) != 2
                val forceFlag = changed and 1
                val rowWeightedA = composer as androidx.compose.runtime.g0_2
                if (rowWeightedA.U(forceFlag, equals)) {
                    // Three-column grid of the upload items
                    val isPortrait = com.cheonjaeung.compose.grid.k(3)
                    val second = androidx.compose.foundation.layout.k.g(8f)
                    val onVoteClick = androidx.compose.foundation.layout.k.g(8f)
                    val key = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f)
                    rowWeightedA.d0(-304314928)
                    val number = com.cheonjaeung.compose.grid.c_2.a(
                        isPortrait, second, composer
                    )
                    rowWeightedA.d0(1622471096)
                    val localContext = rowWeightedA.f(isPortrait)
                    var rowContent = com.transsion.tecnospot.R()
                    // The stored flag is set to true the first time or when the column setting
                    // changes. After that the same true is passed to c_2.b.
                    if (localContext || rowContent === empty) {
                        rowContent = true
                        rowWeightedA.o0(rowContent)
                    }
                    val booleanValue = rowContent as Boolean
                    rowWeightedA.p(false)
                    val darkTheme = com.cheonjaeung.compose.grid.c_2.b(
                        number, booleanValue, second, onVoteClick, composer
                    )
                    val barColor = androidx.compose.runtime.p_2.q(composer)
                    val tag = rowWeightedA.l()
                    val rowItemContent = androidx.compose.ui.a_2.c(composer, key)
                    val createNode = androidx.compose.ui.node.f_2.b
                    rowWeightedA.h0()
                    if (rowWeightedA.S) {
                        rowWeightedA.k(createNode)
                    } else {
                        rowWeightedA.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, darkTheme, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, tag, androidx.compose.ui.node.f_2.e)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    // a_2.w is called when S is true or when the R() value differs from barColor.
                    if (rowWeightedA.S || com.transsion.tecnospot.R() != barColor) {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(barColor, rowWeightedA, barColor, setKeyHash)
                    }
                    androidx.compose.runtime.p_2.H(composer, rowItemContent, androidx.compose.ui.node.f_2.d)
                    rowWeightedA.d0(-184271302)
                    var count = 0
                    // Items are drawn in list order, and count is each item's zero-based index.
                    // With three uploads, itemContent gets 0, 1 and 2 with the mask 384.
                    val items = (model.uploadItemsState.state as androidx.compose.runtime.l2_2<Any?>).value as Iterable<UploadFileItem>
                    for (item in items) {
                        itemContent.invoke(count, item, composer, 384)
                        count++
                    }
                    rowWeightedA.p(false)
                    // The list is read again from the same state after the loop. The add tile
                    // check therefore uses the list as it is now and does not count the items
                    // drawn.
                    val value = (model.uploadItemsState.state as androidx.compose.runtime.l2_2<Any?>).value as List<*>
                    val hasPendingUpload = model.hasPendingUpload
                    // The add tile shows unless the grid is full or the upload state forbids it
                    if (hasPendingUpload != null) {
                        val it2: Boolean = hasPendingUpload
                        // The add tile is left out when there is a pending upload and the list is
                        // not empty, or when there is none and 9 or more items exist. With pending
                        // true and 1 item it is hidden; with pending false, 3 items show it and 9
                        // hide it; with pending true and an empty list it shows.
                        if ((!it2 || !value.isEmpty()) && (it2 || value.size >= 9)) {
                            rowWeightedA.d0(-1417139326)
                            rowWeightedA.p(false)
                        } else {
                            rowWeightedA.d0(-1417228699)
                            addContent.invoke(composer, 6)
                            rowWeightedA.p(false)
                        }
                    } else {
                        rowWeightedA.d0(-1417228699)
                        addContent.invoke(composer, 6)
                        rowWeightedA.p(false)
                    }
                    // These two closing calls come after the add tile. They end the node opened by
                    // h0 and then the d0 group opened at the start of the grid.
                    rowWeightedA.p(true)
                    rowWeightedA.p(false)
                } else {
                    rowWeightedA.X()
                }
            }
            else -> {
                val state = captured0 as NestedScrollViewState
                val model = captured1 as PostDetailPageModel
                val detail = captured2 as PostDetail
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val equals = (changed and 3) != 2
                val forceFlag = changed and 1
                val infiniteAnimationCurrentTime = composer as androidx.compose.runtime.g0_2
                if (infiniteAnimationCurrentTime.U(forceFlag, equals)) {
                    // Both slots of the nested scroll view come from PostDetailContentLambda over
                    // the same model and detail, with variant 0 for the first and 1 for the
                    // second. The captured state gives both slots one scroll state.
                    val wildcardTypeArguments2 = composableLambda(
                            composer, -1372897923, true, PostDetailContentLambda(
                                    model, detail, 0
                                )
                        )
                    val wildcardTypeArguments3 = composableLambda(
                            composer, 2146973822, true, PostDetailContentLambda(
                                    model, detail, 1
                                )
                        )
                    NestedScrollKt.VerticalNestedScrollView(
                        modifier,
                        state,
                        wildcardTypeArguments2,
                        wildcardTypeArguments3,
                        composer,
                        3462,
                        0
                    )
                } else {
                    infiniteAnimationCurrentTime.X()
                }
            }
        }
        // Every branch, including the comment handlers, returns Unit, so callers get no result
        // from invoke.
        return unit
    }
}
