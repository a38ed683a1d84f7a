/*
 * Backs five composable bodies chosen by mode: a product selector row (0), the points-mall
 * staggered grid (1), the store-list scaffold (2), a drag handler that turns deltas into a
 * fraction (3), and a navigator host (any other value). The first constructor fixes mode 0. The
 * other two store the same four values in a different argument order and leave mode to the caller.
 * invoke casts value, info and content by mode. reversed changes meaning per branch: the selector
 * flag, extra top grid padding, a flag for StoreListContent, reversed drag direction, or whether
 * the navigator is the root.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import androidx.compose.foundation.layout.d2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.runtime.z0_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.point_mall.PointItemsGridContent
import com.transsion.tecnospot.ui.product_mall.StoreListContent
import com.transsion.tecnospot.ui.product_mall.WidgetKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.video.VideoDetailPageKt
import com.transsion.tecnospot.ui.widget.ComposableWrapper
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorLifecycleCallback
import com.transsion.tecnospot.ui.widget.NavigatorScreenContent
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.TransAnimation
import java.util.WeakHashMap
import kotlin.Pair

class StoreListComposable : xq.n_2 {
    val mode: Int
    /**
     * Holds the branch's first object: a Product, a staggered-grid state, an OsColorScheme, the x
     * holder, or an optional NavigatorController.
     */
    val value: Any?
    val info: Any?
    val reversed: Boolean
    /**
     * Holds the setOpen callback, the points-mall model, the Screen, the fraction holder, or the
     * modifier, depending on mode.
     */
    val content: Any?

    constructor(product: Product, c: StoreCurrencyInfo, isColumn: Boolean, setOpen: xq.a_2, unused: Int) {
        this.mode = 0
        this.value = product
        this.info = c
        this.reversed = isColumn
        this.content = setOpen
    }

    /**
     * Stores the same fields as the constructor below; only the argument order differs.
     */
    constructor(columns: Any?, reversedLayout: Boolean, config: Any?, content: Any?, mode: Int) {
        this.mode = mode
        this.value = columns
        this.reversed = reversedLayout
        this.info = config
        this.content = content
    }

    constructor(reversedLayout: Boolean, columns: Any?, config: Any?, content: Any?, mode: Int) {
        this.mode = mode
        this.reversed = reversedLayout
        this.value = columns
        this.info = config
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        // Values read back from the composer are compared against this marker before anything new
        // is built and stored with o0.
        val empty = androidx.compose.runtime.i_2.a
        when (mode) {
            0 -> {
                val product = this.value as Product
                val c = this.info as StoreCurrencyInfo
                val setOpen = this.content as xq.a_2
                val it = p1 as androidx.compose.runtime.j_2
                // Forwards to ProductSelectorItem with K(1) in the last slot; p2 is not read in
                // this branch.
                ProductSelectorPageKt.ProductSelectorItem(
                    product,
                    c,
                    reversed,
                    setOpen,
                    it,
                    androidx.compose.runtime.p_2.K(1)
                )
                return jq.v_2.a
            }

            1 -> {
                val gridState = this.value as androidx.compose.foundation.lazy.staggeredgrid.w_2
                val listState = this.info as UpdatableState
                val model = this.content as PointMallHomePageModel
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Draws only when U accepts bit 0 of changed and whether its low two bits differ
                // from 2; otherwise X is called.
                if (composerImpl.U(changed and 1, changed and 3 != 2)) {
                    // The navigator read from LocalNavigator reaches every grid item through
                    // PointItemsGridContent.
                    val controller = composerImpl.j(FlutterNavKt.LocalNavigator) as NavigatorController
                    var exposure = com.transsion.tecnospot.R()
                    // The exposure tracker for pointsmall/points_items_exposure is created and
                    // stored only when the value read is the empty marker.
                    if (exposure === empty) {
                        exposure = DynamiteExposureFilteredStateV2("pointsmall", "points_items_exposure")
                        composerImpl.o0(exposure)
                    }
                    val exposureState = exposure as DynamiteExposureFilteredStateV2
                    val spacing = 12f
                    composerImpl.d0(-408537410)
                    composerImpl.j(androidx.compose.ui.platform.a0_2.a)
                    composerImpl.d0(-408534495)
                    // The screen width in pixels, taken from the context's display metrics, goes
                    // through Z on the value read from y0_2.h, and the result feeds the column
                    // formula.
                    val width = (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2)
                        .Z((composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context).resources
                            .displayMetrics.widthPixels)
                    composerImpl.p(false)
                    // Fit 160-wide cells plus spacing, clamped to 2..4 columns.
                    val columns = ob.k.O(zq.a_2.Q((width - spacing) / (160.0f + spacing)), 2, 4)
                    composerImpl.p(false)
                    val fillModifier = n2_2.c
                    val cells = androidx.compose.foundation.lazy.staggeredgrid.x_2(columns)
                    // With reversed, the grid gets the same 12 top padding as its sides; otherwise
                    // it gets none.
                    val topPadding = if (reversed) spacing else 0f
                    val insetsHolders: WeakHashMap<*, *> = y2_2.v
                    // Bottom padding is the value obtained through d_2.i plus the 12 spacing.
                    val bottomPadding = androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.c_2.e(composer).e,
                        composer
                    ).a() + spacing
                    val padding = d2_2(spacing, topPadding, spacing, bottomPadding)
                    val arrangementTop = androidx.compose.foundation.layout.k.a
                    val arrangement = androidx.compose.foundation.layout.k.h(spacing, androidx.compose.ui.b.p)
                    // Uses or, so h runs for all four inputs on each pass. Any change rebuilds
                    // PointItemsGridContent with the current list state, exposure tracker, model
                    // and controller.
                    val changedInputs = composerImpl.h(listState) or composerImpl.h(exposureState) or
                        composerImpl.h(model) or composerImpl.h(controller)
                    var gridContent = com.transsion.tecnospot.R()
                    if (changedInputs || gridContent === empty) {
                        val newContent = PointItemsGridContent(0, exposureState, listState, model, controller)
                        composerImpl.o0(newContent)
                        gridContent = newContent
                    }
                    // gridState from the constructor goes in as the third argument, alongside the
                    // computed cells, padding and 12 spacing.
                    androidx.compose.foundation.lazy.staggeredgrid.h.b(
                        cells, fillModifier, gridState, padding, spacing, arrangement, null, false, null,
                        gridContent as xq.k, composer, 1769520
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            2 -> {
                val themeColors = this.value as OsColorScheme
                val t = this.info as Pair<*, *>
                val screen = this.content as Screen
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, changed and 3 != 2)) {
                    // The title is the store_list string resource and the background is fill40.
                    // The body is StoreListContent with the same colors, the reversed flag, the
                    // pair t and the screen.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.store_list),
                        null, null, null, 0L, 0L, themeColors.fill40, false, false, null,
                        e2.b.d(1602255364, true, StoreListContent(themeColors, reversed, t, screen), composer),
                        composer, 0, 6, 958
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            3 -> {
                // Three holders: the accumulated x, the width read through floatFromState, and the
                // fraction that is written out.
                val xRef = this.value as z0_2
                val widthRef = this.info as z0_2
                val fraction = this.content as z0_2
                val delta = p2 as Float
                val current = xRef.value as Float?
                val x = (current ?: 0f) + delta
                xRef.value = x
                // Example: a width of 400 and an x of 100 give a ratio of 0.25. With reversed,
                // progress is 400 − 100 = 300 and the ratio is 0.75. A width of 0 makes the float
                // ratio infinite or NaN before N receives it.
                val progress = if (reversed) VideoDetailPageKt.floatFromState(widthRef) - x else x
                fraction.value = ob.k.N(progress / VideoDetailPageKt.floatFromState(widthRef), 0.0f, 1.0f)
                val xValue = xRef.value as Float?
                val fractionValue = fraction.value as Float?
                println("!!drag: $xValue, $fractionValue")
                return jq.v_2.a
            }

            else -> {
                // A null controller from the constructor means one is created below by
                // rememberNavigator, using isRoot and innerContent.
                var controller = this.value as NavigatorController?
                val innerContent = this.info as xq.n_2
                val modifier = this.content as androidx.compose.ui.o_2
                val composer = p1 as androidx.compose.runtime.j_2
                val changed = p2 as Int
                val animation: TransAnimation = FlutterNavKt.DefaultTransition
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, changed and 3 != 2)) {
                    composerImpl.d0(353832295)
                    composerImpl.p(false)
                    val isRoot = reversed
                    // Each path opens with its own d0 key, and both close with the shared p(false)
                    // below.
                    if (controller == null) {
                        composerImpl.d0(-2066794525)
                        controller = FlutterNavKt.rememberNavigator(isRoot, innerContent, null, null, null, null, composer, 0, 60)
                    } else {
                        composerImpl.d0(-2066794959)
                    }
                    composerImpl.p(false)
                    // The first and second callbacks are each rebuilt when h reports a new
                    // controller or nothing is stored. NavigatorLifecycleCallback receives 0 for
                    // the first and 1 for the second.
                    val resumeChanged = composerImpl.h(controller)
                    var onResume = com.transsion.tecnospot.R()
                    if (resumeChanged || onResume === empty) {
                        onResume = NavigatorLifecycleCallback(controller, 0)
                        composerImpl.o0(onResume)
                    }
                    val resumeCallback = onResume as xq.a_2
                    val pauseChanged = composerImpl.h(controller)
                    var onPause = com.transsion.tecnospot.R()
                    if (pauseChanged || onPause === empty) {
                        onPause = NavigatorLifecycleCallback(controller, 1)
                        composerImpl.o0(onPause)
                    }
                    // The two callbacks reach ScreenLifecycleEffect in that order, with false as
                    // the third argument.
                    FlutterNavKt.ScreenLifecycleEffect(resumeCallback, onPause as xq.a_2, false, composer, 0, 4)
                    // NavigatorScreenContent receives the modifier, the controller and isRoot.
                    val screenContent = e2.b.d(
                        -65236452, true,
                        NavigatorScreenContent(modifier, controller, isRoot), composer
                    )
                    // A root screen invokes the content directly with 6. Otherwise the content
                    // runs inside ComposableWrapper under the LocalNavigator binding below, so
                    // nested readers of LocalNavigator get this controller.
                    if (isRoot) {
                        composerImpl.d0(357153542)
                        screenContent.invoke(composer, 6)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(357196136)
                        // Provide the controller to the nested content.
                        androidx.compose.runtime.p_2.a(
                            FlutterNavKt.LocalNavigator.a(controller),
                            e2.b.d(143779126, true, ComposableWrapper(screenContent, 1), composer),
                            composer,
                            56
                        )
                        composerImpl.p(false)
                    }
                } else {
                    // Reached when U returns false, and nothing is drawn on this pass.
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
