/*
 * Draws the content blocks of several screens through one Function3: the favorites post list, the
 * user selector, a lazy item list, a titled progress bar, a topic banner, topic counters, a follow
 * button, an avatar, and two settings rows. invoke switches on selector, casts first and second to
 * the values that branch captured, and casts p1, p2 and p3 to the branch's scope or modifier, the
 * Composer and the Int change flags. Most branches first test the change flags and call X when
 * they may skip. Lambdas are cached in the composer, using Composer.Empty as the marker for a slot
 * that holds nothing yet. Layout nodes are set up by a fixed sequence of creation or reuse
 * followed by the H and D setter calls.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.post.FollowButton
import com.transsion.tecnospot.ui.post.PostListView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.IndexedAction
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.VerticalNestedScrollView
import com.transsion.tecnospot.ui.widget.rememberNestedScrollViewState
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Composable content blocks of several pages; [selector] picks the block and
 * [first] / [second] hold the values it captured.
 */
class ComposableLambdaPage(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the banner block, selector 4, from a topic detail and a Context. Only detail and
     * context are kept, as first and second. animationScope is not stored in any field.
     */
    constructor(
        detail: TopicDetail?,
        animationScope: androidx.compose.animation.f_2,
        context: Context
    ) : this(4, detail, context)

    /**
     * Exactly one branch runs for each call, and every branch returns Unit. Each branch casts its
     * arguments with as, so a caller passing values of the wrong types, or null where a non-null
     * type is expected, makes the cast throw before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierBase = Modifier
        // A read that equals this sentinel means the composer holds no stored value for that slot
        // yet, so the branches build and store a fresh lambda.
        val empty = Composer.Empty
        when (selector) {
            // Favorites list: draws PostListView for the FAVORITE_VID source. It passes a refresh
            // lambda bound to the model and a click lambda bound to the scope and the model.
            0 -> {
                val model = first as FavoriteListPageModel
                val scope = second as CoroutineScope
                val state = p1 as UpdatableState
                val composer = p2 as Composer
                val changed = p3 as Int
                val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                val source = RemoteApi.VideoPostSource.FAVORITE_VID
                // The tracking triple is fixed: the page key "home" with a null second part,
                // followed by the click and exposure event names.
                val tracking = Triple(Pair("home", null), "post_click", "post_list_exposure")
                val impl = composer as ComposerImpl
                val modelChanged = impl.h(model)
                var onRefresh = com.transsion.tecnospot.R()
                // The refresh lambda is rebuilt only when the model check reports a change or
                // nothing is stored yet. Otherwise the stored instance is reused across
                // recompositions.
                if (modelChanged || onRefresh === empty) {
                    onRefresh = `FavoriteListPageKt$PostListView$3$1$1`(model, null)
                    impl.o0(onRefresh)
                }
                val refresh = onRefresh as Function2<*, *, *>
                // Boolean or does not short-circuit, so both checks run on every pass even when
                // the first already reports a change.
                val clickChanged = impl.h(scope) or impl.h(model)
                var onClick = com.transsion.tecnospot.R()
                if (clickChanged || onClick === empty) {
                    onClick = ScopeModelAction(scope, model, 1)
                    impl.o0(onClick)
                }
                // The flag argument keeps bits 4 to 6 of changed shifted left by three. For
                // example, changed = 2 gives 2 shl 3 = 16, and 16 and 0x70 = 16, which is then
                // combined with the fixed bits.
                PostListView(
                    fillMaxSize, state, source, tracking, false, null, null, null, true, false, refresh,
                    onClick as Function1<*, *>, composer, ((changed shl 3) and 0x70) or 0x6006186, 0, 736
                )
                return Unit
            }
            // User selector: builds a search field above a list of users. The list is wrapped in
            // ReloadableContent once the model has a loaded value, and otherwise sits in a
            // VerticalNestedScrollView.
            1 -> {
                val onSelect = first as Function1<*, *>
                val model = second as UserSelectorPageModel
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = p3 as Int
                // The modifier's change bits are filled in only when the caller left bits 2 and 4
                // unset. The branch then adds 4 or 2 according to the check on modifier.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!(composer as ComposerImpl).f(modifier)) 2 else 4)
                }
                // Worked case: 0x13 = 19. changed = 18 gives 18 and 19 = 18, so needsRun is false.
                // changed = 20 gives 16, so needsRun is true.
                val needsRun = (changed and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.U(changed and 1, needsRun)) {
                    // No change check guards this slot. The CoroutineScope built from
                    // EmptyCoroutineContext is therefore created once and then reused by every
                    // later recomposition of this block.
                    var scopeValue = com.transsion.tecnospot.R()
                    if (scopeValue === empty) {
                        scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        impl.o0(scopeValue)
                    }
                    val scope = scopeValue as CoroutineScope
                    val controller = impl.j(LocalNavigatorController) as NavigatorController
                    // itemContent captures onSelect, the navigator and the scope. It is built once
                    // per pass and handed to both display paths below, so items render the same
                    // whichever path is taken.
                    val itemContent = e2.b.d(
                        -832511101, true,
                        NavigatorContent(onSelect, 7, controller, scope), composer
                    )
                    // The caller's modifier comes first, with the fixed layout modifier chained
                    // after it.
                    val columnModifier = modifier.then(androidx.compose.foundation.layout.n2_2.c)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n, composer, 0
                    )
                    // The key hash, the local map and the materialized modifier are read before
                    // h0. They are then written into the node in this order: measure policy,
                    // locals, key hash and its D step, and finally the modifier.
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    impl.h0()
                    // When S is set, a node is created from factory. Otherwise r0 runs instead of
                    // k.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // searchState is shared by the launch lambda, the search lambda and
                    // ReloadableSelectorContent, so all three work on the same state object.
                    val searchState = o1.h.f(null, composer, 3)
                    val launchChanged = impl.f(searchState) or impl.h(model)
                    var onLaunch = com.transsion.tecnospot.R()
                    if (launchChanged || onLaunch === empty) {
                        onLaunch = `UserSelectorPageKt$UserSelectorPage$2$1$1$1$1`(searchState, model, null)
                        impl.o0(onLaunch)
                    }
                    // The key passed with the launch lambda is Unit, which stays the same on every
                    // pass.
                    androidx.compose.runtime.p_2.f(composer, Unit, onLaunch as Function2<*, *, *>)
                    val baseModifier = Modifier
                    val paddedModifier = androidx.compose.foundation.layout.d_2.z(baseModifier, 16f)
                    val fillWidth = androidx.compose.foundation.layout.n2_2.c(baseModifier, 1.0f)
                    // The search lambda is rebuilt when the scope, the model or searchState
                    // changes, or when the slot read gives back Composer.Empty.
                    val searchChanged = impl.h(scope) or impl.h(model) or impl.f(searchState)
                    var onSearch = com.transsion.tecnospot.R()
                    if (searchChanged || onSearch === empty) {
                        onSearch = SearchFieldAction(scope, searchState, model)
                        impl.o0(onSearch)
                    }
                    OsSearchField(
                        paddedModifier, fillWidth, searchState, null, null, null, onSearch as o1.d_2, null, null,
                        null, false, composer, 54, 0, 1976
                    )
                    // A null value means nothing has been loaded yet. In that case shown stays
                    // null, and the nested scroll view below draws the list instead.
                    val value = (model.loadable as androidx.compose.runtime.l2_2).value as CachedLoadableValue?
                    val shown: Unit?
                    if (value == null) {
                        // The two branches use different group keys, so the composer keeps the
                        // loaded and unloaded structures apart.
                        impl.d0(-1409003386)
                        impl.p(false)
                        shown = null
                    } else {
                        impl.d0(-1409003385)
                        ReloadableContent(
                            baseModifier, value.loadState, null, null, null, null, false, null,
                            e2.b.d(
                                1115907533, true,
                                ReloadableSelectorContent(scope, model, searchState, itemContent, 6), composer
                            ),
                            composer, 100663302, 252
                        )
                        impl.p(false)
                        shown = Unit
                    }
                    // When shown is null, the list is drawn directly with two content lambdas, one
                    // capturing the model and one capturing the model and the scope. Otherwise the
                    // branch opens and closes an empty group.
                    if (shown == null) {
                        impl.d0(-1406132940)
                        VerticalNestedScrollView(
                            baseModifier,
                            rememberNestedScrollViewState(false, null, composer, 0, 3),
                            e2.b.d(1964949270, true, ModelListContent(11, model, itemContent), composer),
                            e2.b.d(-832571915, true, ScopedModelContent(model, 3, scope, itemContent), composer),
                            composer, 3462, 0
                        )
                        impl.p(false)
                    } else {
                        impl.d0(1201478822)
                        impl.p(false)
                    }
                    impl.p(true)
                } else {
                    // X runs only when U returned false, meaning this block's body was not
                    // executed on this pass.
                    impl.X()
                }
                return Unit
            }
            // Item list: draws a lazy list that fills its bounds. The content padding is taken
            // from the value that c_2.e returns for this composer.
            2 -> {
                val onItem = first as Function1<*, *>
                val selected = second as androidx.compose.runtime.z0_2
                val list = p1 as List<*>
                val composer = p2 as Composer
                val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                val contentPadding = androidx.compose.foundation.layout.d_2.i(
                    androidx.compose.foundation.layout.c_2.e(composer).e,
                    composer
                )
                val impl = composer as ComposerImpl
                // The content lambda is rebuilt only when list or onItem changes. selected is
                // captured in the lambda but is not part of this check.
                val itemsChanged = impl.h(list) or impl.f(onItem)
                var content = com.transsion.tecnospot.R()
                if (itemsChanged || content === empty) {
                    content = ListItemsContent(list, 2, onItem, selected)
                    impl.o0(content)
                }
                androidx.compose.foundation.lazy.t_2.a(
                    fillMaxSize, null, contentPadding, null, null, null, false, null,
                    content as Function1<*, *>, composer, 6, 506
                )
                return Unit
            }
            // Progress row: a title and a percentage on one row, with a two-layer bar below. The
            // bar's second layer is sized by the same progress value that produces the percentage.
            3 -> {
                val progressProvider = first as Function0<*>
                val title = second as String
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                // Worked case: 0x11 = 17. changed = 16 gives 16, so the body may skip. changed =
                // 17 gives 17, so it runs.
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    val scheme = impl.j(LocalOsColorScheme) as OsColorScheme
                    // progressProvider is called on every pass that runs. The Number it returns is
                    // narrowed to Float, so any numeric type works.
                    val progress = (progressProvider.invoke() as Number).toFloat()
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a,
                        androidx.compose.ui.b.j, composer, 0
                    )
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifierBase)
                    val factory = androidx.compose.ui.node.f_2.b
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, localMap, setLocalMap)
                    val boxedHash: Int = keyHash
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, boxedHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, materialized, setModifier)
                    // Title and percentage share the size 14, line height 19 and weight 415. They
                    // differ only in taking textPrimary or textSecondary from the scheme.
                    val titleColor = scheme.textPrimary
                    val titleSize = t.e_2.D(14)
                    val titleLineHeight = t.e_2.D(19)
                    val titleWeight = androidx.compose.ui.text.font.x_2(415)
                    val titleStyle = x2.u0_2(
                        titleColor, titleSize, titleWeight, null, null, 0L, null, null, 0, 0,
                        titleLineHeight, null, null, 16646136
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The title gets a weighted modifier with weight 1.0, so it takes the row's
                    // leftover width and the percentage keeps its natural width.
                    androidx.compose.material3.s4.b(
                        title, androidx.compose.foundation.layout.s1(1.0f, true), 0L,
                        null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                        131068
                    )
                    // toInt truncates rather than rounds. Progress 0.456 gives 45.6, which becomes
                    // "45%". Progress 1.0 gives "100%". Values above 1 give more than 100%.
                    val percent = (100 * progress).toInt().toString() + "%"
                    val percentColor = scheme.textSecondary
                    val percentSize = t.e_2.D(14)
                    val percentLineHeight = t.e_2.D(19)
                    val percentWeight = androidx.compose.ui.text.font.x_2(415)
                    androidx.compose.material3.s4.b(
                        percent, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        x2.u0_2(
                            percentColor, percentSize, percentWeight, null, null, 0L, null, null, 0, 0,
                            percentLineHeight, null, null, 16646136
                        ),
                        composer, 0, 0, 131070
                    )
                    // Closes the row node before the bar is added, so the bar sits below the row
                    // and not inside it.
                    impl.p(true)
                    // The value 4 is used for the modifier passed after the row and for the height
                    // of both bar layers. Changing it changes all three.
                    val barHeight = 4f
                    androidx.compose.foundation.layout.d_2.g(
                        composer,
                        androidx.compose.foundation.layout.n2_2.e(modifierBase, barHeight)
                    )
                    val barModifier = androidx.compose.foundation.layout.d_2.B(modifierBase, 0.0f, 8f, 1)
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val boxKeyHash = impl.T.hashCode()
                    val boxLocalMap = impl.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, barModifier)
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, boxLocalMap, setLocalMap)
                    // For this box, the key hash is written through this helper call, which takes
                    // the hash, the composer, setKeyHash and applyKeyHash. The row above used the
                    // separate H and D calls instead.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(
                        boxKeyHash, composer, setKeyHash, composer,
                        applyKeyHash
                    )
                    androidx.compose.runtime.p_2.H(composer, boxMaterialized, setModifier)
                    // Both bar layers use the same shape built from 2 and the same height. Drawing
                    // order puts the primary-colored layer over the outline-colored one.
                    val barShape = k1.f_2.a(2)
                    // Track of the progress bar
                    androidx.compose.foundation.layout.r.a(
                        androidx.compose.foundation.layout.n2_2.c(
                            androidx.compose.foundation.layout.n2_2.e(
                                androidx.compose.foundation.j_2.e(modifierBase, scheme.outline, barShape),
                                barHeight
                            ),
                            1.0f
                        ),
                        composer, 0
                    )
                    // Filled part of the progress bar
                    androidx.compose.foundation.layout.r.a(
                        androidx.compose.foundation.layout.n2_2.c(
                            androidx.compose.foundation.layout.n2_2.e(
                                androidx.compose.foundation.j_2.e(modifierBase, scheme.primary, barShape),
                                barHeight
                            ),
                            progress
                        ),
                        composer, 0
                    )
                    impl.p(true)
                } else {
                    impl.X()
                }
                return Unit
            }
            // Topic banner: loads the topic's banner image when a non-empty URL exists, and
            // otherwise draws a three-color gradient in the given modifier.
            4 -> {
                val detail = first as TopicDetail?
                val context = second as Context
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = p3 as Int
                // This sets the same bits as the user-selector branch, but with the test written
                // the other way round: 4 when the check on modifier is true, 2 when it is false.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).f(modifier)) 4 else 2)
                }
                val needsRun = (changed and 0x13) != 18
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    var bannerUrl: String?
                    if (detail != null) {
                        bannerUrl = detail.bannerUrl
                    } else {
                        bannerUrl = null
                    }
                    // A null detail, a null URL and an empty URL all end up as null, so each of
                    // them leads to the gradient path.
                    if (bannerUrl == null || bannerUrl.length == 0) {
                        bannerUrl = null
                    }
                    val shown: Unit?
                    if (bannerUrl == null) {
                        impl.d0(1745388026)
                        impl.p(false)
                        shown = null
                    } else {
                        impl.d0(1745388027)
                        // The request is built from context and takes bannerUrl as its data before
                        // a.a() is passed to the image call.
                        val request = h9.c_2(context)
                        request.c = bannerUrl
                        h9.g_2.a(request, true)
                        // Worked flags: changed = 4 gives 4 shl 6 = 256. Then 256 and 0x380 = 256,
                        // which is combined with 0x1030 to give 0x1130.
                        coil3.compose.k.c(
                            request.a(), modifier,
                            androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e),
                            androidx.compose.ui.layout.g_2.a, composer, ((changed shl 6) and 0x380) or 0x1030, 6,
                            31728
                        )
                        impl.p(false)
                        shown = Unit
                    }
                    if (shown == null) {
                        // No banner image: draw a gradient background instead
                        impl.d0(1745757454)
                        // The layout direction is read here and used both in the change check and
                        // by GradientBackgroundDraw.
                        val direction = impl.j(androidx.compose.ui.platform.y0_2.n) as LayoutDirection
                        val colors = arrayOfNulls<androidx.compose.ui.graphics.v_2>(3)
                        // Each of the three fixed ARGB values is passed through autoDarkModeColor2
                        // before being stored, so the gradient follows the scheme's dark-mode
                        // adjustment.
                        val firstColor = androidx.compose.ui.graphics.e0.e(4293390335L)
                        val companion = OsColorScheme.Companion
                        val firstAdjusted = companion.autoDarkModeColor2(
                            firstColor, null, false, false, null,
                            composer, 196614, 15
                        )
                        colors[0] = androidx.compose.ui.graphics.v_2(firstAdjusted)
                        val secondAdjusted = companion.autoDarkModeColor2(
                            androidx.compose.ui.graphics.e0.e(4293125114L),
                            null, false, false, null, composer, 196614, 15
                        )
                        colors[1] = androidx.compose.ui.graphics.v_2(secondAdjusted)
                        val thirdAdjusted = companion.autoDarkModeColor2(
                            androidx.compose.ui.graphics.e0.e(4294180351L),
                            null, false, false, null, composer, 196614, 15
                        )
                        colors[2] = androidx.compose.ui.graphics.v_2(thirdAdjusted)
                        val colorList = colors.toList()
                        // The draw lambda is rebuilt when the direction's ordinal or the adjusted
                        // color list changes. Switching between left-to-right and right-to-left
                        // therefore rebuilds it.
                        val drawChanged = impl.d(direction.ordinal) or impl.f(colorList)
                        var onDraw = com.transsion.tecnospot.R()
                        if (drawChanged || onDraw === empty) {
                            onDraw = GradientBackgroundDraw(direction, colorList, 0)
                            impl.o0(onDraw)
                        }
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            androidx.compose.ui.draw.g_2.d(modifier, onDraw as Function1<*, *>)
                        )
                        impl.p(false)
                    } else {
                        impl.d0(-497885267)
                        impl.p(false)
                    }
                } else {
                    impl.X()
                }
                return Unit
            }
            // Topic counters: calls counter three times inside a flow row, for posts, followers
            // and views in that order, each paired with its localized label.
            5 -> {
                val counter = first as androidx.compose.runtime.internal.a_2
                val detail = second as TopicDetail
                val flowRowScope = p1 as androidx.compose.foundation.layout.c1_2
                val composer = p2 as Composer
                val changed = p3 as Int
                // The same fixed flag value 384 is passed on all three counter calls.
                val counterChanged: Int = 384
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    counter.invoke(
                        detail.postCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.posts), composer, counterChanged
                    )
                    val followerCount = detail.followerCount
                    // Locale.ROOT makes the lowercase mapping independent of the device locale, so
                    // it is the same on every device.
                    val followerLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.follower)
                        .lowercase(Locale.ROOT)
                    counter.invoke(followerCount, followerLabel, composer, counterChanged)
                    counter.invoke(
                        detail.viewCount,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.view_number), composer,
                        counterChanged
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            // Follow button for a profile. Nothing is drawn while userInfo has no current value.
            6 -> {
                val model = first as UserProfilePageModel
                val scope = second as CoroutineScope
                val rowScope = p1 as androidx.compose.foundation.layout.k2_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    // current() is read on every pass, so the button reflects whatever value
                    // userInfo holds at that moment.
                    val info = model.userInfo.current() as UserInfo?
                    if (info == null) {
                        impl.d0(820840544)
                        impl.p(false)
                    } else {
                        impl.d0(820840545)
                        val boxModifier = androidx.compose.foundation.layout.d_2.D(
                            Modifier,
                            0.0f, 0.0f, 12f, 0.0f, 11
                        )
                        val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                        val keyHash = impl.T.hashCode()
                        val localMap = impl.l()
                        val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                        val factory = androidx.compose.ui.node.f_2.b
                        impl.h0()
                        if (impl.S) {
                            impl.k(factory)
                        } else {
                            impl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, boxPolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                        val followed = info.followed
                        // FollowAction captures the scope, the model and info. A new info object
                        // therefore rebuilds the lambda even if followed is unchanged.
                        val followChanged = impl.h(scope) or impl.h(model) or impl.h(info)
                        var onFollow = com.transsion.tecnospot.R()
                        if (followChanged || onFollow === empty) {
                            onFollow = FollowAction(scope, 4, model, info)
                            impl.o0(onFollow)
                        }
                        val followClick = onFollow as Function0<*>
                        // The check reads the login singleton directly. A profile whose uid
                        // matches the logged-in user's uid gets a null click lambda.
                        val loggedIn = TecnoIdLoginModel.instance.loggedInInfo
                        // Following oneself is not offered
                        FollowButton(
                            followed, true,
                            if (loggedIn != null && loggedIn.user.uid == info.uid) null else followClick,
                            composer, 48, 0
                        )
                        // Closes the box node that holds the button, and then the group opened for
                        // the non-null branch.
                        impl.p(true)
                        impl.p(false)
                    }
                } else {
                    impl.X()
                }
                return Unit
            }
            // Avatar: draws the logged-in user's avatar from its URL with AsyncImageEx. The image
            // has a 0.5 border in the scheme's outline color and uses the shape taken from
            // k1.f_2.a.
            7 -> {
                val info = first as TecnoIdLoginModel.LoggedInInfo
                val scheme = second as OsColorScheme
                val rowScope = p1 as androidx.compose.foundation.layout.k2_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    val avatar = info.user.avatar
                    val circle = k1.f_2.a
                    val avatarModifier = androidx.compose.foundation.layout.n2_2.j(
                        androidx.compose.ui.draw.g_2.b(modifierBase, circle),
                        32f
                    )
                    AsyncImageEx(
                        avatar, null,
                        androidx.compose.foundation.j_2.f(0.5f, scheme.outline, avatarModifier, circle), null,
                        androidx.compose.ui.layout.g_2.a, 0.0f, null, false, false, false, null, null, false,
                        composer, 24624, 0, 8168
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            // Registration date row: a settings item labelled with the registration-date string.
            // Its value is the formatted date, or the fallback text.
            8 -> {
                val info = first as TecnoIdLoginModel.LoggedInInfo
                val fallback = second as String
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    val label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_regdate)
                    // regdate is taken as a count of seconds and multiplied by 1000 before
                    // formatting. For example, 60 becomes 60000 milliseconds.
                    val regdate: Number? = info.user.regdate
                    val formatted: String?
                    if (regdate == null) {
                        impl.d0(-2133968973)
                        impl.p(false)
                        formatted = null
                    } else {
                        impl.d0(-2133968972)
                        val seconds = regdate.toLong()
                        formatted = DateTimeUtils.formatTime(
                            impl.j(androidx.compose.ui.platform.a0_2.b) as Context,
                            seconds * 1000, 0, null, 100
                        )
                        impl.p(false)
                    }
                    // fallback is shown when regdate is null. It is also shown when formatTime
                    // itself returns null.
                    val shownValue = if (formatted == null) fallback else formatted
                    var onClick = com.transsion.tecnospot.R()
                    // IndexedAction(25) captures no changing value, so it is stored once and never
                    // rebuilt.
                    if (onClick === empty) {
                        onClick = IndexedAction(25)
                        impl.o0(onClick)
                    }
                    val click = onClick as Function0<*>
                    SettingsItem(
                        label, `ComposableSingletons$UserProfileSettingsPageKt`.itemIcon, shownValue, click, composer,
                        24960, 2
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            else -> {
                val model = first as IndependentSiteModel
                val controller = second as NavigatorController
                val columnScope = p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val needsRun = (changed and 0x11) != 16
                val runFlags = changed and 1
                val impl = composer as ComposerImpl
                if (impl.U(runFlags, needsRun)) {
                    val label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_shipping_address)
                    // The navigation lambda is rebuilt when the model or the controller changes,
                    // or when the slot read gives back Composer.Empty.
                    val clickChanged = impl.h(model) or impl.h(controller)
                    var onClick = com.transsion.tecnospot.R()
                    if (clickChanged || onClick === empty) {
                        onClick = ModelNavigateAction(4, model, controller)
                        impl.o0(onClick)
                    }
                    SettingsItem(label, null, null, onClick as Function0<*>, composer, 0, 14)
                } else {
                    impl.X()
                }
                return Unit
            }
        }
    }
}
