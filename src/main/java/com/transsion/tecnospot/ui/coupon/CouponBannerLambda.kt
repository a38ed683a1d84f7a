/*
 * Implements a three-argument composable lambda that serves two layouts, chosen by the constructor
 * that built it. The first constructor sets kind 0. It keeps a list content slot, color scheme,
 * coroutine scope, navigator, list state, padding and page model. When invoked with an
 * UpdatableState, it either lays out an empty-state column with EmptyIndicator and an
 * OsClickableBox, or hands a CouponListLambda to the content slot. The second constructor sets
 * kind 1. Its invoke runs inside a box scope, draws BannerV2 and, for two or more banners, a
 * worm-mode Indicator. The untyped fields are cast back in invoke in the same slot order each
 * constructor assigns them.
 */
package com.transsion.tecnospot.ui.coupon

import com.transsion.tecnospot.ui.others.cornerShape
import androidx.compose.foundation.layout.d2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.post.PostBannerItemLambda
import com.transsion.tecnospot.ui.post.PostBannerLayoutLambda
import com.transsion.tecnospot.ui.post.PostBannerStateLambda
import com.transsion.tecnospot.ui.post.PostListLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.BannerKt
import com.transsion.tecnospot.ui.widget.BannerStateV2
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SmallWidgetKt

/**
 * Shared composable lambda; [kind] 0 renders the coupon list (or its empty state),
 * any other kind renders the banner with its page indicator.
 */
class CouponBannerLambda : xq.o_2 {
    /**
     * Set only by the constructors, to 0 for the coupon list path or 1 for the banner path; invoke
     * sends every non-zero value to the banner path.
     */
    val kind: Int
    /**
     * The untyped slots first to fifth mean different things per kind and are recovered by casts
     * in invoke. An assignment moved in a constructor without the matching cast fails at runtime
     * with a ClassCastException.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val navigator: NavigatorController
    val fourth: Any?
    val padding: Float
    val fifth: Any?

    constructor(content: androidx.compose.runtime.internal.a_2, scheme: OsColorScheme, scope: kotlinx.coroutines.b0_2,
                navigator: NavigatorController, listState: androidx.compose.foundation.lazy.d0, padding: Float, model: CouponsPage2Model) {
        // List path: the content slot goes to first and the model to fifth, matching the casts in
        // the kind 0 branch of invoke.
        kind = 0
        first = content
        second = scheme
        third = scope
        this.navigator = navigator
        fourth = listState
        this.padding = padding
        fifth = model
    }

    /**
     * Banner path: bannerState is stored in third and banners in fourth, which differs from the
     * parameter order; invoke reads them by slot, not by parameter position.
     */
    constructor(layout: androidx.compose.ui.layout.s_2, onLayout: xq.a_2, padding: Float, bannerState: BannerStateV2, banners: List<*>,
                layoutState: androidx.compose.runtime.z0_2, navigator: NavigatorController) {
        kind = 1
        first = layout
        second = onLayout
        this.padding = padding
        third = bannerState
        fourth = banners
        fifth = layoutState
        this.navigator = navigator
    }

    /**
     * p1 is the UpdatableState on the list path or the box scope on the banner path, and p2 is the
     * composer. Only the banner path reads p3 as a change bitmask. Both paths return jq.v_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val listContent = first as androidx.compose.runtime.internal.a_2
                val scheme = second as OsColorScheme
                val scope = third as kotlinx.coroutines.b0_2
                val listState = fourth as androidx.compose.foundation.lazy.d0
                val model = fifth as CouponsPage2Model
                val state = p1 as UpdatableState
                val composer = p2 as androidx.compose.runtime.j_2
                // The current list is read out of state.items on every call. An empty list gives
                // the empty indicator plus button; any other list goes to the content slot.
                if (((state.items as l2_2).getValue() as List<*>).isEmpty()) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-861899134)
                    val fillModifier: androidx.compose.foundation.layout.j0 = n2_2.c
                    val measurePolicy: androidx.compose.foundation.layout.b0_2 = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.e, androidx.compose.ui.b.p, composer, 54)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: androidx.compose.runtime.j1_2 = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                    val nodeFactory: xq.a_2 = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // Only when composerImpl.S is true is nodeFactory passed to k; otherwise r0 is
                    // called. The five p_2 calls below run in both cases, writing measure policy,
                    // local map, key hash and the materialized modifier.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val emptyText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_no_coupons_available)
                    val base: androidx.compose.ui.l_2 = androidx.compose.ui.l_2.a
                    SmallWidgetKt.EmptyIndicator(base, emptyText, false, composer, 6, 4)
                    // Gap of 12 between the empty indicator and the button below it.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(base, 12f))
                    val horizontalPadding = 16f
                    val buttonModifier = n2_2.p(androidx.compose.foundation.layout.d_2.B(base, horizontalPadding, 0.0f, 2),
                        100f, 0.0f, 2)
                    val shape: k1.e_2 = k1.f_2.a
                    val clippedModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(buttonModifier,
                        shape), scheme.buttonBackground, shape)
                    val verticalPadding = 8f
                    // Reuses the 16 horizontal and 8 vertical values, so the click box gets
                    // 16/8/16/8 content padding.
                    val contentPadding = d2_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    // A new CouponsPage2Lambda(scope, navigator) is made and passed to o0 when h
                    // reports a change in either value or when R returns the i_2.a sentinel.
                    // Otherwise the value from R is used.
                    val scopeChanged = composerImpl.h(scope)
                    val navigator = this.navigator
                    val depsChanged = scopeChanged or composerImpl.h(navigator)
                    var onClick = composerImpl.R()
                    if (depsChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = CouponsPage2Lambda(scope, navigator)
                        composerImpl.o0(onClick)
                    }
                    OsDialogKt.OsClickableBox(clippedModifier, false, contentPadding, `ComposableSingletons$CouponsPage2Kt`.e,
                        onClick as xq.a_2, composer, 3456, 2)
                    // The p(true) and p(false) pair follows the h0 and d0 calls of this branch;
                    // the non-empty branch pairs its own d0 with one p(false).
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-859529308)
                    composerImpl.p(false)
                    // The list body is a CouponListLambda over listState, padding, state and model
                    // with 0. It is wrapped by e2.b.d and passed to the content slot with the
                    // composer and 54.
                    listContent.invoke(e2.b.d(52059641, true, CouponListLambda(listState, this.padding, state, model, 0), composer), composer,
                        54)
                }
                return jq.v_2.a
            }
            else -> {
                val layout = first as androidx.compose.ui.layout.s_2
                val onLayout = second as xq.a_2
                val bannerState = third as BannerStateV2
                val banners = fourth as List<*>
                val layoutState = fifth as androidx.compose.runtime.z0_2
                val boxScope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // When p3 has none of the bits in 6, a value is added from composerImpl.f on
                // boxScope: 4 if it returns true, else 2. Example: p3 = 0 with f false gives 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(boxScope)) 4 else 2
                }
                // False only when the 0x13 bits are exactly 18 (bits 16 and 2 set, bit 1 clear).
                // With the example value 2, 2 and 0x13 is 2, so it is true. When U returns false,
                // X is called and nothing is drawn.
                val shouldRender = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldRender)) {
                    // The shape comes from cornerShape() and is passed to o0 only when R returns
                    // the sentinel. It has no inputs, so later calls use the value from R.
                    var cachedShape = composerImpl.R()
                    val empty: androidx.compose.runtime.e_2 = androidx.compose.runtime.i_2.a
                    if (cachedShape === empty) {
                        cachedShape = cornerShape()
                        composerImpl.o0(cachedShape)
                    }
                    val shape = cachedShape as AbsoluteDalvaVioShape
                    val fillModifier: androidx.compose.foundation.layout.j0 = n2_2.c
                    // PostBannerLayoutLambda(onLayout, layoutState, 0) is rebuilt only when f
                    // reports onLayout changed or R returns the sentinel. It is then passed with
                    // layout to UtilKt.observeLayout.
                    val callbackChanged = composerImpl.f(onLayout)
                    var onPlaced = composerImpl.R()
                    if (callbackChanged || onPlaced === empty) {
                        onPlaced = PostBannerLayoutLambda(onLayout, layoutState, 0)
                        composerImpl.o0(onPlaced)
                    }
                    val bannerModifier = UtilKt.observeLayout(fillModifier, layout, onPlaced as xq.n_2, 2)
                    // Width left over beyond 360dp; used for side padding only when wider than 120dp
                    val max = Math.max(0.0f, boxScope.c() - 360.0f)
                    // Example: if boxScope.c() is 600, max is 240, which is above 120, so 120 goes
                    // to each side. At 450, max is 90, so extraWidth becomes null and this.padding
                    // is used. Any value up to 360 gives 0, which also falls back to padding.
                    var extraWidth: Number? = max
                    if (!(max > 120.0f)) {
                        extraWidth = null
                    }
                    val padding = this.padding
                    // The banner items come from PostBannerItemLambda over banners, with the shape
                    // from cornerShape and the navigator, wrapped by e2.b.d. bannerState is passed
                    // so the indicator below can read the same state.
                    BannerKt.BannerV2_UR9CgXA(bannerModifier,
                        if (extraWidth != null)
                            androidx.compose.foundation.layout.d_2.d(extraWidth.toFloat() / 2, 0.0f, 2)
                        else androidx.compose.foundation.layout.d_2.d(padding, 0.0f, 2), padding, false, 1, bannerState, null,
                        e2.b.d(-1448667849, true, PostBannerItemLambda(banners, 0, shape, this.navigator),
                            composer), composer, 12869632, 72)
                    // Needs at least two banners. An empty list or a single one takes the else
                    // branch, which only calls d0 and p(false).
                    if (banners.size > 1) {
                        composerImpl.d0(-459633922)
                        val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
                        // Indicator sizes are dotSize 4 and dotWidth 8. The active color is
                        // scheme.background and the inactive color is scheme.divider, with the
                        // indicator aligned through w_2.a.a and d_2.A.
                        val dotSize = 4f
                        val alignment: androidx.compose.ui.i_2 = androidx.compose.ui.b.h
                        val indicatorModifier = androidx.compose.foundation.layout.d_2.A(androidx.compose.foundation.layout.w_2.a.a(androidx.compose.ui.l_2.a,
                            alignment), 16f, 6)
                        val indicatorShape: k1.e_2 = k1.f_2.a
                        val activeColor = scheme.background
                        val inactiveColor = scheme.divider
                        val dotWidth = dotSize * 2
                        val bannersChanged = composerImpl.h(banners)
                        // Three providers are kept apart. The page count comes from
                        // PostListLambda(banners, 1), and PostBannerStateLambda kinds 0 and 1 read
                        // bannerState. Each is rebuilt only when h reports its input changed or R
                        // returns the sentinel.
                        var pageCount = composerImpl.R()
                        if (bannersChanged || pageCount === empty) {
                            pageCount = PostListLambda(banners, 1)
                            composerImpl.o0(pageCount)
                        }
                        val pageCountProvider = pageCount as xq.a_2
                        val stateChanged = composerImpl.h(bannerState)
                        var currentPage = composerImpl.R()
                        if (stateChanged || currentPage === empty) {
                            currentPage = PostBannerStateLambda(bannerState, 0)
                            composerImpl.o0(currentPage)
                        }
                        val currentPageProvider = currentPage as xq.a_2
                        val stateChangedAgain = composerImpl.h(bannerState)
                        var pageOffset = composerImpl.R()
                        if (stateChangedAgain || pageOffset === empty) {
                            pageOffset = PostBannerStateLambda(bannerState, 1)
                            composerImpl.o0(pageOffset)
                        }
                        BannerKt.Indicator_R232R3o(pageCountProvider, currentPageProvider, pageOffset as xq.a_2, indicatorModifier, activeColor, inactiveColor,
                            indicatorShape, dotWidth, dotSize, dotWidth, dotSize, dotSize,
                            IndicatorMode.Worm, 0.0f, composer, 918552576, 438, 8192)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-458698869)
                        composerImpl.p(false)
                    }
                } else {
                    // Reached when U returns false; only X is called, and the method still returns
                    // jq.v_2.a.
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
