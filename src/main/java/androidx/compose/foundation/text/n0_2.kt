/*
 * Holds a selector, one captured object and a boolean, and runs one of several composable bodies
 * from invoke according to the selector, passing the boolean on to whichever body runs. Selectors
 * 0, 1, 3 and 4 cast the captured object and hand it, with the boolean, to a single composable
 * function. Selector 2 builds a screen with a gradient background, a top bar whose color is built
 * from a scroll-derived value, and a scrolling column of configured sections. Selector 5 builds a
 * column with a themed header and a horizontal pager of configured tabs, and any other selector
 * wraps captured content in OsColorSchemeProvider. The captured object's type must match the
 * selector, because each branch casts it with as; selectors 2, 5 and the fallback also cast
 * changedArg to Int, while the others ignore it.
 */
package androidx.compose.foundation.text

import android.content.Context
import androidx.compose.material3.s4
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.SignTaskItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.indep.user.LoginRegisterPageKt
import com.transsion.tecnospot.ui.member.MinePageV2Kt
import com.transsion.tecnospot.ui.member.SignPageKt
import com.transsion.tecnospot.ui.member.SignPageModel
import com.transsion.tecnospot.ui.member.WidgetsKt
import com.transsion.tecnospot.ui.others.MainBottomNavBarModel
import com.transsion.tecnospot.ui.others.MinePageKt
import com.transsion.tecnospot.ui.post.ForumPageKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt
import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext

// Several composable lambda bodies in one class; [kind] selects which body runs.
class n0_2 : xq.n_2 {
    /**
     * Set once at construction and read on every invoke; values 0 to 5 have their own branches,
     * and every other value falls to the content-wrapping branch.
     */
    val kind: Int
    /**
     * The one object each branch casts to its own type: a selection.q0_2 for 0, an xq.k for 1, a
     * Context for 2, a SignTaskItem for 3, a SignPageModel for 4, a nullable MainBottomNavBarModel
     * for 5, and xq.n_2 content otherwise; a mismatched type makes invoke throw
     * ClassCastException.
     */
    val captured: Any?
    val enabled: Boolean

    /**
     * Fixes the selector to 5, so the captured value is the nav bar model that branch reads, and
     * it may be null.
     */
    constructor(captured: MainBottomNavBarModel?, enabled: Boolean) {
        kind = 5
        this.captured = captured
        this.enabled = enabled
    }

    /**
     * Takes captured before enabled and leaves the selector to the caller; flags takes no part in
     * the object's state.
     */
    constructor(captured: Any?, enabled: Boolean, flags: Int, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.enabled = enabled
    }

    /**
     * Stores the same three fields as the other general constructors, with enabled given first.
     */
    constructor(enabled: Boolean, captured: Any?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.captured = captured
    }

    /**
     * Like the three-argument form, with an extra flags value that is not kept.
     */
    constructor(enabled: Boolean, captured: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.captured = captured
    }

    /**
     * Casts composerArg and, for some selectors, changedArg, runs the chosen body, and returns
     * jq.v_2.a from every branch, so nothing else flows back to the caller.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val selector = kind
        // Sentinel compared against each cached slot read in branches 2 and 5: a slot equal to it
        // is treated as empty, so its value is built and stored through o0.
        val emptySlot = androidx.compose.runtime.i_2.a
        val flag = enabled
        val unit = jq.v_2.a
        val target = captured
        when (selector) {
            0 -> {
                val selectionManager = target as androidx.compose.foundation.text.selection.q0_2
                val composer = composerArg as androidx.compose.runtime.j_2
                // Selector 0 passes the captured value first and the flag second, and always gives
                // p_2.K(1) as the last argument, whatever change bits the caller had.
                l0_2.k(selectionManager, flag, composer, androidx.compose.runtime.p_2.K(1))
                return unit
            }
            1 -> {
                val callback = target as xq.k
                val composer = composerArg as androidx.compose.runtime.j_2
                // Unlike selector 0, the flag goes first and the captured xq.k second, with
                // p_2.K(49) as the fixed last argument.
                LoginRegisterPageKt.LoginRegisterSection(flag, callback, composer, androidx.compose.runtime.p_2.K(49))
                return unit
            }
            2 -> {
                val context = target as Context
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                // Only the low two bits decide updated: changed 2 (binary 10) gives false, while
                // 0, 1 or 3 give true; stableBit keeps bit 0, so changed 3 yields stableBit 1 and
                // updated true.
                val updated = (changed and 3) != 2
                val stableBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // When this check fails, the whole screen is skipped and the else branch calls X
                // instead; when it passes, every node below is emitted in this one call.
                if (composerImpl.U(stableBit, updated)) {
                    // Read once here for the site card near the bottom; the top bar calls
                    // getIndependentSite again on its own for the cart button.
                    val model: IndependentSiteModel? = SpecialModel.Companion.getInstance().getIndependentSite()
                    val direction = composerImpl.j(androidx.compose.ui.platform.y0_2.n) as LayoutDirection
                    androidx.compose.foundation.j_2.o(composer)
                    val colorScheme = OsColorScheme.Companion
                    val baseColor = androidx.compose.ui.graphics.e0.e(4293390335L)
                    // Four fixed colors, each run through autoDarkModeColor2 so the list can
                    // differ between light and dark schemes; the list feeds the background draw
                    // lambda below.
                    val gradientColors = listOf(
                        androidx.compose.ui.graphics.v_2(colorScheme.autoDarkModeColor2_G_lzOSY(baseColor, null, false, false, null, composer, 196614, 15)),
                        androidx.compose.ui.graphics.v_2(colorScheme.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4293125114L), null, false, false, null, composer, 196614, 15)),
                        androidx.compose.ui.graphics.v_2(colorScheme.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4294180351L), null, false, false, null, composer, 196614, 15)),
                        androidx.compose.ui.graphics.v_2(colorScheme.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4294375929L), null, false, false, null, composer, 196614, 15))
                    )
                    val scrollState = androidx.compose.foundation.j_2.p(composer)
                    // Built only when the slot is empty and never rebuilt, since no change check
                    // guards it; it wraps ScrollStateLambda over the same scrollState that later
                    // makes the content column scroll.
                    var scrollAlphaSlot = composerImpl.R()
                    if (scrollAlphaSlot == emptySlot) {
                        scrollAlphaSlot = androidx.compose.runtime.p_2.o(com.transsion.tecnospot.ui.member.ScrollStateLambda(scrollState, 1))
                        composerImpl.o0(scrollAlphaSlot)
                    }
                    val scrollAlpha = scrollAlphaSlot as androidx.compose.runtime.o2_2
                    val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                    // Uses the non-short-circuit or, so both checks run on every pass even when
                    // the first is true; the draw lambda is rebuilt if the direction ordinal check
                    // or the gradient list check is true.
                    val drawChanged = composerImpl.d(direction.ordinal) or composerImpl.f(gradientColors)
                    var drawSlot = composerImpl.R()
                    if (drawChanged || drawSlot == emptySlot) {
                        drawSlot = com.transsion.tecnospot.ui.member.DirectionColorsLambda(2, direction, gradientColors)
                        composerImpl.o0(drawSlot)
                    }
                    val backgroundModifier = androidx.compose.ui.draw.g_2.d(fillMaxSize, drawSlot as xq.k)
                    val verticalArrangement = androidx.compose.foundation.layout.k.c
                    val startAlignment = androidx.compose.ui.b.n
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement, startAlignment, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val columnLocals = composerImpl.l()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // Emission order for the outer column, reused for the row, box and content
                    // column: h0, then k with the node factory when S is true or r0 otherwise,
                    // then the measure policy, locals, key hash, D, and last the modifier.
                    composerImpl.h0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, columnKeyHash, setKeyHash)
                    val keyHashUpdate = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, keyHashUpdate)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier)
                    // Read once; every click lambda below captures this controller, and each of
                    // their cache checks includes h(controller).
                    val controller = composerImpl.j(FlutterNavKt.LocalNavigatorController) as NavigatorController
                    // Reading scrollAlpha.value here builds the bar color from v_2.f and that
                    // value as a float, and autoDarkModeColor2 then adjusts it in the same way as
                    // the gradient colors.
                    val barColor = colorScheme.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, (scrollAlpha.value as Number).toFloat()), null, false, false, null, composer, 196608, 15)
                    val rectShape = androidx.compose.ui.graphics.e0.b_3
                    val emptyModifier = androidx.compose.ui.l_2.a
                    val barModifier = androidx.compose.foundation.layout.n2_2.e(androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.E(androidx.compose.foundation.j_2.e(emptyModifier, barColor, rectShape)), 1.0F), 54)
                    val horizontalPadding = 12f
                    // The same 12 value is reused as the base of the bottom spacer at the end of
                    // the content column.
                    val paddedBarModifier = androidx.compose.foundation.layout.d_2.B(barModifier, horizontalPadding, 0.0F, 2)
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.k.h(2, androidx.compose.ui.b.q), androidx.compose.ui.b.k, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocals = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, paddedBarModifier)
                    composerImpl.h0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, rowLocals, setLocals)
                    // The row and every later node use ComposeNodeHelper.setCompositeKeyHash where
                    // the outer column called H with the key hash and then D separately.
                    com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeHelper.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier)
                    // The leading icon exists only when enabled is true, inside a box modified
                    // with weight 1 and fill true.
                    if (flag) {
                        // Each branch calls d0 with its own key and then p(false), so the calls
                        // stay paired whichever way flag goes; the true branch adds one p(true)
                        // after the box's content.
                        composerImpl.d0(-1922289047)
                        if (!(1.0F > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero")
                        }
                        val weight = androidx.compose.foundation.layout.s1(1.0F, true)
                        val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.d, false)
                        val boxKeyHash = java.lang.Long.hashCode(composerImpl.T)
                        val boxLocals = composerImpl.l()
                        val boxModifier = androidx.compose.ui.a_2.c(composer, weight)
                        composerImpl.h0()
                        if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                        androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                        androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals)
                        com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeHelper.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                        androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)
                        val iconColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).iconColor
                        val iconSize = t.e_2.C(20.5)
                        val iconFont = TranIconFont.Companion.getFontFamily()
                        val iconStyle = x2.u0_2(iconColor, iconSize, null, null, iconFont, 0L, null, null, 0, 0, 0L, null, null, 16777180)
                        val leadingIconModifier = androidx.compose.ui.draw.g_2.b(UtilKt.iconModifier(emptyModifier), k1.f_2.a)
                        val leadingChanged = composerImpl.h(controller)
                        var leadingOnClick = composerImpl.R()
                        // Rebuilt only when the controller check is true or the slot is empty;
                        // otherwise the cached NavigatorLambda is reused, so the click handler
                        // keeps the same identity across passes.
                        if (leadingChanged || leadingOnClick == emptySlot) {
                            leadingOnClick = com.transsion.tecnospot.ui.member.NavigatorLambda(controller, 8)
                            composerImpl.o0(leadingOnClick)
                        }
                        s4.b("\ue907", androidx.compose.foundation.layout.d_2.z(UtilKt.clickableIcon(leadingIconModifier, 0L, leadingOnClick as xq.a_2, 3), 4), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, composer, 6, 0, 131068)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1921472197)
                        composerImpl.p(false)
                    }
                    // Built again for the action icon with the same color, size and font as the
                    // leading icon's style, so both icons match.
                    val iconColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).iconColor
                    val iconSize = t.e_2.C(20.5)
                    val iconFont = TranIconFont.Companion.getFontFamily()
                    val iconStyle = x2.u0_2(iconColor, iconSize, null, null, iconFont, 0L, null, null, 0, 0, 0L, null, null, 16777180)
                    val actionIconModifier = androidx.compose.ui.draw.g_2.b(emptyModifier, k1.f_2.a)
                    // Both h checks run (non-short-circuit or), and the lambda is rebuilt if
                    // either the controller or the context check is true.
                    val actionChanged = composerImpl.h(controller) or composerImpl.h(context)
                    var actionOnClick = composerImpl.R()
                    if (actionChanged || actionOnClick == emptySlot) {
                        actionOnClick = com.transsion.tecnospot.ui.member.NavigatorContextLambda(5, controller, context)
                        composerImpl.o0(actionOnClick)
                    }
                    s4.b("\ue97e", androidx.compose.foundation.layout.d_2.z(UtilKt.clickableIcon(actionIconModifier, 0L, actionOnClick as xq.a_2, 3), 4), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, composer, 6, 0, 131068)
                    // The cart button appears only while getIndependentSite returns non-null at
                    // this moment; the message button after it is always shown.
                    if (SpecialModel.Companion.getInstance().getIndependentSite() != null) {
                        composerImpl.d0(-1920164586)
                        WidgetsKt.CartButton("mine", composer, 6)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1920098277)
                        composerImpl.p(false)
                    }
                    MinePageKt.MessageButton("mine", null, composer, 6, 2)
                    // Pairs with the row's h0, after the last row child.
                    composerImpl.p(true)
                    val fullWidth = androidx.compose.foundation.layout.n2_2.c(emptyModifier, 1.0F)
                    if (!(1.0F > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The content column fills the width, takes weight 1, and scrolls with the
                    // same scrollState whose derived value colors the bar.
                    val scrollModifier = androidx.compose.foundation.j_2.q(fullWidth.w(androidx.compose.foundation.layout.s1(1.0F, true)), scrollState, true)
                    val contentPolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement, startAlignment, composer, 0)
                    val contentKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val contentLocals = composerImpl.l()
                    val contentModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
                    composerImpl.h0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                    androidx.compose.runtime.p_2.H(composer, contentPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, contentLocals, setLocals)
                    com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeHelper.setCompositeKeyHash(contentKeyHash, composer, setKeyHash, composer, keyHashUpdate)
                    androidx.compose.runtime.p_2.H(composer, contentModifier, setModifier)
                    composerImpl.d0(-297490879)
                    // Promotion buttons are filtered from the current configures on every pass
                    // with no caching, unlike the top modules below.
                    val configures = SpecialModel.Companion.getInstance().getHomeConfigures()
                    val location = HomeConfigureBean.Companion.ModuleLocation.MinePromotionButtons
                    MinePageV2Kt.MinePromotionButtons(androidx.compose.runtime.p_2.F(HomeConfigureBean.Companion.filterByLocation(configures, location), composer), composer, 6)
                    composerImpl.p(false)
                    // Without a site model this branch emits nothing; with one, the card is
                    // preceded by the same d_2.g call with 10 that separates the other sections.
                    if (model == null) {
                        composerImpl.d0(-631868899)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-631868898)
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(emptyModifier, 10))
                        MinePageV2Kt.IndependentSiteCard(model, composer, 0)
                        composerImpl.p(false)
                    }
                    composerImpl.d0(-297472837)
                    val topConfigures = SpecialModel.Companion.getInstance().getHomeConfigures()
                    // The filtered top-module list is cached, wrapped by p_2.z, and filtered again
                    // only when the configures check is true or the slot is empty; its value is
                    // read back as a List.
                    val topChanged = composerImpl.f(topConfigures)
                    var topModulesSlot = composerImpl.R()
                    if (topChanged || topModulesSlot == emptySlot) {
                        topModulesSlot = androidx.compose.runtime.p_2.z(HomeConfigureBean.Companion.filterByLocation(topConfigures, HomeConfigureBean.Companion.ModuleLocation.MineAreaTop))
                        composerImpl.o0(topModulesSlot)
                    }
                    val topModules = topModulesSlot as androidx.compose.runtime.z0_2
                    // An empty top-module list emits nothing at all, not even the d_2.g separator,
                    // so no extra gap is left.
                    if (!(topModules.value as List<*>).isEmpty()) {
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(emptyModifier, 10))
                        val topClickChanged = composerImpl.h(context) or composerImpl.h(controller)
                        var topOnClick = composerImpl.R()
                        if (topClickChanged || topOnClick == emptySlot) {
                            topOnClick = com.transsion.tecnospot.ui.member.ContextNavigatorLambda(context, controller)
                            composerImpl.o0(topOnClick)
                        }
                        MinePageV2Kt.MineAreaTop(topModules, topOnClick as xq.n_2, composer, 0)
                    }
                    composerImpl.p(false)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(emptyModifier, 10))
                    MinePageV2Kt.MineMenuList(composer, 0)
                    val bottomInset: Float
                    // The last d_2.g call gets 12 + bottomInset, so with flag false it is exactly
                    // 12, and with flag true and an inset of 24 it becomes 36.
                    if (flag) {
                        composerImpl.d0(-630758230)
                        bottomInset = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e, composer).a()
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-630597619)
                        composerImpl.p(false)
                        bottomInset = 0f
                    }
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(emptyModifier, horizontalPadding + bottomInset))
                    // These two p(true) calls pair with the content column's h0 and then the outer
                    // column's h0, in the reverse of the order they were opened.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    // Reached when the U check fails; no nodes are emitted in this pass.
                    composerImpl.X()
                }
                return unit
            }
            3 -> {
                val item = target as SignTaskItem
                val composer = composerArg as androidx.compose.runtime.j_2
                // Passes the task item first and the flag second, with p_2.K(1) as the fixed last
                // argument.
                SignPageKt.SignTaskRow(item, flag, composer, androidx.compose.runtime.p_2.K(1))
                return unit
            }
            4 -> {
                val model = target as SignPageModel
                val composer = composerArg as androidx.compose.runtime.j_2
                // The flag goes first and the model second; the fixed last argument here is
                // p_2.K(55).
                SignPageKt.SignPageContent(flag, model, composer, androidx.compose.runtime.p_2.K(55))
                return unit
            }
            5 -> {
                // Nullable: when non-null, the model alone decides whether the video tab counts as
                // selected; when null, the name of the current pager tab decides.
                val model = target as MainBottomNavBarModel?
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val updated = (changed and 3) != 2
                val stableBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(stableBit, updated)) {
                    val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                    // Same emission sequence as branch 2's outer column, but with no background
                    // and 6 as the last argument to z_2.a.
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val locals = composerImpl.l()
                    val columnModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.r0()
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, columnModifier, androidx.compose.ui.node.f_2.d)
                    composerImpl.d0(-929078747)
                    val configures = SpecialModel.Companion.getInstance().getHomeConfigures()
                    val configuresChanged = composerImpl.f(configures)
                    var tabsSlot = composerImpl.R()
                    // Filtering and the initial-tab search run only when the configures check is
                    // true or the slot is empty, and both results are cached together in one Pair
                    // so the tabs and the chosen tab always come from the same list.
                    if (configuresChanged || tabsSlot == emptySlot) {
                        val location = HomeConfigureBean.Companion.ModuleLocation.HomePageTabList
                        val tabs = HomeConfigureBean.Companion.filterByLocation(configures, location)
                        // Initial tab: the one flagged as default, else "For you", else the first one.
                        val iterator = kotlin.collections.p_2.d1(tabs).iterator()
                        var found: Any?
                        do {
                            // Elements are checked in order and the loop stops at the first whose
                            // value has isDefault true; running out of elements leaves found null.
                            val indexing = iterator as er.b
                            if (!indexing.b.hasNext()) {
                                found = null
                                break
                            }
                            found = indexing.next()
                        } while (!((found as kotlin.collections.u_2).b as HomeConfigureBean).isDefault)
                        var initialTab = found as kotlin.collections.u_2?
                        if (initialTab == null) {
                            val nameIterator = kotlin.collections.p_2.d1(tabs).iterator()
                            var named: Any?
                            do {
                                val indexing = nameIterator as er.b
                                if (!indexing.b.hasNext()) {
                                    named = null
                                    break
                                }
                                named = indexing.next()
                            } while (((named as kotlin.collections.u_2).b as HomeConfigureBean).name != "For you")
                            initialTab = named as kotlin.collections.u_2?
                            if (initialTab == null) {
                                // Reached only when no tab is default and none is named For you;
                                // the first element is taken, and an empty list yields null, which
                                // later gives initialPage 0.
                                initialTab = if (tabs.isEmpty()) null else kotlin.collections.p_2.A0(kotlin.collections.p_2.d1(tabs)) as kotlin.collections.u_2
                            }
                        }
                        val tabsAndInitial = Pair(tabs, initialTab)
                        composerImpl.o0(tabsAndInitial)
                        tabsSlot = tabsAndInitial
                    }
                    val tabsAndInitial = tabsSlot as Pair<*, *>
                    composerImpl.p(false)
                    val tabs = tabsAndInitial.component1() as List<*>
                    val initialTab = tabsAndInitial.component2() as kotlin.collections.u_2?
                    val initialPage = if (initialTab != null) initialTab.a else 0
                    val tabsChanged = composerImpl.h(tabs)
                    var pageCountSlot = composerImpl.R()
                    // The page-count lambda is cached and rebuilt only when the tabs check is
                    // true, so the pager counts against the current tabs list.
                    if (tabsChanged || pageCountSlot == emptySlot) {
                        pageCountSlot = com.transsion.tecnospot.ui.post.TabListLambda(tabs, 2)
                        composerImpl.o0(pageCountSlot)
                    }
                    val pagerState = androidx.compose.foundation.pager.m0_2.c(initialPage, pageCountSlot as xq.a_2, composer, 0, 2)
                    var scopeSlot = composerImpl.R()
                    // The coroutine scope is created once and never rebuilt; it is passed to the
                    // header lambda together with the pager state.
                    if (scopeSlot == emptySlot) {
                        scopeSlot = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer)
                        composerImpl.o0(scopeSlot)
                    }
                    val scope = scopeSlot as kotlinx.coroutines.b0_2
                    val pagerChanged = composerImpl.f(pagerState)
                    var currentPageSlot = composerImpl.R()
                    // Rebuilt whenever the pagerState check is true, so currentPage wraps the
                    // pager state in use rather than an older one.
                    if (pagerChanged || currentPageSlot == emptySlot) {
                        currentPageSlot = androidx.compose.runtime.p_2.o(com.transsion.tecnospot.ui.post.PagerStateLambda(pagerState, 0))
                        composerImpl.o0(currentPageSlot)
                    }
                    val currentPage = currentPageSlot as androidx.compose.runtime.o2_2
                    val videoSelected: Boolean
                    if (model != null) {
                        videoSelected = model.isVideoSelected()
                    } else {
                        // Looks up the tabs element for the current page with C0; a null bean
                        // makes the name comparison false, so videoSelected is false.
                        val bean = kotlin.collections.p_2.C0(ForumPageKt.currentPage(currentPage), tabs) as HomeConfigureBean?
                        videoSelected = (bean?.name) == "Video"
                    }
                    val darkTheme: Boolean
                    // A selected video tab forces darkTheme to true; otherwise the value comes
                    // from j_2.o(composer).
                    if (videoSelected) {
                        composerImpl.d0(1264349651)
                        composerImpl.p(false)
                        darkTheme = true
                    } else {
                        composerImpl.d0(-929042394)
                        darkTheme = androidx.compose.foundation.j_2.o(composer)
                        composerImpl.p(false)
                    }
                    val enabledFlag = this.enabled
                    // The header lambda captures darkTheme, currentPage, enabled, pagerState, tabs
                    // and scope, so the header sees the same theme choice as the provider around
                    // it.
                    ThemeKt.OsColorSchemeProvider(darkTheme, e2.b.d(1829307848, true, com.transsion.tecnospot.ui.post.ForumHeaderLambda(darkTheme, currentPage, enabledFlag, pagerState, tabs, scope), composer), composer, 48, 0)
                    if ((1.0F > 0.0) == false) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The pager gets pagerState.l() minus one and a boolean that is true only when
                    // l() exceeds 1; with l() of 1 these are 0 and false, and with 3 they are 2
                    // and true.
                    PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(pagerState, androidx.compose.foundation.layout.s1(1.0F, true), null, null, pagerState.l() - 1, 0.0F, null, null, pagerState.l() > 1, false, null, null, null, null, null, e2.b.d(-251162741, true, com.transsion.tecnospot.ui.post.PagerTabsLambda(1, pagerState, tabs), composer), composer, 0, 196608, 32492)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return unit
            }
            else -> {
                val content = target as xq.n_2
                val composer = composerArg as androidx.compose.runtime.j_2
                val changed = changedArg as Int
                val updated = (changed and 3) != 2
                val stableBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(stableBit, updated)) {
                    // Fallback for every other selector: the flag goes to OsColorSchemeProvider as
                    // its first argument, and the captured content is wrapped in ContentLambda(6,
                    // content).
                    ThemeKt.OsColorSchemeProvider(flag, e2.b.d(-1233285015, true, com.transsion.tecnospot.ui.ContentLambda(6, content), composer), composer, 48, 0)
                } else {
                    composerImpl.X()
                }
                return unit
            }
        }
    }
}
