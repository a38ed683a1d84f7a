/*
 * Composes parts of the mall home page and the product selector as one three-argument function
 * whose branch is picked by kind, with the three constructor fields cast to different types in
 * each branch. Kind 0 takes a (SiteInfo, HomePageConfigs) pair and lays out the non-recommend
 * sections through SectionListContentLambda, placing them with the recommend list in a nested
 * scroll view when one exists. Kind 1 draws a banner pager and, for more than one banner, a worm
 * indicator inside a column node. The last branch builds a lazy list state and a kind-2 instance
 * of this class, and kind 2 wraps the given content in AutoLoadMore driven by LoadMoreLambda.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.j1_2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.HomePageConfigs
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.HomePageSectionConfig
import com.transsion.tecnospot.model.indep.SiteInfo
import com.transsion.tecnospot.ui.coupon.SectionListContentLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.BannerKt
import com.transsion.tecnospot.ui.widget.IndicatorMode
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.NestedScrollKt
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt
import kotlinx.coroutines.flow.q1_2

class HomePageContentLambda(@JvmField val pageModel: Any?,
                            @JvmField val kind: Int,
                            @JvmField val pageContext: Any?,
                            @JvmField val stateHolder: Any?) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 needs pageModel, pageContext and stateHolder to be the s_2,
                // MallHomePageModel and q1_2 values, and p1 a Pair of SiteInfo and
                // HomePageConfigs; any other type throws ClassCastException at these casts.
                val coordinates = pageModel as androidx.compose.ui.layout.s_2
                val homeModel = pageContext as MallHomePageModel
                val stateFlow = stateHolder as q1_2
                val composer = p2 as androidx.compose.runtime.j_2
                val (siteInfo, configs) = p1 as Pair<*, *>
                val info = siteInfo as SiteInfo
                val homeConfigs = configs as HomePageConfigs
                // Only the first RecommendList section is used; a later one is neither rendered
                // nor kept in others.
                val recommendList = homeConfigs.sections.filterIsInstance<HomePageSection.RecommendList>().firstOrNull()
                // Sections shown above the recommend list; empty ones are dropped except the store list
                val others = homeConfigs.sections.filter {
                    // A section is a candidate only if it is not RecommendList or Other and, for
                    // StoreList, info.showStoreListFlag is set. Example: with the flag false a
                    // StoreList is dropped even with items, with it true it is kept even with zero
                    // items, and a TopBanner with zero items is dropped.
                    if ((it !is HomePageSection.StoreList || info.showStoreListFlag) &&
                            it !is HomePageSection.RecommendList &&
                            it !is HomePageSection.Other) {
                        // Every candidate must have a non-null model.config, or the !! throws
                        // NullPointerException.
                        val empty = when (it) {
                            is HomePageSection.TopBanner -> it.model.config!!.items.isEmpty()
                            is HomePageSection.ProductCategory -> it.model.config!!.items.isEmpty()
                            is HomePageSection.PromotionSection -> it.model.config!!.items.isEmpty()
                            is HomePageSection.StoreList -> it.model.config!!.items.isEmpty()
                            is HomePageSection.RecommendList -> it.model.config!!.items.isEmpty()
                            is HomePageSection.Other -> it.model.config!!.items.isEmpty()
                        }
                        !empty || it is HomePageSection.StoreList
                    } else {
                        false
                    }
                }
                val sectionIterator = others.iterator()
                // The surviving sections reach SectionListContentLambda as one iterator, together
                // with coordinates, homeModel, info and stateFlow.
                val content = e2.b.d(-936821924, true,
                        SectionListContentLambda(sectionIterator, coordinates, homeModel, info, stateFlow, 2), composer)
                // Without a recommend list the section content is invoked directly; otherwise it
                // is wrapped and passed to VerticalNestedScrollView together with
                // NestedScrollContentLambda for the recommend list.
                if (recommendList == null) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    // Each branch calls d0 with its own key and ends with p(false); keep the two
                    // calls matched when changing a branch.
                    composerImpl.d0(522613121)
                    content.invoke(androidx.compose.foundation.j_2.q(n2_2.c, androidx.compose.foundation.j_2.p(composer), true),
                            composer, 48)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(522848752)
                    val state: NestedScrollViewState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3)
                    // Stored on uiState so code holding homeModel reaches the same nested scroll
                    // state; it is reassigned on each pass through this branch.
                    homeModel.uiState.nestedScrollState = state
                    NestedScrollKt.VerticalNestedScrollView(null, state,
                            e2.b.d(-1267618374, true, androidx.compose.foundation.layout.q0_2(content, 2), composer),
                            e2.b.d(1608024891, true, NestedScrollContentLambda(0, recommendList, homeModel), composer),
                            composer, 3456, 1)
                    composerImpl.p(false)
                }
            }
            1 -> {
                // Kind 1: pageModel is the section config, pageContext the MallHomePageModel,
                // stateHolder the NavigatorController and p1 the banner list.
                val sectionConfig = pageModel as HomePageSectionConfig
                val homeModel = pageContext as MallHomePageModel
                val navigator = stateHolder as NavigatorController
                val banners = p1 as List<*>
                val composer = p2 as androidx.compose.runtime.j_2
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n, composer, 0)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap: j1_2 = composerImpl.l()
                val modifier = androidx.compose.ui.l_2.a
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // Column node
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
                // The pager state is rebuilt when f reports a change in banners or sectionConfig,
                // or when R returns i_2.a; otherwise the object R returned is used as it is.
                val pagerChanged = composerImpl.f(banners) or composerImpl.f(sectionConfig)
                var rememberedPager = composerImpl.R()
                val empty = androidx.compose.runtime.i_2.a
                if (pagerChanged || rememberedPager === empty) {
                    rememberedPager = androidx.compose.foundation.pager.m0_2.a(0, 3,
                            androidx.compose.foundation.pager.b(banners, 5))
                    composerImpl.o0(rememberedPager)
                }
                val pagerState = rememberedPager as androidx.compose.foundation.pager.h0_2
                val fillWidth = n2_2.c(modifier, 1.0f)
                val horizontalPadding = 16f
                // BannerPageLambda receives the same pagerState that the indicator providers below
                // read.
                androidx.compose.foundation.pager.g_2.a(pagerState, fillWidth,
                        androidx.compose.foundation.layout.d_2.f(horizontalPadding, 0.0f, 75f, 0.0f, 10), null, 0,
                        horizontalPadding, null, null, false, false, null, null, null, null,
                        e2.b.d(-711878153, true, BannerPageLambda(banners, pagerState, homeModel, navigator), composer),
                        composer, 197040, 24576, 16344)
                // Page indicator only when there is more than one banner
                if (banners.size > 1) {
                    // Example: a single banner takes the else branch, which only calls d0 and
                    // p(false).
                    composerImpl.d0(630319363)
                    val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
                    val indicatorSize = 6f
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, horizontalPadding))
                    val alignment = androidx.compose.ui.b.p
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.B(e1_2(alignment), horizontalPadding, 0.0f, 2)
                    val indicatorShape: k1.e_2 = k1.f_2.a(10)
                    val activeColor = scheme.indicatorActive
                    val inactiveColor = scheme.indicatorInactive
                    // Each provider below is cached the same way: the page count is rebuilt when h
                    // reports a change in banners, the current page and page offset when f reports
                    // one in pagerState.
                    val listChanged = composerImpl.h(banners)
                    var pageCount = composerImpl.R()
                    if (listChanged || pageCount === empty) {
                        pageCount = androidx.compose.foundation.pager.b(banners, 6)
                        composerImpl.o0(pageCount)
                    }
                    val pageCountProvider = pageCount as Function0<*>
                    val currentPageChanged = composerImpl.f(pagerState)
                    var currentPage = composerImpl.R()
                    if (currentPageChanged || currentPage === empty) {
                        currentPage = androidx.compose.foundation.pager.d_2(pagerState, 5)
                        composerImpl.o0(currentPage)
                    }
                    val currentPageProvider = currentPage as Function0<*>
                    val offsetChanged = composerImpl.f(pagerState)
                    var pageOffset = composerImpl.R()
                    if (offsetChanged || pageOffset === empty) {
                        pageOffset = androidx.compose.foundation.pager.d_2(pagerState, 6)
                        composerImpl.o0(pageOffset)
                    }
                    // All four size arguments use indicatorSize, with the theme's active and
                    // inactive indicator colors and the Worm mode.
                    BannerKt.Indicator_R232R3o(pageCountProvider, currentPageProvider, pageOffset as Function0<*>,
                            indicatorModifier, activeColor, inactiveColor, indicatorShape, indicatorSize, indicatorSize,
                            indicatorSize, indicatorSize, 0.0f, IndicatorMode.Worm, 0.0f, composer, 918552576, 390, 10240)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(631373580)
                    composerImpl.p(false)
                }
                // Pairs with the h0 call that began the column node, so the pager and indicator
                // stay inside it.
                composerImpl.p(true)
            }
            2 -> {
                // Kind 2: pageModel is the lazy list state, pageContext the coroutine scope,
                // stateHolder the ProductSelectorPageModel, p1 the content and p3 the Int flags.
                val listState = pageModel as androidx.compose.foundation.lazy.d0
                val scope = pageContext as kotlinx.coroutines.b0_2
                val selectorModel = stateHolder as ProductSelectorPageModel
                val content = p1 as Function2<*, *, *>
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // If both bits of mask 6 are clear, 4 is added when h reports content changed,
                // else 2; e.g. changed 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                // shouldRun is false only when changed masked with 0x13 is exactly 18: changed 4
                // gives 0 and runs, changed 18 does not, and then X is called instead.
                val shouldRun = (changed and 0x13) != 18
                val forced = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forced, shouldRun)) {
                    val state: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(listState, composer, 0)
                    // LoadMoreLambda is rebuilt only when h reports a new scope or selectorModel,
                    // or R returns i_2.a.
                    val instanceChanged = composerImpl.h(scope) or composerImpl.h(selectorModel)
                    var onLoadMore = composerImpl.R()
                    if (instanceChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                        onLoadMore = LoadMoreLambda(0, scope, selectorModel)
                        composerImpl.o0(onLoadMore)
                    }
                    // The content bits of changed are shifted nine places for AutoLoadMore:
                    // changed 4 gives 0x800, and anything outside 0x1c00 is dropped.
                    LoadMoreKt.AutoLoadMore(null,
                            LoadMoreKt.rememberAutoLoadMoreState(state, onLoadMore as Function1<*, *>, 5, composer, 384, 0),
                            null, content, composer, (changed shl 9) and 0x1c00, 5)
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // Other kinds: pageModel is the coroutine scope, pageContext the
                // ProductSelectorPageModel, stateHolder the color scheme and p1 the
                // UpdatableState.
                val scope = pageModel as kotlinx.coroutines.b0_2
                val selectorModel = pageContext as ProductSelectorPageModel
                val colorScheme = stateHolder as OsColorScheme
                val state = p1 as UpdatableState<*>
                val composer = p2 as androidx.compose.runtime.j_2
                val listState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                // The kind-2 instance and ProductSelectorContentLambda both receive listState, so
                // the list and its load-more logic share one state.
                e2.b.d(1708549352, true, HomePageContentLambda(listState, 2, scope, selectorModel), composer)
                        .invoke(e2.b.d(-1057720782, true,
                                ProductSelectorContentLambda(colorScheme, listState, state, selectorModel), composer),
                                composer, 54)
            }
        }
    }
}
