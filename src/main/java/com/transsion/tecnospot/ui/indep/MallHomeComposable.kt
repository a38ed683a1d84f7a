/*
 * Supplies three mall-home composable bodies selected by mode. The second constructor sets mode 0,
 * which lays out the whole page: it obtains an s_2 coordinates object and stores it in the model's
 * dynamite state, runs an effect keyed by the model, and wraps MallHomeContent in
 * ReloadableContent with a load-more action built from the scope and model. With the first
 * constructor the caller supplies mode: 1 draws RecommendedProductsSection and any other value
 * draws TopBanner, each passing the section config, the extra value and the dynamite state. The
 * extra field is a CoroutineScope in mode 0, a StoreCurrencyInfo in mode 1 and an s_2 otherwise.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.indep.HomePageSectionParentConfig
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.q1_2

class MallHomeComposable : xq.n_2 {
    /**
     * The first constructor's mode must not be 0, since branch 0 casts config to
     * MallHomePageModel.
     */
    val mode: Int
    val config: Any?
    val state: Any?
    val extra: Any?

    constructor(config: HomePageSectionParentConfig, extra: Any?,
                dynamiteState: MallHomeDynamiteState, unused: Int, mode: Int) {
        this.mode = mode
        this.config = config
        this.extra = extra
        this.state = dynamiteState
    }

    /**
     * Always builds mode 0, holding the page model, the scope for load-more and a q1_2 that is
     * passed on to MallHomeContent.
     */
    constructor(m: MallHomePageModel, scope: CoroutineScope, it: q1_2) {
        mode = 0
        config = m
        extra = scope
        state = it
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val m = config as MallHomePageModel
                val scope = extra as CoroutineScope
                val dynState = state as q1_2
                val composer = p1 as androidx.compose.runtime.j_2
                val presentationModel = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Passes bit 0 of the incoming Int, and whether its low two bits differ from 2, to
                // U. For example, 3 gives U(1, true) and 2 gives U(0, false). When U returns
                // false, the body is skipped.
                val shouldRun = composerImpl.U(presentationModel and 1, presentationModel and 3 != 2)
                if (shouldRun) {
                    val colors = composerImpl.j(ThemeKt.LocalColorScheme) as OsColorScheme
                    var coordsValue = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    // A new s_2 is built and handed to o0 only when the value read back is the
                    // i_2.a marker. Otherwise the stored value is used.
                    if (coordsValue === empty) {
                        coordsValue = androidx.compose.ui.layout.s_2()
                        composerImpl.o0(coordsValue)
                    }
                    val coords = coordsValue as androidx.compose.ui.layout.s_2
                    // Assigned on every pass, so the dynamite state refers to the same coords
                    // object that the modifier and MallHomeContent below are built from.
                    m.dynamiteState.layoutCoords = coords
                    val c = composerImpl.h(m)
                    var effect = composerImpl.R()
                    // The effect is rebuilt when h reports that m changed or when nothing is
                    // stored yet. onLoadMore below follows the same rule, keyed on scope and m.
                    if (c || effect === empty) {
                        effect = `MallHomePageKt$MallHomePageRaw$1$2$1$1`(m, null)
                        composerImpl.o0(effect)
                    }
                    androidx.compose.runtime.p_2.f(composer, jq.v_2.a, effect as xq.n_2)
                    m.dynamiteState.DynamiteExposureDuration(composer, 0)
                    val modifier = androidx.compose.ui.layout.r(coords)
                    val loadingState: LoadingState = m.loadingState.current()
                    // Uses or rather than ||, so h is evaluated for both scope and m on every
                    // pass.
                    val c2 = composerImpl.h(scope) or composerImpl.h(m)
                    var onLoadMore = composerImpl.R()
                    if (c2 || onLoadMore === empty) {
                        onLoadMore = MallHomeLaunchAction(scope, m, 1)
                        composerImpl.o0(onLoadMore)
                    }
                    // The load-more action fills the fourth slot, and the page body is a lambda
                    // carrying coords, m and dynState.
                    UtilKt.ReloadableContent_zYA1wlE(
                        modifier,
                        loadingState,
                        null,
                        onLoadMore as xq.a_2,
                        null,
                        null,
                        false,
                        null,
                        e2.b.d(-391836536, true, MallHomeContent(coords, 0, m, dynState), composer),
                        composer,
                        100663296,
                        244
                    )
                } else {
                    // Reached when U returns false, and nothing is drawn on this pass.
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            1 -> {
                val parentConfig = config as HomePageSectionParentConfig
                val info = extra as StoreCurrencyInfo
                val dynamiteState = state as MallHomeDynamiteState
                val it = p1 as androidx.compose.runtime.j_2
                // p2 is not read here; the composer goes through unchanged with K(1) as the last
                // argument.
                MallHomePageKt.RecommendedProductsSection(
                    parentConfig,
                    info,
                    dynamiteState,
                    it,
                    androidx.compose.runtime.p_2.K(1)
                )
            }

            else -> {
                val parentConfig = config as HomePageSectionParentConfig
                val coords = extra as androidx.compose.ui.layout.s_2
                val dynamiteState = state as MallHomeDynamiteState
                val it = p1 as androidx.compose.runtime.j_2
                // Same shape as mode 1, except that extra is an s_2 passed as the banner's second
                // argument.
                MallHomePageKt.TopBanner(
                    parentConfig,
                    coords,
                    dynamiteState,
                    it,
                    androidx.compose.runtime.p_2.K(1)
                )
            }
        }
        return jq.v_2.a
    }
}
