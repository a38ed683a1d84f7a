/*
 * Builds the Compose content for four product-mall slots in one invoke, choosing the branch by
 * caseId and casting the shared model field to that branch's model type. Cases 0 and 1 show
 * EmptyIndicator with the tip_empty_data2 string when their list is empty. Otherwise case 0 lays
 * out a series list above a product list, and the two lists share two lazy states. Case 1 lays out
 * a padded row of ProductCategoryList, a 4f spacer and ProductCategoryContent. Case 2 wraps the
 * given content in a refresh layout at ComposePosition.Bottom, driven by a RefreshAction bound to
 * a remembered coroutine scope and the reservation model. Each cached object sits in a composer
 * slot compared with empty and is rebuilt only when the slot is unfilled or one of its keys
 * reports a change.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.y2_2
import com.lt.compose_views.util.ComposePosition
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.product_mall.ProductReservationListPageModel
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.unit.dp

/**
 * Content lambdas of the product mall pages: 0 = series list view, 1 = category page,
 * 2 = reservation list refresh layout, else = content padded by the given padding values.
 */
class ProductCategoryContent3(
    @JvmField val model: Any?,
    @JvmField val caseId: Int,
) : xq.o_2<Any?, Any?, Any?, Any?> {

    /**
     * What arg holds depends on caseId: a series list in case 0, an UpdatableState in case 1, a
     * content lambda in case 2 and padding values otherwise. A caseId paired with a model or arg
     * of another type fails with ClassCastException at the first cast.
     */
    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val selectedCase = caseId
        val boxScope = androidx.compose.foundation.layout.w_2.a
        // Every cached value read below is compared with this by identity to find a slot that has
        // not been filled yet.
        val empty = androidx.compose.runtime.i_2.a
        // Only case 2 and the last branch read this, as the bit OR-ed into flags when their
        // argument is reported changed; the unchanged value there is 2.
        val changedFlag = 4
        val unit = jq.v_2.a
        val executeFlag = true
        val source = this.model
        when (selectedCase) {
            0 -> {
                // Case 0 never reads changedArg and has no U check, so unlike the other branches
                // it never takes a skipping X() path.
                val category = source as ContentType.ProductCategory
                val seriesList = arg as List<*>
                val composer = composerArg as androidx.compose.runtime.j_2
                val isEmpty = seriesList.isEmpty()
                val modifierCompanion = androidx.compose.ui.l_2.a
                // An empty list composes only the indicator, and no lazy state, scope or exposure
                // state is created here; those slots are first filled when the list becomes
                // non-empty.
                if (isEmpty) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    // The empty branch passes -1557948043 and the filled branch -1557701066 to d0,
                    // so the two branches never share a key value.
                    composerImpl.d0(-1557948043)
                    val fillModifier = androidx.compose.foundation.layout.n2_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // The node step is chosen on composerImpl.S, either k(nodeConstructor) or
                    // r0(). The H and D calls after it then store the measure policy, local map,
                    // key hash and materialized modifier in a fixed sequence before the child is
                    // emitted.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The message is resolved from R.string.tip_empty_data2 on every pass through
                    // this branch, and the indicator is placed through boxScope with alignment
                    // b.e.
                    EmptyIndicator(
                        boxScope.a(modifierCompanion, androidx.compose.ui.b.e),
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_empty_data2),
                        false,
                        composer,
                        0,
                        4
                    )
                    // These two closing calls match the two openings above, d0 and then h0, taken
                    // in reverse order.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    // The filled branch closes its d0 group at once, before any content, so the
                    // layout below is not nested inside it.
                    composerImpl.d0(-1557701066)
                    composerImpl.p(false)
                    // The scope from p_2.l(EmptyCoroutineContext, ...) has no keys and is stored
                    // only while the slot holds empty, so the same scope object is reused on every
                    // later pass here.
                    var scopeValue = com.transsion.tecnospot.R()
                    if (scopeValue === empty) {
                        scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(scopeValue)
                    }
                    val coroutineScope = scopeValue as kotlinx.coroutines.b0_2
                    // There is one lazy state for each list. productState also goes to the sync
                    // effect and to the series content, so code in both can use the product list's
                    // state.
                    val seriesState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                    val productState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                    // Kotlin's `or` on Booleans does not short-circuit, so all three check calls
                    // run on every pass even when an earlier one is true. The effect lambda is
                    // rebuilt when either state or category changes.
                    val syncChanged =
                        composerImpl.f(productState) or composerImpl.h(category) or composerImpl.f(seriesState)
                    var syncEffect = com.transsion.tecnospot.R()
                    if (syncChanged || syncEffect === empty) {
                        syncEffect = `ProductCategoryPage2Kt$ProductSeriesListView$4$2$1`(
                            productState,
                            category,
                            seriesState,
                            null
                        )
                        composerImpl.o0(syncEffect)
                    }
                    // p_2.f receives unit as its key argument together with the cached effect
                    // lambda, so any change arrives through the rebuilt lambda rather than through
                    // this key.
                    androidx.compose.runtime.p_2.f(composer, unit, syncEffect as xq.n_2<*, *, *>)
                    val fillModifier = androidx.compose.foundation.layout.n2_2.c
                    // Children of this node are spaced by k.g(12f) with alignment b.n.
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.g(12f),
                        androidx.compose.ui.b.n,
                        composer,
                        6
                    )
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val seriesModifier = androidx.compose.foundation.layout.n2_2.g(
                        androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f),
                        24f,
                        0.0f,
                        2
                    )
                    // Both the series and product arrangements use this value, so changing it
                    // changes the gap in both lists together.
                    val itemSpacing = 10f
                    val seriesArrangement = androidx.compose.foundation.layout.k.g(itemSpacing)
                    // The series content is rebuilt when the list, category, scope or productState
                    // changes. Shape and exposure state are not keys here, because this content is
                    // not given them.
                    val seriesChanged = composerImpl.h(seriesList) or composerImpl.h(category) or
                        composerImpl.h(coroutineScope) or composerImpl.f(productState)
                    var seriesContent = com.transsion.tecnospot.R()
                    if (seriesChanged || seriesContent === empty) {
                        // The trailing 1 here and the 2 used for the product content choose
                        // different SeriesListContent cases, and each case captures its own set of
                        // values.
                        seriesContent = SeriesListContent(seriesList, category, coroutineScope, productState, 1)
                        composerImpl.o0(seriesContent)
                    }
                    androidx.compose.foundation.lazy.t_2.c(
                        seriesModifier,
                        seriesState,
                        null,
                        seriesArrangement,
                        null,
                        null,
                        false,
                        null,
                        seriesContent as xq.k<*, *>,
                        composer,
                        24582,
                        492
                    )
                    // The exposure state is created once with fixed arguments and no keys. It
                    // persists at this position while the list or category changes, and each
                    // rebuilt product content receives the same object.
                    var exposureValue = com.transsion.tecnospot.R()
                    if (exposureValue === empty) {
                        exposureValue = DynamiteExposureFilteredStateV2("productsmall", "product_exposure")
                        composerImpl.o0(exposureValue)
                    }
                    val exposureState = exposureValue as DynamiteExposureFilteredStateV2
                    // A shape is made from cornerShape(14.dp) on each pass. It feeds both the
                    // product list modifier and the product content, where it is also a key
                    // through f(shape).
                    val shape: AbsoluteDalvaVioShape = cornerShape(14.dp)
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val productModifier = androidx.compose.ui.draw.g_2.b(
                        androidx.compose.foundation.layout.n2_2.c(
                            androidx.compose.foundation.layout.s1(1.0f, true),
                            1.0f
                        ),
                        shape
                    )
                    val windowInsetsHolders = y2_2.v
                    // Only the fourth of the four values is non-zero. It is read from
                    // c_2.e(composer).e through d_2.i(...).a() on every pass, and the first three
                    // are 0.0f.
                    val contentPadding = androidx.compose.foundation.layout.d_2.f(
                        0.0f,
                        0.0f,
                        0.0f,
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.e(composer).e,
                            composer
                        ).a(),
                        7
                    )
                    val productArrangement = androidx.compose.foundation.layout.k.g(itemSpacing)
                    // The product content is rebuilt when the list, shape, category or exposure
                    // state changes; the scope and the lazy states are not captured by it.
                    val productChanged = composerImpl.h(seriesList) or composerImpl.f(shape) or
                        composerImpl.h(category) or composerImpl.h(exposureState)
                    var productContent = com.transsion.tecnospot.R()
                    if (productChanged || productContent === empty) {
                        productContent = SeriesListContent(seriesList, shape, category, exposureState, 2)
                        composerImpl.o0(productContent)
                    }
                    // The product list goes through t_2.a and is the only one of the two lists
                    // given contentPadding, since the series call through t_2.c passes null in
                    // that position.
                    androidx.compose.foundation.lazy.t_2.a(
                        productModifier,
                        productState,
                        contentPadding,
                        productArrangement,
                        null,
                        null,
                        false,
                        null,
                        productContent as xq.k<*, *>,
                        composer,
                        24576,
                        488
                    )
                    // This matches h0 at the start of the filled layout; the d0 group of this
                    // branch was already closed right after it opened.
                    composerImpl.p(true)
                }
                return unit
            }

            1 -> {
                val pageModel = source as ProductCategoryPage2Model
                val state = arg as UpdatableState
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = changedArg as Int
                val valueState = state.valueState
                // When neither bit of 6 is set, the state is checked here, with bit 8 choosing h
                // over f. A change ORs in 4 and no change ORs in 2, so flags 16 with an unchanged
                // state become 18.
                if ((flags and 6) == 0) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    flags = flags or if (if ((flags and 8) == 0) composerImpl.f(state) else composerImpl.h(state)) 4 else 2
                }
                // Worked example: 18 and 0x13 is 18, so shouldExecute is false. Flags 20 (changed)
                // give 20 and 0x13 = 16, so it is true. U receives this value with skipFlag, and a
                // false result leads only to X().
                val shouldExecute = (flags and 0x13) != 18
                val skipFlag = flags and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val applier = composerImpl.a
                if (composerImpl.U(skipFlag, shouldExecute)) {
                    val listState = valueState as androidx.compose.runtime.l2_2<*>
                    // The list value is read from valueState here and again when it is passed to
                    // ProductCategoryList. The row is composed only for a non-empty list.
                    val isEmpty = (listState.value as List<*>).isEmpty()
                    val modifierCompanion = androidx.compose.ui.l_2.a
                    if (isEmpty) {
                        // Group keys 1120493010 and 1120874527 differ from those in case 0 and
                        // follow the same open and close pattern.
                        composerImpl.d0(1120493010)
                        val fillModifier = androidx.compose.foundation.layout.n2_2.c
                        val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                        val keyHash = java.lang.Long.hashCode(composerImpl.T)
                        val localMap = composerImpl.l()
                        val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                        val nodeConstructor = androidx.compose.ui.node.f_2.b
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                        EmptyIndicator(
                            boxScope.a(modifierCompanion, androidx.compose.ui.b.e),
                            com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_empty_data2),
                            false,
                            composer,
                            0,
                            4
                        )
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1120874527)
                        composerImpl.p(false)
                        // verticalPadding is passed twice, as the second and fourth of the four
                        // values, with 0.0f first and 12f third.
                        val verticalPadding = 10f
                        val rowModifier = androidx.compose.foundation.layout.d_2.D(
                            modifierCompanion,
                            0.0f,
                            verticalPadding,
                            12f,
                            verticalPadding,
                            1
                        )
                        val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                            androidx.compose.foundation.layout.k.a,
                            androidx.compose.ui.b.j,
                            composer,
                            0
                        )
                        val keyHash = java.lang.Long.hashCode(composerImpl.T)
                        val localMap = composerImpl.l()
                        val materialized = androidx.compose.ui.a_2.c(composer, rowModifier)
                        val nodeConstructor = androidx.compose.ui.node.f_2.b
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor)
                        } else {
                            composerImpl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                        // ProductCategoryList receives the current list and the model. A 4f spacer
                        // from n2_2.n separates it from ProductCategoryContent, which receives
                        // only the model.
                        ProductCategoryList(listState.value as List<*>, pageModel, composer, 518)
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            androidx.compose.foundation.layout.n2_2.n(modifierCompanion, 4f)
                        )
                        ProductCategoryContent(pageModel, composer, 70)
                        composerImpl.p(true)
                    }
                } else {
                    // Reached only when U returns false; nothing else is composed for this slot on
                    // that pass.
                    composerImpl.X()
                }
                return unit
            }

            2 -> {
                val pageModel = source as ProductReservationListPageModel
                val content = arg as xq.n_2<*, *, *>
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = changedArg as Int
                // The content lambda is the only argument checked here: h(content) false ORs in 2,
                // and true ORs in changedFlag, which is 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (!(composer as androidx.compose.runtime.g0_2).h(content)) 2 else changedFlag
                }
                // This is the same test as in case 1: flags with and 0x13 equal to 18 give false,
                // and every other value takes executeFlag, which is true.
                val shouldExecute = if ((flags and 0x13) == 18) false else executeFlag
                val skipFlag = flags and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipFlag, shouldExecute)) {
                    // The scope has no keys and is stored once, so RefreshAction below is rebuilt
                    // only if the page model changes.
                    var scopeValue = com.transsion.tecnospot.R()
                    if (scopeValue === empty) {
                        scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(scopeValue)
                    }
                    val coroutineScope = scopeValue as kotlinx.coroutines.b0_2
                    var refreshingValue = com.transsion.tecnospot.R()
                    // The refreshing state is created once with false and is not written anywhere
                    // in this branch; its value is read only as a Boolean key.
                    if (refreshingValue === empty) {
                        refreshingValue = androidx.compose.runtime.p_2.z(false)
                        composerImpl.o0(refreshingValue)
                    }
                    val refreshingState: androidx.compose.runtime.o2_2<*> =
                        refreshingValue as androidx.compose.runtime.z0_2<*>
                    val fillModifier = androidx.compose.foundation.layout.n2_2.c
                    // Whether or not the refreshing value changed, the slot ends up holding the
                    // same object, ComposableSingletons$ProductReservationListPageKt.a.
                    val refreshingChanged = composerImpl.g(refreshingState.value as Boolean)
                    var indicator = com.transsion.tecnospot.R()
                    if (refreshingChanged || indicator === empty) {
                        indicator = `ComposableSingletons$ProductReservationListPageKt`.a
                        composerImpl.o0(indicator)
                    }
                    val refreshIndicator = indicator as xq.o_2<*, *, *, *>
                    // RefreshAction is built with 2, the scope and the model, and is rebuilt when
                    // the scope or the model reports a change. The layout then receives it wrapped
                    // by d_2.c.
                    val actionChanged = composerImpl.h(coroutineScope) or composerImpl.h(pageModel)
                    var refreshAction = com.transsion.tecnospot.R()
                    if (actionChanged || refreshAction === empty) {
                        refreshAction = RefreshAction(2, coroutineScope, pageModel)
                        composerImpl.o0(refreshAction)
                    }
                    // The layout fills the space through fillModifier, is placed at
                    // ComposePosition.Bottom and takes content as its body. Of this slot's flags,
                    // only the bits in 0xe are forwarded.
                    com.lt.compose_views.refresh_layout.d_2.a(
                        refreshIndicator,
                        com.lt.compose_views.refresh_layout.d_2.c(composer, refreshAction as xq.k<*, *>),
                        fillModifier,
                        null,
                        ComposePosition.Bottom,
                        false,
                        0.0f,
                        false,
                        false,
                        false,
                        content,
                        composer,
                        24960,
                        flags and 0xe,
                        1000
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }

            else -> {
                val content = source as xq.o_2<Any?, Any?, Any?, Any?>
                val padding = arg as androidx.compose.foundation.layout.b2_2
                val composer = composerArg as androidx.compose.runtime.j_2
                var flags = changedArg as Int
                val compositionLocal = widgetCompositionLocal
                // padding is checked with f, while case 2 checks its content with h; a change ORs
                // in 4 and no change ORs in 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (!(composer as androidx.compose.runtime.g0_2).f(padding)) 2 else changedFlag
                }
                val shouldExecute = (flags and 0x13) != 18
                val skipFlag = flags and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(skipFlag, shouldExecute)) {
                    // Only the second of the four values is non-zero and is taken from padding.d()
                    // on every pass. content receives that modifier with 0 as its changed
                    // argument.
                    val topPadding = padding.d()
                    content.invoke(
                        androidx.compose.foundation.layout.d_2.D(
                            androidx.compose.ui.l_2.a,
                            0.0f,
                            topPadding,
                            0.0f,
                            0.0f,
                            13
                        ),
                        composer,
                        0
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }
        }
    }
}
