/*
 * Renders one of five composable bodies behind a single Function4 object: a country-code search
 * card, a topic pager page, a three-cell row of home entries, a topic header, and by default a
 * user profile header. Each call casts capturedFirst and capturedSecond, along with whichever of
 * the receiver, value, composer and flag arguments the branch needs, so whoever creates the object
 * must pair caseIndex with captures of matching types. Branches that emit layout nodes follow one
 * sequence on composerImpl: open with h0, call k with the node constructor or call r0, write
 * measure policy, local map, key hash and modifier, emit children, then close with p(true).
 * Objects kept across passes are read with R and replaced through o0 only when R returns
 * rememberSkipped or a dependency check reports a change. Every branch returns Unit.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.fadeOutHorizontal_6a0pyJM
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LazyPage
import com.transsion.tecnospot.ui.widget.ServiceFactory

/**
 * caseIndex picks the branch in invoke, and any value other than 0 to 3 falls through to the
 * profile branch. The captures are cast without checks, so a mismatched type throws
 * ClassCastException on the first invoke. Index 0 expects a List and a z0_2 holder, 1 a pager
 * state and a TopicDetailPageModel, 2 an o2_2 state and a Function2, 3 an OsColorScheme and a
 * Context, and the default branch an OsColorScheme and a UserProfilePageModel.
 */
class PageContentLambda2(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Branches read only the arguments they need. Case 0 ignores receiver and value, case 2 and
     * the default read value only, and cases 1 and 3 read both. changedArg is cast to Int only in
     * cases 0, 1 and 2; cases 3 and the default never look at it.
     */
    override fun invoke(receiver: Any?, value: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both values are read once before branching. rememberSkipped is the sentinel that every
        // cache check below compares by identity (===), and backgroundShape is used only by case 3
        // and the default branch.
        val backgroundShape = androidx.compose.ui.graphics.e0.b_3
        val rememberSkipped = androidx.compose.runtime.i_2.a
        val unit = Unit
        return when (caseIndex) {
            0 -> {
                val countries = capturedFirst as List<*>
                val searchText = capturedSecond as androidx.compose.runtime.z0_2
                val composer = composerArg as androidx.compose.runtime.j_2
                val flags = changedArg as Int
                // Case 0 alone decides whether to emit or skip. The 0x81 bits of flags are
                // compared with 128: flags = 128 masks to 128, so U receives false. flags = 0
                // masks to 0 and flags = 129 masks to 129, and both hand U true.
                val shouldCompose = (flags and 0x81) != 128
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, shouldCompose)) {
                    val modifier = androidx.compose.ui.l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.d_2.z(modifier, 16f)
                    val roundedShape = k1.f_2.a
                    // The same roundedShape is passed both to g_2.b and to j_2.e along with the
                    // dark-mode-adjusted color, so changing it changes both calls together.
                    val clippedModifier = androidx.compose.ui.draw.g_2.b(paddedModifier, roundedShape)
                    val baseColor = androidx.compose.ui.graphics.v_2.f
                    val cardModifier = androidx.compose.foundation.j_2.e(
                        clippedModifier,
                        OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(baseColor, null, false, false, null, composer, 196614, 15),
                        roundedShape
                    )
                    val boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    // The key hash and local map are read before h0 opens the card node. S then
                    // chooses between k with the constructor and r0. The five p_2 writes pair each
                    // value with its f_2 setter, and the node stays open until the p(true) after
                    // OsSearchField.
                    val compositeKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, cardModifier)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    // This single state instance is both a dependency of the search effect and the
                    // field handed to OsSearchField, so the effect and the field see the same
                    // object.
                    val textFieldState = o1.h.f(null, composer, 3)
                    // The effect is rebuilt when f reports a change to textFieldState or h reports
                    // a change to countries. searchText is captured but not checked, so swapping
                    // only that holder keeps the old CountryCodeSearchLambda with its old holder.
                    val effectChanged = composerImpl.f(textFieldState) or composerImpl.h(countries)
                    var searchEffect = composerImpl.R()
                    if (effectChanged || searchEffect === rememberSkipped) {
                        searchEffect = CountryCodeSearchLambda(textFieldState, countries, searchText, null)
                        composerImpl.o0(searchEffect)
                    }
                    // Unit is passed as the only key next to the effect object, so the key never
                    // changes; only a new effect instance differs between passes.
                    androidx.compose.runtime.p_2.f(composer, unit, searchEffect as Function2<*, *, *>)
                    val fillWidthModifier = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f)
                    var inputListener = composerImpl.R()
                    // NoOpTextListener captures nothing, so it is built once, when R returns
                    // rememberSkipped, and never rebuilt.
                    if (inputListener === rememberSkipped) {
                        inputListener = NoOpTextListener()
                        composerImpl.o0(inputListener)
                    }
                    // Both modifier and fillWidthModifier are passed, as separate arguments. The
                    // cached inputListener is the only listener argument supplied; all the other
                    // optional slots are null.
                    OsSearchField(
                        modifier,
                        fillWidthModifier,
                        textFieldState,
                        null,
                        null,
                        null,
                        inputListener as o1.d_2,
                        null,
                        null,
                        null,
                        false,
                        composer,
                        1572918,
                        0,
                        1976
                    )
                    composerImpl.p(true)
                } else {
                    // X runs when U returns false. No node was opened on this path, so there is no
                    // p(true) to balance.
                    composerImpl.X()
                }
                unit
            }
            1 -> {
                val pagerState = capturedFirst as androidx.compose.foundation.pager.c_2
                val pageModel = capturedSecond as TopicDetailPageModel
                val pagerScope = receiver as androidx.compose.foundation.pager.a0_2
                val currentPage = value as Int
                val composer = composerArg as androidx.compose.runtime.j_2
                val flags = changedArg as Int
                // The page body is wrapped through e2.b.d under a fixed key, with ComposeLambda4
                // holding pageModel and variant 0. The placeholder comes from a shared singleton
                // rather than being built per call.
                val pageContent = e2.b.d(976460988, true, ComposeLambda4(pageModel, 0), composer)
                // The flag word keeps the 0xe and 0x70 bits of the incoming flags and ORs in
                // 0x1b0000. For example, flags = 0x36 gives 0x6 | 0x30 | 0x1b0000 = 0x1b0036.
                LazyPage(
                    pagerScope,
                    currentPage,
                    pagerState,
                    null,
                    null,
                    `ComposableSingletons$TopicDetailPageKt`.lazyPagePlaceholder,
                    pageContent,
                    composer,
                    (flags and 0xe) or 0x1b0000 or (flags and 0x70),
                    12
                )
                unit
            }
            2 -> {
                val itemsState = capturedFirst as androidx.compose.runtime.o2_2
                val callback = capturedSecond as Function2<*, *, *>
                val page = value as Int
                val composer = composerArg as androidx.compose.runtime.j_2
                val flags = changedArg as Int
                val rowModifier = androidx.compose.foundation.layout.d_2.B(androidx.compose.foundation.layout.n2_2.c, 12f, 0.0f, 2)
                val rowMeasurePolicy = androidx.compose.foundation.layout.h2_2.a(
                    androidx.compose.foundation.layout.k.h(8f, androidx.compose.ui.b.n),
                    androidx.compose.ui.b.j,
                    composer,
                    6
                )
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The row node is opened with the same h0 / S / five-write sequence as in case 0.
                // It is closed by the final p(true) of this branch, after the p(false) that ends
                // the cell-loop group.
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocalMap = composerImpl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                val rowConstructor = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(rowConstructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, rowLocalMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, rowKeyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, rowMaterialized, androidx.compose.ui.node.f_2.d)
                // Each pager page shows up to three entries
                val start = page * 3
                // The end index is start plus the smaller of 3 and the remaining count. With 7
                // items, page 1 gives subList(3, 6) and page 2 gives subList(6, 7), a single
                // entry. The rule page * 3 <= size must hold: page 3 with 7 items gives start 9
                // and end 9 + (-2) = 7, which is below start, so subList throws.
                val pageItems = (itemsState.value as List<*>)
                    .subList(start, Math.min(3, (itemsState.value as List<*>).size - start) + start)
                // This group wraps the whole cell loop and is closed by the p(false) just before
                // the row's p(true). The two closes must stay in that order.
                composerImpl.d0(-1210766542)
                // A cell box is emitted on every iteration, whether or not an entry exists for
                // index. A short last page therefore keeps the same number of cell nodes, with
                // empty boxes in the missing slots. Each cell gets the same modifier built from
                // s1(1.0f, true).
                for (index in ob.k.e1(0, 3)) {
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val cellModifier = androidx.compose.foundation.layout.n2_2.b(androidx.compose.foundation.layout.s1(1.0f, true), 1.0f)
                    val cellMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val cellKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val cellLocalMap = composerImpl.l()
                    val cellMaterialized = androidx.compose.ui.a_2.c(composer, cellModifier)
                    val cellConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(cellConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, cellMeasurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, cellLocalMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, cellKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, cellMaterialized, androidx.compose.ui.node.f_2.d)
                    // When the lookup returns null, an empty group is opened and closed under its
                    // own key. The cell box then closes with nothing inside it.
                    val homeConfigureBean = kotlin.collections.p_2.C0(index, pageItems) as HomeConfigureBean?
                    if (homeConfigureBean == null) {
                        composerImpl.d0(-820536639)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-820536638)
                        val fillSizeModifier = androidx.compose.foundation.layout.n2_2.c
                        // The click handler is rebuilt if f flags callback or the bean, or if the
                        // page test passes. If flags and 0x70 is 0x30, the xor gives 0 and (flags
                        // and 0x30) is 48, so page does not count. If it is 0x20, the xor gives
                        // 16, but (flags and 0x30) == 32 is true. If it is 0, the xor gives 48 >
                        // 32, so d(page) decides.
                        val result = composerImpl.f(callback) or composerImpl.f(homeConfigureBean) or
                            (((flags and 0x70) xor 0x30) > 32 && composerImpl.d(page) || (flags and 0x30) == 32)
                        var onClick = composerImpl.R()
                        if (result || onClick === rememberSkipped) {
                            // BindingPhoneAction captures callback, the bean, page and variant 0.
                            // The cached instance becomes the Function0 that j_2.h receives.
                            onClick = BindingPhoneAction(callback, homeConfigureBean, page, 0)
                            composerImpl.o0(onClick)
                        }
                        val clickableModifier = androidx.compose.foundation.j_2.h(
                            fillSizeModifier,
                            null,
                            null,
                            false,
                            null,
                            onClick as Function0<*>,
                            28
                        )
                        // The three text and icon values are taken from the bean on each pass. A
                        // null subtitle becomes an empty string before it reaches
                        // KingKongItemViewV3.
                        val iconUncheckedOrEmpty = homeConfigureBean.getIconUncheckedOrEmpty()
                        val moduleLocalName = homeConfigureBean.moduleLocalName
                        var subtitle = homeConfigureBean.subtitle
                        if (subtitle == null) {
                            subtitle = ""
                        }
                        KingKongItemViewV3(clickableModifier, iconUncheckedOrEmpty, moduleLocalName, subtitle, composer, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                unit
            }
            3 -> {
                val colorScheme = capturedFirst as OsColorScheme
                val context = capturedSecond as Context
                val animatedScope = receiver as androidx.compose.animation.f_2
                val topicDetail = value as TopicDetail?
                val composer = composerArg as androidx.compose.runtime.j_2
                // The header lambda is wrapped through e2.b.d on every call, capturing
                // topicDetail, animatedScope and the captured context. It is invoked inside the
                // column below, not here.
                val headerContent = e2.b.d(-1520069481, true, ComposableLambdaPage(topicDetail, animatedScope, context), composer)
                val layerColor = colorScheme.layerHigh
                val modifier = androidx.compose.ui.l_2.a
                // The column background uses the captured colorScheme.layerHigh with
                // backgroundShape, so it follows the scheme captured at creation, not the scheme
                // the composer provides.
                val backgroundModifier = androidx.compose.foundation.j_2.e(modifier, layerColor, backgroundShape)
                val columnArrangement = androidx.compose.foundation.layout.k.c
                val startAlignment = androidx.compose.ui.b.n
                val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, startAlignment, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                val nodeConstructor = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                // The f_2 setters and nodeConstructor are held in locals so that each nested node
                // below (row, title column, detail column) reuses the same five handlers.
                val measurePolicySetter = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, measurePolicySetter)
                val localMapSetter = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, columnLocalMap, localMapSetter)
                val keyHash: Int = columnKeyHash
                val keyHashSetter = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, keyHash, keyHashSetter)
                val nodeUpdater = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, nodeUpdater)
                val modifierSetter = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, columnMaterialized, modifierSetter)
                // The header gets a modifier built by n2_2.c with 1.0f and n2_2.e with 160f,
                // passed as a fixed argument, together with the flag value 54.
                headerContent.invoke(
                    androidx.compose.foundation.layout.n2_2.e(androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f), 160f),
                    composer,
                    54
                )
                val localDensity = androidx.compose.ui.platform.y0_2.h
                // This density value is the dependency for the ScrollOffsetUpdater cache further
                // down. A change reported by f rebuilds that callback.
                val density = composerImpl.j(localDensity) as h3.c_2
                val avatarSize = 56f
                var offsetState = composerImpl.R()
                if (offsetState === rememberSkipped) {
                    // The holder is created once, starting from -56 / 3, about -18.67, passed
                    // through h3.f_2. The same instance is captured by both OffsetLayoutMeasure
                    // and ScrollOffsetUpdater, which connects the row's layout block to the title
                    // column's callback.
                    offsetState = androidx.compose.runtime.p_2.z(h3.f_2(-avatarSize / 3))
                    composerImpl.o0(offsetState)
                }
                val avatarOffset = offsetState as androidx.compose.runtime.z0_2
                val horizontalPadding = 12f
                val paddedModifier = androidx.compose.foundation.layout.n2_2.c(
                    androidx.compose.foundation.layout.d_2.B(modifier, horizontalPadding, 0.0f, 2),
                    1.0f
                )
                // The layout block captures only avatarOffset and variant 0, so it is never
                // rebuilt after the first pass; density changes do not reach it.
                var measureBlock = composerImpl.R()
                if (measureBlock === rememberSkipped) {
                    measureBlock = OffsetLayoutMeasure(avatarOffset, 0)
                    composerImpl.o0(measureBlock)
                }
                // The row modifier is chained in order: paddedModifier (12 through d_2.B), the
                // x_2.l layout block, then n2_2.g with avatarSize 56. Reordering the chain changes
                // which bounds the layout block sees.
                val rowModifier = androidx.compose.foundation.layout.n2_2.g(
                    androidx.compose.ui.layout.x_2.l(paddedModifier, measureBlock as Function3<*, *, *, *>),
                    avatarSize,
                    0.0f,
                    2
                )
                val centerVertically = androidx.compose.ui.b.l
                val rowMeasurePolicy = androidx.compose.foundation.layout.h2_2.a(
                    androidx.compose.foundation.layout.k.a,
                    centerVertically,
                    composer,
                    48
                )
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocalMap = composerImpl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, measurePolicySetter)
                androidx.compose.runtime.p_2.H(composer, rowLocalMap, localMapSetter)
                // Unlike the outer column, which uses separate p_2.H and p_2.D calls, this node
                // passes the key hash, keyHashSetter and nodeUpdater to a single call. The
                // modifier write still follows it.
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(rowKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                androidx.compose.runtime.p_2.H(composer, rowMaterialized, modifierSetter)
                val requestBuilder = h9.c_2(context)
                // The icon may be null when topicDetail is null; the request is still built and
                // shown. Width and height both come from the same l0(avatarSize) result truncated
                // by toInt.
                requestBuilder.c = topicDetail?.icon
                h9.g_2.a(requestBuilder, true)
                val imageDensity = composerImpl.j(localDensity) as h3.c_2
                requestBuilder.e(ob.f_2.d(imageDensity.l0(avatarSize).toInt(), imageDensity.l0(avatarSize).toInt()))
                val imageRequest = requestBuilder.a()
                val painter = androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
                // The avatar is clipped with cornerShape(0.0f, 3) after n2_2.j sizes it to 56. The
                // painter built from v_2.e is the third argument.
                coil3.compose.k.c(
                    imageRequest,
                    clipWithShape(androidx.compose.foundation.layout.n2_2.j(modifier, avatarSize), cornerShape(0.0f, 3)),
                    painter,
                    androidx.compose.ui.layout.g_2.a,
                    composer,
                    4144,
                    6,
                    31728
                )
                // Without a topicDetail, only the avatar is emitted in the row. Each branch opens
                // a group under its own key and closes it, so the group sequence differs between
                // the two states.
                if (topicDetail == null) {
                    composerImpl.d0(529107972)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(529107973)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(modifier, horizontalPadding))
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = androidx.compose.foundation.layout.s1(1.0f, true)
                    // The callback is rebuilt only when f reports a density change. avatarSize and
                    // avatarOffset stay the same across passes.
                    val densityChanged = composerImpl.f(density)
                    var positionCallback = composerImpl.R()
                    if (densityChanged || positionCallback === rememberSkipped) {
                        positionCallback = ScrollOffsetUpdater(avatarSize, density, avatarOffset, 0)
                        composerImpl.o0(positionCallback)
                    }
                    val titleColumnModifier = androidx.compose.ui.layout.x_2.q(weightModifier, positionCallback as Function1<*, *>)
                    val titleMeasurePolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, startAlignment, composer, 0)
                    val titleKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val titleLocalMap = composerImpl.l()
                    val titleMaterialized = androidx.compose.ui.a_2.c(composer, titleColumnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, titleMeasurePolicy, measurePolicySetter)
                    androidx.compose.runtime.p_2.H(composer, titleLocalMap, localMapSetter)
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(titleKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                    androidx.compose.runtime.p_2.H(composer, titleMaterialized, modifierSetter)
                    // The title joins "# " and topicDetail.name through c1_2.k. The call below
                    // limits it to one line.
                    val title = androidx.compose.runtime.c1_2.k("# ", topicDetail.name)
                    val bodyStyle = CustomFont.bodyStyle
                    val medium = CustomFontWeight.medium
                    // The title color is read from LocalOsColorScheme through the composer, while
                    // the description further down uses the captured colorScheme. The two differ
                    // if the provided scheme differs from the captured one.
                    androidx.compose.material3.s4.b(
                        title, modifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        x2.u0_2.a(
                            bodyStyle,
                            (composerImpl.j(LocalOsColorScheme) as OsColorScheme).textSecondary,
                            0L, medium, null, null, 0L, null, null, 0, 0L, null, null, 16777210
                        ),
                        composer, 48, 24960, 110588
                    )
                    // p(true) closes the title column, and p(false) then closes the non-null group
                    // opened above it. Swapping the two calls would break the nesting.
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                // This closes the avatar row. It runs on both the null and the non-null paths.
                composerImpl.p(true)
                // A second null check adds the tag and description column under the row. Without a
                // topic, the header is just the header box, the avatar row and the trailing
                // spacer.
                if (topicDetail == null) {
                    composerImpl.d0(2076517396)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(2076517397)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, horizontalPadding))
                    val detailModifier = androidx.compose.foundation.layout.d_2.B(modifier, horizontalPadding, 0.0f, 2)
                    val detailMeasurePolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, startAlignment, composer, 0)
                    val detailKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val detailLocalMap = composerImpl.l()
                    val detailMaterialized = androidx.compose.ui.a_2.c(composer, detailModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, detailMeasurePolicy, measurePolicySetter)
                    androidx.compose.runtime.p_2.H(composer, detailLocalMap, localMapSetter)
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(detailKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                    androidx.compose.runtime.p_2.H(composer, detailMaterialized, modifierSetter)
                    // The tag item content captures colorScheme with variant 3. It is passed into
                    // ComposableLambdaPage variant 5 together with topicDetail, and that lambda is
                    // handed to d_2.c with 12 and 6 passed through k.g.
                    val tagContent = e2.b.d(1735524980, true, ComposeLambda4(colorScheme, 3), composer)
                    androidx.compose.foundation.layout.d_2.c(
                        null,
                        androidx.compose.foundation.layout.k.g(horizontalPadding),
                        androidx.compose.foundation.layout.k.g(6f),
                        androidx.compose.ui.b.k,
                        0,
                        0,
                        e2.b.d(-1894670975, true, ComposableLambdaPage(5, tagContent, topicDetail), composer),
                        composer,
                        1576368,
                        49
                    )
                    var description = topicDetail.description
                    // A blank-length description is treated like a missing one: both "" and null
                    // become null and skip the text and its 16 spacer.
                    if (description == null || description.length == 0) {
                        description = null
                    }
                    if (description == null) {
                        composerImpl.d0(-441727697)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-441727696)
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 16f))
                        // The description text is capped at two lines and colored from the
                        // captured colorScheme.textSecondary.
                        androidx.compose.material3.s4.b(
                            description, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                            x2.u0_2.a(
                                CustomFont.defaultStyle,
                                colorScheme.textSecondary,
                                0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214
                            ),
                            composer, 0, 24960, 110590
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                // The 8 spacer is added on both paths, just before p(true) closes the outer
                // column.
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 8f))
                composerImpl.p(true)
                unit
            }
            else -> {
                val colorScheme = capturedFirst as OsColorScheme
                val profileModel = capturedSecond as UserProfilePageModel
                val userInfo = value as UserInfo?
                val composer = composerArg as androidx.compose.runtime.j_2
                // A new ComposeSlotFunction(19) is built on every call, not cached. It is invoked
                // below to produce a modifier.
                val backgroundSlot = ComposeSlotFunction(19)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // An empty group is opened and closed right away under a fixed key, before any
                // node is emitted.
                composerImpl.d0(-1792788904)
                composerImpl.p(false)
                val layerColor = colorScheme.layerHigh
                val modifier = androidx.compose.ui.l_2.a
                val backgroundModifier = androidx.compose.foundation.j_2.e(modifier, layerColor, backgroundShape)
                val columnArrangement = androidx.compose.foundation.layout.k.c
                val startAlignment = androidx.compose.ui.b.n
                val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, startAlignment, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                val nodeConstructor = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                val measurePolicySetter = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, measurePolicySetter)
                val localMapSetter = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, columnLocalMap, localMapSetter)
                val keyHash: Int = columnKeyHash
                val keyHashSetter = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, keyHash, keyHashSetter)
                val nodeUpdater = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, nodeUpdater)
                val modifierSetter = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, columnMaterialized, modifierSetter)
                val headerModifier = androidx.compose.foundation.layout.n2_2.e(
                    androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f),
                    160f
                )
                // The header box is 160 high and full width, matching the header height used in
                // case 3. It stays open until after the rank row is emitted.
                val headerMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val headerKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val headerLocalMap = composerImpl.l()
                val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, headerMeasurePolicy, measurePolicySetter)
                androidx.compose.runtime.p_2.H(composer, headerLocalMap, localMapSetter)
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(headerKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                androidx.compose.runtime.p_2.H(composer, headerMaterialized, modifierSetter)
                // Two nested groups surround the slot call and are both closed by the two p(false)
                // calls that follow it. slotModifier is n2_2.c chained through w with the modifier
                // the slot returns.
                composerImpl.d0(37675271)
                val fillSizeModifier: androidx.compose.ui.o_2 = androidx.compose.foundation.layout.n2_2.c
                composerImpl.d0(425060661)
                val slotModifier = fillSizeModifier.w(backgroundSlot.invoke(composer, 0) as androidx.compose.ui.o_2)
                composerImpl.p(false)
                composerImpl.p(false)
                androidx.compose.foundation.layout.r.a(slotModifier, composer, 0)
                // The rank row exists only when userInfo is non-null. With null, the header box
                // holds just the slot-decorated box.
                if (userInfo == null) {
                    composerImpl.d0(1168234350)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(1168234351)
                    val bottomAlignment = androidx.compose.ui.b.i
                    val alignedModifier = androidx.compose.foundation.layout.w_2.a.a(modifier, bottomAlignment)
                    val rankPadding = 12f
                    // The rank row modifier is built from alignedModifier through d_2.D with 90,
                    // 0, 12 and 8, then n2_2.e with 28, then n2_2.c with 1.0f.
                    // fadeOutHorizontal_6a0pyJM then receives it with the same 12 as rankPadding.
                    val rankModifier = androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.layout.n2_2.e(
                            androidx.compose.foundation.layout.d_2.D(alignedModifier, 90f, 0.0f, rankPadding, 8f, 2),
                            28f
                        ),
                        1.0f
                    )
                    val horizontalAlignment = androidx.compose.ui.b.q
                    val fadedModifier = fadeOutHorizontal_6a0pyJM(rankModifier, horizontalAlignment, rankPadding, composer, 432, 0)
                    val rankArrangement = androidx.compose.foundation.layout.k.h(6f, horizontalAlignment)
                    // The row content is rebuilt when h reports a change to userInfo, so a new
                    // UserInfo instance replaces DispatchingLambda variant 6.
                    val infoChanged = composerImpl.h(userInfo)
                    var rowContent = composerImpl.R()
                    if (infoChanged || rowContent === rememberSkipped) {
                        rowContent = DispatchingLambda(userInfo, 6)
                        composerImpl.o0(rowContent)
                    }
                    androidx.compose.foundation.lazy.t_2.c(
                        fadedModifier,
                        null,
                        null,
                        rankArrangement,
                        null,
                        null,
                        false,
                        null,
                        rowContent as Function1<*, *>,
                        composer,
                        24576,
                        494
                    )
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                val localDensity = androidx.compose.ui.platform.y0_2.h
                val density = composerImpl.j(localDensity) as h3.c_2
                // With 72 as the avatar size, the offset holder starts at -72 / 3 = -24, and the
                // row height below is 72.
                val avatarSize = 72f
                var offsetState = composerImpl.R()
                if (offsetState === rememberSkipped) {
                    offsetState = androidx.compose.runtime.p_2.z(h3.f_2(-avatarSize / 3))
                    composerImpl.o0(offsetState)
                }
                val avatarOffset = offsetState as androidx.compose.runtime.z0_2
                val horizontalPadding = 12f
                val paddedModifier = androidx.compose.foundation.layout.n2_2.c(
                    androidx.compose.foundation.layout.d_2.B(modifier, horizontalPadding, 0.0f, 2),
                    1.0f
                )
                var measureBlock = composerImpl.R()
                if (measureBlock === rememberSkipped) {
                    // Variant 1 of the layout block is cached once, just like variant 0 in case 3.
                    measureBlock = OffsetLayoutMeasure(avatarOffset, 1)
                    composerImpl.o0(measureBlock)
                }
                val rowModifier = androidx.compose.foundation.layout.n2_2.g(
                    androidx.compose.ui.layout.x_2.l(paddedModifier, measureBlock as Function3<*, *, *, *>),
                    avatarSize,
                    0.0f,
                    2
                )
                val centerVertically = androidx.compose.ui.b.l
                val rowArrangement = androidx.compose.foundation.layout.k.a
                val rowMeasurePolicy = androidx.compose.foundation.layout.h2_2.a(rowArrangement, centerVertically, composer, 48)
                val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val rowLocalMap = composerImpl.l()
                val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, measurePolicySetter)
                androidx.compose.runtime.p_2.H(composer, rowLocalMap, localMapSetter)
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(rowKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                androidx.compose.runtime.p_2.H(composer, rowMaterialized, modifierSetter)
                val avatarBoxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                val avatarKeyHash = java.lang.Long.hashCode(composerImpl.T)
                val avatarLocalMap = composerImpl.l()
                val avatarMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, avatarBoxPolicy, measurePolicySetter)
                androidx.compose.runtime.p_2.H(composer, avatarLocalMap, localMapSetter)
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(avatarKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                androidx.compose.runtime.p_2.H(composer, avatarMaterialized, modifierSetter)
                // The avatar shrinks to fit inside the badge frame when a badge is shown
                val avatarImageSize: Float
                if ((if (userInfo != null) userInfo.badgeImage else null) != null) {
                    // With avatarSize 72, a badge gives an image size of 0.68 * 72 = 48.96.
                    // Without a badge the image keeps the full 72.
                    avatarImageSize = 0.68f * avatarSize
                } else {
                    avatarImageSize = avatarSize * 1.0f
                }
                val localContext = androidx.compose.ui.platform.a0_2.b
                // This branch has no captured Context, so it is read from the composer through
                // a0_2.b. The badge request below reuses it.
                val context = composerImpl.j(localContext) as Context
                val requestBuilder = h9.c_2(context)
                requestBuilder.c = if (userInfo != null) userInfo.avatar else null
                h9.g_2.a(requestBuilder, true)
                val imageDensity = composerImpl.j(localDensity) as h3.c_2
                // The request size follows avatarImageSize, so a badged avatar is requested at
                // l0(48.96) in both dimensions rather than l0(72).
                requestBuilder.e(ob.f_2.d(imageDensity.l0(avatarImageSize).toInt(), imageDensity.l0(avatarImageSize).toInt()))
                val imageRequest = requestBuilder.a()
                val painter = androidx.compose.ui.graphics.painter.b(androidx.compose.ui.graphics.v_2.e)
                val avatarModifier = androidx.compose.ui.draw.g_2.b(
                    androidx.compose.foundation.layout.n2_2.j(modifier, avatarImageSize),
                    k1.f_2.a
                )
                // ServiceFactory(25) is cached once and never rebuilt. A later userInfo change
                // keeps the first click handler.
                var onAvatarClick = composerImpl.R()
                if (onAvatarClick === rememberSkipped) {
                    onAvatarClick = ServiceFactory(25)
                    composerImpl.o0(onAvatarClick)
                }
                coil3.compose.k.c(
                    imageRequest,
                    androidx.compose.foundation.j_2.i(avatarModifier, null, false, onAvatarClick as Function0<*>, 15),
                    painter,
                    androidx.compose.ui.layout.g_2.a,
                    composer,
                    4144,
                    6,
                    31728
                )
                // The badge image is drawn after the avatar in the same box, sized to the full 72.
                // A null userInfo or a null badgeImage skips it.
                val badgeImage: String?
                if (userInfo != null) {
                    badgeImage = userInfo.badgeImage
                } else {
                    badgeImage = null
                }
                if (badgeImage == null) {
                    composerImpl.d0(1085949613)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(1085949614)
                    val badgeRequestBuilder = h9.c_2(context)
                    badgeRequestBuilder.c = badgeImage
                    val badgeDensity = composerImpl.j(localDensity) as h3.c_2
                    // The badge request sets its size before g_2.a, while the avatar request calls
                    // g_2.a first. Both calls act on a builder that has not yet been built.
                    badgeRequestBuilder.e(ob.f_2.d(badgeDensity.l0(avatarSize).toInt(), badgeDensity.l0(avatarSize).toInt()))
                    h9.g_2.a(badgeRequestBuilder, true)
                    coil3.compose.k.a(
                        badgeRequestBuilder.a(),
                        null,
                        androidx.compose.foundation.layout.n2_2.j(modifier, avatarSize),
                        null,
                        null,
                        composer,
                        432,
                        2040
                    )
                    composerImpl.p(false)
                }
                composerImpl.p(true)
                // The name and signature column appears only when userInfo is non-null. The avatar
                // box is emitted either way.
                if (userInfo == null) {
                    composerImpl.d0(1654811170)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(1654811171)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(modifier, horizontalPadding))
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The clamp expression always yields 1.0f, since 1.0f is never above
                    // Float.MAX_VALUE.
                    val weightModifier = androidx.compose.foundation.layout.s1(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                        true
                    )
                    val densityChanged = composerImpl.f(density)
                    var positionCallback = composerImpl.R()
                    if (densityChanged || positionCallback === rememberSkipped) {
                        // ScrollOffsetUpdater variant 1 shares avatarOffset with the variant 1
                        // layout block. It is rebuilt only when density changes.
                        positionCallback = ScrollOffsetUpdater(avatarSize, density, avatarOffset, 1)
                        composerImpl.o0(positionCallback)
                    }
                    val infoColumnModifier = androidx.compose.ui.layout.x_2.q(weightModifier, positionCallback as Function1<*, *>)
                    val infoColumnPolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, startAlignment, composer, 0)
                    val infoKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val infoLocalMap = composerImpl.l()
                    val infoMaterialized = androidx.compose.ui.a_2.c(composer, infoColumnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, infoColumnPolicy, measurePolicySetter)
                    androidx.compose.runtime.p_2.H(composer, infoLocalMap, localMapSetter)
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(infoKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                    androidx.compose.runtime.p_2.H(composer, infoMaterialized, modifierSetter)
                    val nameRowPolicy = androidx.compose.foundation.layout.h2_2.a(rowArrangement, androidx.compose.ui.b.k, composer, 54)
                    val nameKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val nameLocalMap = composerImpl.l()
                    val nameMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, nameRowPolicy, measurePolicySetter)
                    androidx.compose.runtime.p_2.H(composer, nameLocalMap, localMapSetter)
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(nameKeyHash, composer, keyHashSetter, composer, nodeUpdater)
                    androidx.compose.runtime.p_2.H(composer, nameMaterialized, modifierSetter)
                    val nickName = userInfo.nickName
                    val bodyStyle = CustomFont.bodyStyle
                    val medium = CustomFontWeight.medium
                    val localColorScheme = LocalOsColorScheme
                    val nameStyle = x2.u0_2.a(
                        bodyStyle,
                        (composerImpl.j(localColorScheme) as OsColorScheme).textSecondary,
                        0L, medium, null, null, 0L, null, null, 0, 0L, null, null, 16777210
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The nickname is limited to one line and gets s1(1.0f, false), so the 2
                    // spacer and the 20-sized level icon follow it in the same row.
                    androidx.compose.material3.s4.b(
                        nickName,
                        androidx.compose.foundation.layout.s1(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, false),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        nameStyle,
                        composer, 0, 24960, 110588
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(modifier, 2f))
                    // The level icon gets its Context from the composer again rather than reusing
                    // context. userInfo.levelIcon may be null and is passed as is.
                    val levelRequestBuilder = h9.c_2(composerImpl.j(localContext) as Context)
                    levelRequestBuilder.c = userInfo.levelIcon
                    h9.g_2.a(levelRequestBuilder, true)
                    coil3.compose.k.a(
                        levelRequestBuilder.a(),
                        null,
                        androidx.compose.foundation.layout.n2_2.j(modifier, 20f),
                        null,
                        null,
                        composer,
                        432,
                        2040
                    )
                    composerImpl.p(true)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 4f))
                    val signature = userInfo.signature
                    // A missing signature is shown as "-", so the second line never collapses. It
                    // is capped at two lines in textTertiary.
                    val signatureText = if (signature == null) "-" else signature
                    val defaultStyle = CustomFont.defaultStyle
                    val regular = CustomFontWeight.regular
                    androidx.compose.material3.s4.b(
                        signatureText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        x2.u0_2.a(
                            defaultStyle,
                            (composerImpl.j(localColorScheme) as OsColorScheme).textTertiary,
                            0L, regular, null, null, 0L, null, null, 0, 0L, null, null, 16777210
                        ),
                        composer, 0, 24960, 110590
                    )
                    // p(true) closes the info column, and p(false) closes the non-null group; the
                    // name row was already closed after the level icon.
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
                // This closes the avatar row on both paths. The 12 spacer and ProfileStats follow
                // it inside the outer column.
                composerImpl.p(true)
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, horizontalPadding))
                // profileModel is used only here, and ProfileStats is emitted whether or not
                // userInfo is null. The final p(true) then closes the outer column.
                ProfileStats(profileModel, composer, 0)
                composerImpl.p(true)
                unit
            }
        }
    }
}
