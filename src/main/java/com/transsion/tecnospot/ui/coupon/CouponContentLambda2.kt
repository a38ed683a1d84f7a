/*
 * Renders one of four Compose bodies from a single three-argument function, choosing the body by
 * kind, which the constructor sets. The three Any? fields hold different objects for each kind,
 * and invoke casts them back, so each kind only works with a constructor that stored matching
 * types. Kind 0 sorts and lists coupon packages from an UpdatableState. Kind 1 wraps a
 * CouponListContentLambda in the stored content, kind 2 draws a clickable recommended-items row
 * for a post page, and any other kind passes an "all" label to the stored content. Kinds 0 and 1
 * show EmptyIndicator instead when their state list is empty.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.foundation.x1_2
import androidx.compose.material3.s4
import androidx.compose.runtime.l2_2
import com.transsion.hubsdk.aosp.trandreamanimation.DreamAnimationComposeUtils
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CouponHomePageModel
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.PostRecommendedItems
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.arrowIconModifier
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.post.PostActionLambda
import com.transsion.tecnospot.ui.product_mall.ProductMallActionLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Composable lambda bodies for the coupon and post pages; [kind] selects which body runs.
 */
class CouponContentLambda2 : xq.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor and read only by the when in invoke. The first two constructors fix 2
     * and 0. The third passes its own value: 1 selects the list-wrapper body and any value other
     * than 0, 1 or 2 selects the "all" item body. The value must agree with the objects stored in
     * the three Any? fields, because invoke casts them by kind.
     */
    @JvmField
    val kind: Int

    /**
     * Each kind passes this value somewhere different. Kind 0 passes it as the second float to the
     * column modifier builder, kind 1 forwards it to CouponListContentLambda, kind 2 passes it to
     * n2_2.e ahead of the row, and other kinds pass it to the item modifier.
     */
    @JvmField
    val bottomSpacing: Float

    /**
     * For kind 0 this holds the scroll state, for kind 2 the OsColorScheme, and for the third
     * constructor a content lambda. navigationState holds, in the same order, the
     * CouponHomePageModel, the NavigatorController, or the caller's state. pageScope holds the
     * coroutine scope, the PostCommonContentPageModel, or nextContent.
     */
    @JvmField
    val slotContent: Any?

    @JvmField
    val navigationState: Any?

    @JvmField
    val pageScope: Any?

    constructor(
        bottomSpacing: Float,
        scheme: OsColorScheme,
        controller: NavigatorController,
        model: PostCommonContentPageModel,
    ) {
        // kind 2 draws the recommended-items row, so the scheme, controller and model must stay in
        // these slots for invoke's casts to succeed.
        kind = 2
        this.bottomSpacing = bottomSpacing
        slotContent = scheme
        navigationState = controller
        pageScope = model
    }

    /**
     * Used for the coupon package list (kind 0). The model and scope end up in navigationState and
     * pageScope and are handed to each CommonCouponPackageView.
     */
    constructor(
        scrollState: x1_2,
        bottomSpacing: Float,
        model: CouponHomePageModel,
        scope: kotlinx.coroutines.b0_2,
    ) {
        kind = 0
        slotContent = scrollState
        this.bottomSpacing = bottomSpacing
        navigationState = model
        pageScope = scope
    }

    /**
     * Used for kind 1 and for the "all" item body. nextContent is declared as xq.n_2, but kind 1
     * casts pageScope to runtime.internal.a_2, so for kind 1 the caller must pass an object of
     * that type.
     */
    constructor(
        content: androidx.compose.runtime.internal.a_2,
        state: Any?,
        bottomSpacing: Float,
        nextContent: xq.n_2<*, *, *>,
        kind: Int,
    ) {
        this.kind = kind
        slotContent = content
        navigationState = state
        this.bottomSpacing = bottomSpacing
        pageScope = nextContent
    }

    /**
     * p1 is the per-call data: an UpdatableState for kinds 0 and 1, an IndependentSiteModel for
     * kind 2, or a lazy item scope otherwise. p2 is the composer. p3 is a changed-flags integer,
     * read only by kind 2 and the last branch. Every branch returns unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = androidx.compose.foundation.layout.w_2.a
        // Values read back through R() are compared by identity with this object. A match means
        // nothing has been stored yet, so the code builds a new value and passes it to o0.
        val empty = androidx.compose.runtime.i_2.a
        val unit = jq.v_2.a
        val modifierCompanion = androidx.compose.ui.l_2.a
        when (kind) {
            0 -> {
                val scrollState = slotContent as x1_2
                val model = navigationState as CouponHomePageModel
                val scope = pageScope as kotlinx.coroutines.b0_2
                // The package list is reached through state.observableState cast to l2_2, whose
                // value is read as a List here and as a MutableList when sorting.
                val state = p1 as UpdatableState
                val composer = p2 as androidx.compose.runtime.j_2
                val structuralPolicy = androidx.compose.runtime.e_2.d
                val topStart = androidx.compose.ui.b.a
                val packages = state.observableState as l2_2<*>
                // An empty package list shows only EmptyIndicator, and none of the sorting,
                // remembered comparator or per-package states are touched.
                if ((packages.value as List<*>).isEmpty()) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(131396914)
                    val fillMaxSize = n2_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r.d(topStart, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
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
                        null,
                        false,
                        composer,
                        0,
                        6,
                    )
                    // In this branch each d0 call is matched by a later p(false) and each h0 node
                    // setup by a p(true). Adding or removing one call without its partner breaks
                    // that pairing.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(131563167)
                    // The non-empty branch pairs its d0 with p(false) immediately, before the box
                    // and column are set up.
                    composerImpl.p(false)
                    val fillMaxSize = n2_2.c
                    // The scroll modifier is built on fillMaxSize with the stored scroll state and
                    // true, and the result is then wrapped by d_2.y with a value from
                    // c_2.e(composer).
                    val scrollModifier = androidx.compose.foundation.j_2.q(fillMaxSize, scrollState, true)
                    val boxModifier = androidx.compose.foundation.layout.d_2.y(
                        scrollModifier,
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.e(composer).e,
                            composer,
                        ),
                    )
                    val boxPolicy = androidx.compose.foundation.layout.r.d(topStart, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, boxLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, boxKeyHash, setKeyHash)
                    val reuse = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, reuse)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, boxMaterialized, setModifier)
                    // bottomSpacing is the only non-zero float here, so changing it moves the
                    // column's contents without affecting the surrounding box.
                    val columnModifier = androidx.compose.foundation.layout.d_2.D(
                        fillMaxSize,
                        0.0f,
                        bottomSpacing,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The column's policy gets the 10f spacing from k.g together with b.n.
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.g(10f),
                        androidx.compose.ui.b.n,
                        composer,
                        6,
                    )
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocalMap = composerImpl.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, columnLocalMap, setLocalMap)
                    // Unlike the box above, the column sets its key hash through
                    // DreamAnimationComposeUtils.updateKeyHash, which receives the same setKeyHash
                    // and reuse values.
                    DreamAnimationComposeUtils.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, reuse)
                    androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier)
                    // The comparator function is built once: on the first pass R() returns the
                    // empty marker, so a CouponCompareLambda(0, 5) is created and given to o0.
                    // Later passes reuse the stored one.
                    var compareFunction = com.transsion.tecnospot.R()
                    if (compareFunction === empty) {
                        compareFunction = CouponCompareLambda(0.toByte(), 5)
                        composerImpl.o0(compareFunction)
                    }
                    // The sort that follows reorders the very list object held by the state. Every
                    // recomposition therefore re-sorts it in place before the loop below reads it.
                    val orderFunction = compareFunction as xq.n_2<*, *, *>
                    // Sorts the packages in place before they are shown
                    kotlin.collections.s_2.p0(
                        packages.value as MutableList<CouponPackage>,
                        CouponPackageComparator(orderFunction),
                    )
                    composerImpl.d0(1621212502)
                    // Packages whose type is null go to CommonCouponPackageView, which also
                    // receives the model and scope. Every other package goes to
                    // SpecialCouponPackageView with only its state. The two branches pass
                    // different keys to d0.
                    for (couponPackage in packages.value as List<CouponPackage>) {
                        if (couponPackage.type == null) {
                            composerImpl.d0(-1321137987)
                            var packageState = com.transsion.tecnospot.R()
                            if (packageState === empty) {
                                // Each package gets its own state, created from the package the
                                // first time R() yields the empty marker and stored through o0.
                                packageState = androidx.compose.runtime.p_2.y(couponPackage, structuralPolicy)
                                composerImpl.o0(packageState)
                            }
                            val current = packageState as androidx.compose.runtime.z0_2<CouponPackage>
                            // Writing the current package on every pass keeps the stored state in
                            // step with whatever package now sits at this position after
                            // re-sorting. Without this, the view would keep showing the package
                            // the state was first created with.
                            current.value = couponPackage
                            CommonCouponPackageView(current, model, scope, composer, 0)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(-1321124959)
                            var packageState = com.transsion.tecnospot.R()
                            if (packageState === empty) {
                                packageState = androidx.compose.runtime.p_2.y(couponPackage, structuralPolicy)
                                composerImpl.o0(packageState)
                            }
                            val current = packageState as androidx.compose.runtime.z0_2<CouponPackage>
                            current.value = couponPackage
                            SpecialCouponPackageView(current, composer, 0)
                            composerImpl.p(false)
                        }
                    }
                    composerImpl.p(false)
                    // After all packages, a 50f value through n2_2.e is passed to d_2.g, still
                    // inside the column. The two p(true) calls then pair with the column and box
                    // h0 setups.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 50f))
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
                return unit
            }

            1 -> {
                val content = slotContent as androidx.compose.runtime.internal.a_2
                // For kind 1, navigationState must be a lazy.d0 and pageScope a
                // runtime.internal.a_2. Both are forwarded unchanged to CouponListContentLambda.
                val listState = navigationState as androidx.compose.foundation.lazy.d0
                val nextContent = pageScope as androidx.compose.runtime.internal.a_2
                val state = p1 as UpdatableState
                val composer = p2 as androidx.compose.runtime.j_2
                // The check reads the same observableState list that CouponListContentLambda later
                // receives through state, so an empty list never reaches it.
                if (((state.observableState as l2_2<*>).value as List<*>).isEmpty()) {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-59057405)
                    val fillMaxSize = n2_2.c
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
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
                        null,
                        false,
                        composer,
                        0,
                        6,
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(-58906528)
                    composerImpl.p(false)
                    // The stored content is invoked once with a wrapper made by e2.b.d around
                    // CouponListContentLambda(listState, bottomSpacing, state, nextContent, 1),
                    // then with the composer and 54.
                    content.invoke(
                        e2.b.d(
                            -1191405347,
                            true,
                            CouponListContentLambda(listState, bottomSpacing, state, nextContent, 1),
                            composer,
                        ),
                        composer,
                        54,
                    )
                }
                return unit
            }

            2 -> {
                val scheme = slotContent as OsColorScheme
                val controller = navigationState as NavigatorController
                val model = pageScope as PostCommonContentPageModel
                val siteModel = p1 as IndependentSiteModel
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // When the bits in mask 6 are clear, the site model is checked: with f if bit 8 is
                // clear, or with h if it is set. The result sets bit 4 if the check reported true,
                // otherwise bit 2. Example: changed = 0 and f returns true, so changed becomes 4.
                if ((changed and 6) == 0) {
                    val siteChanged = if ((changed and 8) == 0) {
                        (composer as androidx.compose.runtime.g0_2).f(siteModel)
                    } else {
                        (composer as androidx.compose.runtime.g0_2).h(siteModel)
                    }
                    changed = changed or (if (siteChanged) 4 else 2)
                }
                // shouldCompose is false only when changed and 0x13 equals 18, meaning bit 16 is
                // set, bit 2 is set and bit 1 is clear. Example: changed = 18 gives false and
                // leads to X(), while changed = 20 gives 20 and 19 = 16, so it is true.
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldCompose)) {
                    // The single shape from k1.f_2.a(6) is used for the row's clip and background
                    // and again for the icon's background and clip.
                    val rowShape = k1.f_2.a(6)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, bottomSpacing))
                    val rowModifier = n2_2.g(
                        n2_2.c(
                            androidx.compose.foundation.j_2.e(
                                androidx.compose.ui.draw.g_2.b(modifierCompanion, rowShape),
                                scheme.layerHigh,
                                rowShape,
                            ),
                            1.0f,
                        ),
                        30f,
                        0.0f,
                        2,
                    )
                    // Kotlin's or is not short-circuiting, so h(controller) and h(model) both run
                    // on every composition.
                    val dependenciesChanged = composerImpl.h(controller) or composerImpl.h(model)
                    // The site model counts as changed if the flag set above is exactly 4 under
                    // mask 0xe. Failing that, it counts as changed if bit 8 is set and
                    // h(siteModel) returns true; h is not called when the first test already
                    // holds.
                    val invalid = ((changed and 0xe) == 4 || ((changed and 8) != 0 && composerImpl.h(siteModel))) or
                        dependenciesChanged
                    var onClick = com.transsion.tecnospot.R()
                    // The click handler is rebuilt only when the controller, model or site model
                    // changed, or nothing is stored yet. Otherwise the stored PostActionLambda is
                    // reused.
                    if (invalid || onClick === empty) {
                        onClick = PostActionLambda(controller, 11, model, siteModel)
                        composerImpl.o0(onClick)
                    }
                    val clickAction = onClick as xq.a_2<*>
                    // The click action goes to j_2.i on the row modifier with null, false and 15,
                    // and the result is then passed to d_2.z with 8f.
                    val clickModifier = androidx.compose.foundation.layout.d_2.z(
                        androidx.compose.foundation.j_2.i(rowModifier, null, false, clickAction, 15),
                        8f,
                    )
                    val centerVertically = androidx.compose.ui.b.k
                    // The row's policy is built from k.a and the vertical alignment b.k.
                    val rowPolicy: j2_2 = h2_2.a(androidx.compose.foundation.layout.k.a, centerVertically, composer, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, clickModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // highlightColor, derived from this constant through autoDarkModeColor2, tints
                    // the icon and colours the title whenever the item count is above zero.
                    val accentColor = androidx.compose.ui.graphics.e0.e(4278223615L)
                    val highlightColor = OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                        accentColor,
                        null,
                        false,
                        false,
                        null,
                        composer,
                        196614,
                        15,
                    )
                    val iconTint = androidx.compose.ui.graphics.o_2(highlightColor, 5)
                    // The icon background uses a second constant passed through
                    // autoDarkModeColor2, drawn and clipped with rowShape, and then 24f is passed
                    // to n2_2.j.
                    val iconModifier = n2_2.s(
                        n2_2.j(
                            androidx.compose.ui.draw.g_2.b(
                                androidx.compose.foundation.j_2.e(
                                    modifierCompanion,
                                    OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                                        androidx.compose.ui.graphics.e0.e(4293129471L),
                                        null,
                                        false,
                                        false,
                                        null,
                                        composer,
                                        196614,
                                        15,
                                    ),
                                    rowShape,
                                ),
                                rowShape,
                            ),
                            24f,
                        ),
                        null,
                        3,
                    )
                    // The local from y0_2.h is cast to h3.c_2, 16f is converted with l0, and the
                    // result is truncated to an Int and used for both dimensions of the image.
                    // Example: if l0 returns 42.0, the requested size is 42 by 42.
                    val iconSize = (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2).l0(16f).toInt()
                    // The icon is loaded from a bundled asset path and tinted with iconTint. Its
                    // size comes from iconSize above.
                    AsyncImageEx(
                        "file:///android_asset/vector/post/product.svg",
                        null,
                        iconModifier,
                        null,
                        null,
                        0.0f,
                        iconTint,
                        false,
                        false,
                        false,
                        ob.f_2.d(iconSize, iconSize),
                        null,
                        false,
                        composer,
                        54,
                        0,
                        7096,
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifierCompanion, 4f))
                    // The count reads the model's recommendedState on every composition. A null
                    // value counts as zero items.
                    val recommendedItems =
                        (model.recommendedState.observableState as l2_2<*>).value as PostRecommendedItems?
                    val recommendedCount = if (recommendedItems != null) {
                        recommendedItems.items.size
                    } else {
                        0
                    }
                    val titleLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.recommend_items)
                    // For a positive count, the label is built from " (", formatCount(count) and
                    // ")". For zero it is empty, so the text then consists of the title string
                    // alone.
                    val countLabel = recommendedCount.takeIf { it > 0 }?.let {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.m(" (", formatCount(it), ")")
                    } ?: ""
                    val text = nm.a_2.l(titleLabel, countLabel)
                    // With items present the title uses highlightColor at 12 with weight x_2.i.
                    // With none it uses scheme.textInfo at 12 and no weight.
                    val style = if (recommendedCount.takeIf { it > 0 } != null) {
                        val fontSize = t.e_2.D(12)
                        val fontWeight = androidx.compose.ui.text.font.x_2.i
                        x2.u0_2(
                            highlightColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L,
                            null, null, 16777208,
                        )
                    } else {
                        val fontSize = t.e_2.D(12)
                        val infoColor = scheme.textInfo
                        x2.u0_2(
                            infoColor, fontSize, null, null, null, 0L, null, null, 0, 0, 0L,
                            null, null, 16777212,
                        )
                    }
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    s4.b(
                        text, s1(1.0f, true), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 131068,
                    )
                    // The trailing glyph is drawn with the TranIconFont family in
                    // scheme.textSecondary at 14, and arrowIconModifier is applied to it.
                    val arrowFontSize = t.e_2.D(14)
                    val arrowColor = scheme.textSecondary
                    val arrowStyle = x2.u0_2(
                        arrowColor, arrowFontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null,
                        16777212,
                    )
                    val iconFontFamily: androidx.compose.ui.text.font.j_2 = TranIconFont.Companion.fontFamily()
                    s4.b(
                        "\ue905", arrowIconModifier(modifierCompanion), 0L, null, 0L, null, iconFontFamily, 0L, null,
                        null, 0L, 0, false, 0, 0, null, arrowStyle, composer, 54, 0, 130940,
                    )
                    // This pairs with the h0 setup of the row, closing it after the icon, spacer,
                    // title and glyph.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return unit
            }

            else -> {
                // The last branch covers every kind other than 0, 1 and 2. p1 is cast to a lazy
                // item scope, and navigationState is compared with null without being cast.
                val content = slotContent as androidx.compose.runtime.internal.a_2
                val onSelect = pageScope as xq.n_2<*, *, *>
                val itemScope = p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                // This branch reads only bits 1 and 16 of changed. It skips composing, calling
                // X(), only when changed and 0x11 equals 16. Example: changed = 16 skips, while 17
                // composes.
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(forceFlag, shouldCompose)) {
                    val label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.all)
                    // The "all" item is marked selected exactly when the stored state is null.
                    val selected: Boolean = navigationState == null
                    val itemModifier = androidx.compose.foundation.layout.d_2.A(
                        n2_2.c(modifierCompanion, 1.0f),
                        0f,
                        bottomSpacing,
                    )
                    // The ProductMallActionLambda around onSelect is rebuilt only when f(onSelect)
                    // reports true or nothing is stored yet. Otherwise the stored one is passed to
                    // content.
                    val callbackChanged = composerImpl.f(onSelect)
                    var onClick = com.transsion.tecnospot.R()
                    if (callbackChanged || onClick === empty) {
                        onClick = ProductMallActionLambda(onSelect, 0)
                        composerImpl.o0(onClick)
                    }
                    // The content receives the label, the selection flag, the item modifier built
                    // from bottomSpacing, the click handler, the composer and 24576, in that
                    // order.
                    content.invoke(label, selected, itemModifier, onClick as xq.a_2<*>, composer, 24576)
                } else {
                    composerImpl.X()
                }
                return unit
            }
        }
    }
}
