/*
 * Supplies the per-item content for four list kinds, chosen by variant: home products (0), home
 * section images (1), category series chips (2) and badge cards (any other value). first through
 * fourth hold each kind's captured values, and invoke casts them back by position. Each branch
 * adds a bit to changed from the index, uses the result to choose between drawing and calling X(),
 * and rebuilds its click action only when a captured value reports a change or no action was
 * stored yet. Product and image taps are handled by MallHomeClickAction and
 * SectionImageClickAction, series taps by SeriesClickAction, and badge taps by BadgeSelectAction.
 */
package com.transsion.tecnospot.ui.indep

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.o2_2
import androidx.compose.runtime.z0_2
import com.transsion.tecnospot.model.Badge
import com.transsion.tecnospot.model.ExposureElement
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.HomePageSectionConfig
import com.transsion.tecnospot.model.indep.HomePageSectionData
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.member.BadgeSelectAction
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.throttleClickable
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Item content for the lazy lists and grids of the mall pages; [variant] selects the list kind.
 */
class MallHomeItemContent(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int,
) : xq.p_2<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes variant 1 and reorders the arguments into slots: navigator goes to first,
     * dynamiteState to second, scope to third and boxScope to fourth. This matches the casts in
     * the variant 1 branch.
     */
    constructor(
        items: List<*>,
        scope: kotlinx.coroutines.b0_2,
        navigator: NavigatorController,
        dynamiteState: MallHomeDynamiteState,
        boxScope: androidx.compose.foundation.layout.y_2,
    ) : this(items, navigator, dynamiteState, scope, boxScope, 1)

    /**
     * Every branch except variant 1 reads the item index from p2. p3 is always the composer and p4
     * the starting changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val navigator = first as NavigatorController
                val dynamiteState = second as MallHomeDynamiteState
                val sectionConfig = third as HomePageSectionConfig?
                val currencyInfo = fourth as StoreCurrencyInfo?
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                // This runs only when bits 0x30 are still clear. For example, changed 0 becomes 32
                // when d(index) is true and 16 otherwise.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // With changed 16, the mask 0x91 gives 16, which is not 144, so the item is drawn.
                // Only the exact combination 144 reaches X().
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    val data = items[index] as HomePageSectionData
                    // The last argument is 0 here, and the click report in MallHomeClickAction
                    // passes 1.
                    val exposureParams = ProductEventParams(dynamiteState, index, data, 0)
                    val exposure = ExposureElement(data.itemId, dynamiteState.layoutState, "homepage", exposureParams, 0)
                    val exposureModifier = androidx.compose.ui.a_2.a(androidx.compose.ui.l_2.a, exposure)
                    // The bit test is true only when bits 0x70 equal exactly 32. For example, 32
                    // gives true and 16 gives false, so only the first case counts the index as
                    // changed.
                    val invalid = composerImpl.h(navigator) or composerImpl.h(data) or composerImpl.h(dynamiteState) or
                        ((changed and 0x70) == 32)
                    var onClick = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    // A new MallHomeClickAction is stored when a capture changed or R() returned
                    // the i_2.a sentinel. Otherwise the stored action from R() is reused.
                    if (invalid || onClick === empty) {
                        onClick = MallHomeClickAction(navigator, dynamiteState, index, data)
                        composerImpl.o0(onClick)
                    }
                    val clickModifier = androidx.compose.foundation.j_2.i(exposureModifier, null, false, onClick as xq.a_2<*>, 15)
                    var itemState = composerImpl.R()
                    // The holder is created only on the sentinel, so the same holder object is
                    // used on later passes.
                    if (itemState === empty) {
                        itemState = androidx.compose.runtime.p_2.y(data, androidx.compose.runtime.e_2.d)
                        composerImpl.o0(itemState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val latestItem = itemState as z0_2<HomePageSectionData>
                    // The current item is written into the holder on every pass, including passes
                    // that reuse the holder. MallHomeProductItem receives the holder, not the raw
                    // data.
                    latestItem.value = data
                    MallHomeProductItem(clickModifier, latestItem, sectionConfig, currencyInfo, composer, 0)
                } else {
                    composerImpl.X()
                }
            }
            // This branch draws the section images and takes its captures in the order set by the
            // secondary constructor.
            1 -> {
                val scope = third as kotlinx.coroutines.b0_2
                val navigator = first as NavigatorController
                val dynamiteState = second as MallHomeDynamiteState
                val boxScope = fourth as androidx.compose.foundation.layout.y_2
                // This branch reads the index from p1, unlike the others.
                val index = p1 as Int
                // The cast result is unused, but a p2 that is not an Int still throws
                // ClassCastException here.
                p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                // This uses bits 6 instead of 0x30. For example, changed 0 becomes 4 when d(index)
                // is true and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // With changed 2, the mask 0x83 gives 2, so the image is drawn. Only a masked
                // value of exactly 130 goes to X().
                if (composerImpl.U(changed and 1, (changed and 0x83) != 130)) {
                    val data = items[index] as HomePageSectionData
                    val context = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                    val imageUrl = data.imageUrl
                    val fillModifier: androidx.compose.foundation.layout.j0 = n2_2.c
                    val capturesChanged = composerImpl.h(data) or composerImpl.h(scope) or composerImpl.h(navigator) or
                        composerImpl.h(context)
                    // The action is rebuilt when the index bits equal 4 or when any capture
                    // reports a change. The captures include the context read from the composer
                    // and the data.
                    val invalid = composerImpl.f(androidx.compose.foundation.layout.d0.a) or capturesChanged or
                        composerImpl.h(dynamiteState) or ((changed and 0xe) == 4)
                    var onClick = composerImpl.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (invalid || onClick === empty) {
                        val action = SectionImageClickAction(data, dynamiteState, index, scope, navigator, context, 1)
                        composerImpl.o0(action)
                        onClick = action
                    }
                    // The tap goes through throttleClickable on top of the fill modifier rather
                    // than the plain clickable used by the other branches.
                    val imageModifier = throttleClickable(fillModifier, 0L, onClick as xq.a_2<*>, 3)
                    // The requested image size is derived from boxScope.b, so the image follows
                    // the box's measurements.
                    val imageSize: i9.g_2 = ob.f_2.c(h3.a_2.i(boxScope.b))
                    var onState = composerImpl.R()
                    // The listener is created once with argument 4 and reused while R() keeps
                    // returning it.
                    if (onState === empty) {
                        onState = ImageStateListener(4)
                        composerImpl.o0(onState)
                    }
                    AsyncImageEx(
                        imageUrl, null, imageModifier, null, androidx.compose.ui.layout.g_2.a, 0.0f,
                        null, false, false, false, imageSize, onState as xq.k<*, *>, false, composer, 24624, 48, 5096
                    )
                } else {
                    composerImpl.X()
                }
            }
            // This branch draws one series chip per ProductSeries and holds the category, scope,
            // list state and page state as captures.
            2 -> {
                val category = first as ContentType.ProductCategory
                val scope = second as kotlinx.coroutines.b0_2
                val listState = third as androidx.compose.foundation.lazy.d0
                val dynamiteState = fourth as ProductCategoryPage3DynamiteState
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    val seriesList = items
                    val series = seriesList[index] as ProductSeries
                    val seriesName = series.name
                    // A chip is selected when its series equals the value in
                    // category.selectedSeries. A null selection leaves every chip unselected.
                    val selected: Boolean = series == ((category.selectedSeries as l2_2<*>).value as ProductSeries?)
                    // Here listState is checked with f(), while the other captures use h(). Any
                    // one of them reporting a change rebuilds SeriesClickAction.
                    val invalid = composerImpl.h(category) or composerImpl.h(series) or composerImpl.h(seriesList) or
                        composerImpl.h(scope) or composerImpl.f(listState) or composerImpl.h(dynamiteState)
                    var onClick = composerImpl.R()
                    if (invalid || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = SeriesClickAction(category, series, seriesList, dynamiteState, scope, listState)
                        composerImpl.o0(onClick)
                    }
                    // The chip is drawn from the series name and the selected flag, with the plain
                    // modifier and the chosen click action.
                    `ComposableSingletons$ProductCategoryPage3Kt`.d.invoke(
                        seriesName, selected, androidx.compose.ui.l_2.a, onClick as xq.a_2<*>, composer, 24960
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // This is the badge branch, reached for any variant other than 0, 1 or 2.
                val shape = first as AbsoluteDalvaVioShape
                val colors = second as OsColorScheme
                val selectedBadge: o2_2<*> = third as z0_2<*>
                val context = fourth as Context
                val index = p2 as Int
                val composer = p3 as androidx.compose.runtime.j_2
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x91) != 144)) {
                    val badge = items[index] as Badge
                    val modifierBase = androidx.compose.ui.l_2.a
                    // The card is clipped to shape and filled with the surface color, and the
                    // click modifier is then added on top of it.
                    val cardModifier = androidx.compose.foundation.j_2.e(
                        clipWithShape(n2_2.n(modifierBase, 96), shape), colors.surfaceColor, shape
                    )
                    // Only a change in badge rebuilds BadgeSelectAction. A change in selectedBadge
                    // alone reuses the stored action.
                    val badgeChanged = composerImpl.f(badge)
                    var onClick = composerImpl.R()
                    if (badgeChanged || onClick === androidx.compose.runtime.i_2.a) {
                        onClick = BadgeSelectAction(3, badge, selectedBadge)
                        composerImpl.o0(onClick)
                    }
                    val clickModifier = androidx.compose.foundation.j_2.i(cardModifier, null, false, onClick as xq.a_2<*>, 15)
                    // Selected badge gets an extra border.
                    val contentModifier = androidx.compose.foundation.layout.d_2.z(
                        if (badge == (selectedBadge.value as Badge?)) {
                            // The selected card adds a 2-wide border in the accent color outside
                            // the click modifier, then the padding of 8 is applied in both cases.
                            androidx.compose.foundation.j_2.f(2, colors.accentColor, clickModifier, shape)
                        } else {
                            clickModifier
                        },
                        8
                    )
                    val alignment: androidx.compose.ui.g_2 = androidx.compose.ui.b.p
                    // The measure policy, composite key hash, local map and materialized modifier
                    // are all computed before h0(). The p_2.H calls below then pass each of them
                    // with its matching f_2 member.
                    val measurePolicy: androidx.compose.foundation.layout.b0_2 = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, alignment, composer, 48
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap: j1_2 = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, contentModifier)
                    val nodeFactory: xq.a_2<*> = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // The branch on S chooses between k(nodeFactory) and r0(). Both paths continue
                    // into the same p_2.H sequence.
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
                    // The image request is built from the composition's Context with the badge's
                    // iconUrl, then passed to the coil3 compose call at size 56.
                    val requestBuilder = h9.c_2(context)
                    requestBuilder.c = badge.iconUrl
                    h9.g_2.a(requestBuilder, true)
                    coil3.compose.k.a(requestBuilder.a(), null, n2_2.j(modifierBase, 56), null, null, composer, 432, 2040)
                    composerImpl.d0(-291123532)
                    // The p(false) and p(true) calls close this branch's sequence after the icon.
                    // They must stay after the coil3 call and after d0.
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
        return jq.v_2.a
    }
}
