/*
 * Implements a three-argument composable lambda whose body depends on kind. Kind 0 passes a
 * LoadableValue's loading state to ReloadableContent with a reload callback. Kind 1 builds a
 * column with a four-tab row (all, available, used, expired) above a HorizontalPagerWithLifecycle
 * that opens on page 1. Any other kind wires a lazy list into AutoLoadMore with a load-more
 * callback. The four-argument constructor takes any kind with its first and second values, while
 * the three-argument one fixes kind 1 with a site and navigator. Each callback is rebuilt only
 * when its inputs change or nothing is held for it yet.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.p2_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt

/**
 * Shared composable lambda of the coupon pages; [kind] selects the content:
 * 0 = reloadable coupon detail, 1 = tabbed coupon pager, other = auto load-more list.
 */
class CouponPageLambda : xq.o_2 {
    /**
     * Set by the constructor; 0 and 1 select their own branches and every other value falls to the
     * load-more branch.
     */
    val kind: Int
    /**
     * Holds a LoadableValue for kind 0, an IndependentSiteModel for kind 1, or a lazy list state
     * otherwise. A value that does not match kind fails only when invoke casts it.
     */
    val first: Any?
    val scope: kotlinx.coroutines.b0_2
    /**
     * Paired with first by the same mapping: the reload callback for kind 0, the navigator for
     * kind 1, or a CouponsPage2Model otherwise.
     */
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?, scope: kotlinx.coroutines.b0_2) {
        this.kind = kind
        this.first = first
        this.scope = scope
        this.second = second
    }

    /**
     * The tab pager constructor fixes kind to 1, so invoke casts first as the site and second as
     * the navigator.
     */
    constructor(scope: kotlinx.coroutines.b0_2, site: IndependentSiteModel, navigator: NavigatorController) {
        kind = 1
        this.scope = scope
        first = site
        second = navigator
    }

    /**
     * For kinds 0 and 1, p1 is a modifier; for other kinds, it is the list content. p2 is the
     * composer and p3 the change bitmask, and every branch returns jq.v_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val value = first as LoadableValue
                val onReload = second as xq.k
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // With none of the bits in 6, the modifier check adds 4 if f reports a change,
                // else 2. If the 0x13 bits then equal 18, U may return false and X is called.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldRender)) {
                    val contentModifier = modifier.w(n2_2.c)
                    val state: LoadingState = value.loadingState()
                    val scope = this.scope
                    // The reload callback is CouponPageLambda2(scope, onReload, 0). It is made
                    // again and passed to o0 when h reports either value changed or R returns the
                    // sentinel.
                    val depsChanged = composerImpl.h(scope) or composerImpl.h(onReload)
                    var reload = composerImpl.R()
                    if (depsChanged || reload === androidx.compose.runtime.i_2.a) {
                        reload = CouponPageLambda2(scope, onReload, 0)
                        composerImpl.o0(reload)
                    }
                    // The loading state is read from value on each run. The body comes from the
                    // singleton slot a of the detail page.
                    UtilKt.ReloadableContent_zYA1wlE(contentModifier, state, null, reload as xq.a_2, null, null, false, null,
                        `ComposableSingletons$CouponDetailPageKt`.a, composer, 100663296, 244)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            1 -> {
                val site = first as IndependentSiteModel
                val navigator = second as NavigatorController
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldRender)) {
                    val localScheme: p2_2 = ThemeKt.LocalOsColorScheme
                    val scheme = composerImpl.j(localScheme) as OsColorScheme
                    val columnModifier = modifier.w(n2_2.c)
                    val horizontalAlignment: androidx.compose.ui.g_2 = androidx.compose.ui.b.p
                    val measurePolicy: androidx.compose.foundation.layout.b0_2 = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, horizontalAlignment, composer, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: androidx.compose.runtime.j1_2 = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeFactory: xq.a_2 = androidx.compose.ui.node.f_2.b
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
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val horizontalPadding = 16f
                    // The four titles come from string resources in this order. Their count drives
                    // the page count provider and the tabs.size - 1 pager argument, which is 3
                    // here.
                    val tabs = kotlin.collections.n_2.v0(arrayOf(com.facebook.appevents.cloudbridge.d_2.L(composer,
                        R.string.all), com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.available),
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.used),
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.expired)))
                    val tabsChanged = composerImpl.f(tabs)
                    var pageCount = composerImpl.R()
                    val empty: androidx.compose.runtime.e_2 = androidx.compose.runtime.i_2.a
                    if (tabsChanged || pageCount === empty) {
                        // The page count provider is CouponsPage2Lambda(tabs, 1), rebuilt when f
                        // reports the tab list changed or R returns the sentinel.
                        pageCount = CouponsPage2Lambda(tabs, 1)
                        composerImpl.o0(pageCount)
                    }
                    // Pager starts on the second tab
                    val pagerState: androidx.compose.foundation.pager.c_2 = androidx.compose.foundation.pager.m0_2.c(1,
                        pageCount as xq.a_2, composer, 0, 2)
                    val pagerChanged = composerImpl.f(pagerState)
                    var currentPage = composerImpl.R()
                    if (pagerChanged || currentPage === empty) {
                        // selectedTab comes from p_2.o over CouponsPage2Lambda(pagerState, 2) and
                        // is rebuilt only when pagerState changes. Its value is read as an Int for
                        // the tab row index.
                        currentPage = androidx.compose.runtime.p_2.o(CouponsPage2Lambda(pagerState, 2))
                        composerImpl.o0(currentPage)
                    }
                    val selectedTab = currentPage as o2_2
                    val tabPadding = 8f
                    val tabBackground = scheme.background
                    val rectangle: androidx.compose.ui.graphics.s0_2 = androidx.compose.ui.graphics.e0.b_3
                    val base: androidx.compose.ui.l_2 = androidx.compose.ui.l_2.a
                    val tabRowModifier = androidx.compose.foundation.layout.d_2.B(androidx.compose.foundation.j_2.e(base,
                        tabBackground, rectangle), horizontalPadding, 0.0f, 2)
                    val selectedIndex = (selectedTab.getValue() as Number).toInt()
                    val noPadding = 0f
                    val transparent = androidx.compose.ui.graphics.v_2.l
                    // The indicator and tab contents share pagerState, scheme and the tab padding
                    // of 8; tabsContent also gets the scope and selectedTab.
                    val indicator: androidx.compose.runtime.internal.a_2 = e2.b.d(-511877752, true,
                        CouponTabIndicatorLambda(pagerState, scheme, tabPadding, 0), composer)
                    val tabsContent: androidx.compose.runtime.internal.a_2 = e2.b.d(520936479, true,
                        CouponTabsLambda(tabs, scheme, this.scope, pagerState, tabPadding, selectedTab), composer)
                    // The tab row gets 0 for both padding values, transparent for both colors, the
                    // selected index, the indicator, singleton slot c, tabsContent and
                    // tabRowModifier with a 16 horizontal inset.
                    androidx.compose.material3.m_2.h(noPadding, noPadding, selectedIndex, 920349696, transparent, transparent, null, composer, indicator,
                        `ComposableSingletons$CouponsPage2Kt`.c, tabsContent, tabRowModifier)
                    androidx.compose.material3.m_2.e(null, 0.5f, (composerImpl.j(localScheme) as OsColorScheme).divider, composer, 48, 1)
                    // Pages are built by CouponPagerPageLambda from pagerState, site, scheme,
                    // navigator and the 16 horizontal padding. The vertical alignment comes from
                    // ui.b.j.
                    PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(pagerState, base, null, null,
                        tabs.size - 1, 0.0f, androidx.compose.ui.b.j, null, false, false, null, null, null,
                        null, null, e2.b.d(-58633293, true, CouponPagerPageLambda(pagerState, site, scheme, navigator, horizontalPadding), composer), composer, 1572912,
                        196608, 32684)
                    // The single p(true) follows the h0 call made for the column node above.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
            else -> {
                val listState = first as androidx.compose.foundation.lazy.d0
                val model = second as CouponsPage2Model
                val content = p1 as xq.n_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // This branch checks the content lambda with h rather than f; the 6 and 0x13
                    // masks work the same as in the other branches.
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldRender)) {
                    // listState is turned into a GetLazyWidgetState, which then feeds
                    // rememberAutoLoadMoreState.
                    val state: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(listState, composer, 0)
                    val scope = this.scope
                    // CouponLoadMoreLambda(1, scope, model) is made again only when h reports
                    // scope or model changed or R returns the sentinel.
                    val depsChanged = composerImpl.h(scope) or composerImpl.h(model)
                    var loadMore = composerImpl.R()
                    if (depsChanged || loadMore === androidx.compose.runtime.i_2.a) {
                        loadMore = CouponLoadMoreLambda(1, scope, model)
                        composerImpl.o0(loadMore)
                    }
                    // The load-more state gets the widget state, the callback and 5. The content
                    // bits are shifted left by 9 and masked with 0x1c00, so a changed value of 4
                    // becomes 2048 and 2 becomes 1024.
                    LoadMoreKt.AutoLoadMore(null,
                        LoadMoreKt.rememberAutoLoadMoreState(state, loadMore as xq.k, 5, composer, 384, 0), null, content, composer,
                        (changed shl 9) and 0x1c00, 5)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
