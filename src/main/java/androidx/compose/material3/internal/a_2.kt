/*
 * Gathers many small composable and measure lambdas into one three-argument function object, where
 * the constructor argument a picks the branch that runs on every invoke. Branches 0 and 1 take a
 * measure scope, a measurable and constraints, and report a placement shrunk by twice an inset.
 * Most other branches take a Composer and an Int of change bits, then either emit UI (texts,
 * boxes, a row, indicators) or return a Modifier, a formatted date or an l0 result. Each branch
 * casts p1, p2 and p3 to the types it expects, so a caller must pair the selector with matching
 * arguments. Branches that use the composer follow one of two call orders: a d0 … p(false) bracket
 * around a computed value, or a U test that calls X when no content is emitted.
 */
package androidx.compose.material3.internal

import android.content.Context
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.material3.c2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.p2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.e0
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.layout.g1_2
import androidx.compose.ui.layout.m0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.p0_2
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.platform.y0_2
import androidx.compose.ui.text.font.x_2
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.`UtilKt$disableParentScroll$1$connection$1$1`
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.coupon.CouponDetailPageContent
import com.transsion.tecnospot.ui.coupon.CouponEdgeDrawer
import com.transsion.tecnospot.ui.coupon.CouponTicketDrawer
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AnimatedLoadingContent
import x2.u0_2

/**
 * Holds a single selector a that is fixed at construction, so one instance runs the same branch on
 * every invoke. Values 0 to 28 have their own branches, and any other Int, negatives included,
 * falls to the last branch.
 */
class a_2(@JvmField val a: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit for the content branches, the A0 result for 0 and 1, a Modifier for 6, 7, 11,
     * 19, 21 and 26, the formatDateTime result for 18 and 20, and the l0 result for 28. A cast
     * that doesn't match the branch throws before anything is read or emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These three locals are computed on every invoke, whatever the branch. rectangleShape is
        // used by 16 and 23. emptyValue is the sentinel for the stored-object checks in 7, 19 and
        // 21. emptyModifier starts the modifier chain in several branches.
        val rectangleShape: s0_2 = e0.b_3
        val emptyValue = androidx.compose.runtime.i_2.a
        val emptyModifier: Modifier = Modifier
        return when (a) {
            0 -> {
                val scope = p1 as p0_2
                val measurable = p2 as m0_2
                val constraints = p3 as h3.a_2
                // Worked example: an insetPx of 8 gives a doubleInset of 16, which both goes into
                // the constraints and comes off the reported size.
                val insetPx = scope.y0(c_2.a)
                val constraintsValue = constraints.a
                val doubleInset = insetPx * 2
                // Case 0 passes doubleInset as the first of the two values given to h3.b.i and 0
                // as the second, while case 1 swaps them. The two branches also differ in which
                // placeable dimension loses the inset.
                val placeable: g1_2 = measurable.t(h3.b.i(doubleInset, 0, constraintsValue))
                val height = placeable.b_3
                // The first dimension reported is placeable.a minus doubleInset, and the height
                // passes through unchanged: with insetPx 8 and placeable.a 116, A0 receives 100. b
                // receives insetPx with the flag 1 here and 0 in case 1.
                p0_2.A0(scope, placeable.a - doubleInset, height, b(insetPx, 1, placeable))
            }
            1 -> {
                val scope = p1 as p0_2
                val measurable = p2 as m0_2
                val constraints = p3 as h3.a_2
                val insetPx = scope.y0(c_2.b)
                val constraintsValue = constraints.a
                val doubleInset = insetPx * 2
                // Mirrors case 0 with the two values given to h3.b.i swapped, so doubleInset goes
                // in the second slot.
                val placeable: g1_2 = measurable.t(h3.b.i(0, doubleInset, constraintsValue))
                // Here placeable.b_3 loses doubleInset while placeable.a passes through: with
                // insetPx 8 and placeable.b_3 at 60, A0 receives 44 as the height.
                val height = placeable.b_3 - doubleInset
                p0_2.A0(scope, placeable.a, height, b(insetPx, 0, placeable))
            }
            2 -> {
                // Only checks the three argument types and returns Unit. The composer is never
                // used.
                p1 as List<*>
                p2 as Composer
                p3 as Int
                Unit
            }
            3 -> {
                p1 as com.quanonia.composewebview.j_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // The second argument to U is false only when changed and 0x11 equals exactly 16.
                // So changed 16 gives false, while 17 and 0 give true. X runs when U returns
                // false. When U returns true this branch has nothing more to do, so branches 3, 4
                // and 5 emit nothing either way.
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.X()
                }
                Unit
            }
            4 -> {
                p1 as com.quanonia.composewebview.k
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Same U/X test as branch 3, reached with a different p1 type.
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.X()
                }
                Unit
            }
            5 -> {
                p1 as com.quanonia.composewebview.l_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Same U/X test again, for the third p1 type of this group.
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.X()
                }
                Unit
            }
            6 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                // d0 with a fixed Int opens this branch's bracket, and p(false) closes it just
                // before the return. The pair must stay balanced on every path, which holds here
                // because nothing returns early between them. Each bracketed branch uses its own
                // constant.
                composerImpl.d0(1907744912)
                // Mirror horizontally in right-to-left layouts
                val result = if (composerImpl.j(y0_2.n) == LayoutDirection.Rtl)
                    // g_2.j gets -1.0f as its first factor and 1.0f as its second. In any other
                    // layout direction, the incoming modifier is returned unchanged.
                    androidx.compose.ui.draw.g_2.j(modifier, -1.0f, 1.0f) else modifier
                composerImpl.p(false)
                result
            }
            7 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(1773398926)
                // R reads the stored value for this spot. On the first run it equals emptyValue,
                // so a new connection object is built and handed to o0. Later invokes at the same
                // spot get that stored instance back rather than a new one.
                var connection = composerImpl.R()
                if (connection === emptyValue) {
                    connection = `UtilKt$disableParentScroll$1$connection$1$1`()
                    composerImpl.o0(connection)
                }
                // The stored connection goes to the nestedscroll package's d_2.a, together with
                // the incoming modifier and null as the third argument.
                val result = androidx.compose.ui.input.nestedscroll.d_2.a(modifier,
                    connection as `UtilKt$disableParentScroll$1$connection$1$1`, null)
                composerImpl.p(false)
                result
            }
            8 -> {
                p1 as com.lt.compose_views.refresh_layout.h
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Content is built only when U returns true. Otherwise only X is called, and no
                // node is emitted.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val boxModifier = n2_2.e(emptyModifier, 279f)
                    val measurePolicy: n0_2 = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    // keyHash, localMap and materialized are gathered before h0. The p_2.H calls
                    // below then write them into the node, paired with f_2.g, f_2.e and f_2.d
                    // respectively.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: j1_2 = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // Emit the layout node
                    composerImpl.h0()
                    // S chooses between k with nodeFactory and r0. Branches 8, 9, 10 and 16 all
                    // use the same order: h0, then k or r0, then four H calls and one D call, then
                    // children, closed by p(true). Reordering any step changes the sequence the
                    // composer sees.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // measurePolicy is paired with f_2.f. The D call with f_2.h takes no value,
                    // only the composer.
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The fixed "Loading..." text is emitted after the node setters and before
                    // p(true). Unlike branches 14, 25, 27 and the last branch, it is not taken
                    // from a string resource.
                    s4.b("Loading...", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 6, 0, 262142)
                    // p(true) closes the node opened by h0. It sits inside the U branch, so X and
                    // p(true) never both run on one invoke.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            9 -> {
                p1 as androidx.compose.animation.o_2
                val composer = p2 as Composer
                p3 as Int
                // Unlike 8 and 10, this branch has no U/X test, so the box and its indicator are
                // emitted on every invoke. n2_2.c is used directly as the box modifier.
                val fillModifier: j0 = n2_2.c
                val measurePolicy: n0_2 = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.T.hashCode()
                val localMap: j1_2 = composerImpl.l()
                val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // Emit the layout node
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                // indicatorColor is field a of the value read from s_2.a, cast to q_2. The cast
                // throws if that local holds another type.
                val colorSchemeLocal: p2_2 = androidx.compose.material3.s_2.a
                val indicatorColor = ((composer as ComposerImpl).j(colorSchemeLocal) as androidx.compose.material3.q_2).a
                val alignment = androidx.compose.ui.b.b
                // alignment b is applied through w_2.a.a. The chain then gets 20f from d_2.D and
                // another 20f from n2_2.n before going to c2_2.c with indicatorColor.
                val alignedModifier = w_2.a.a(emptyModifier, alignment)
                val indicatorSize = 20f
                c2_2.c(n2_2.n(androidx.compose.foundation.layout.d_2.D(alignedModifier, 0.0f, indicatorSize, 0.0f, 0.0f, 13),
                    indicatorSize), indicatorColor, 0L, 0, 0.0f, composer, 0)
                // Closes the box node. Because c2_2.c is called before this line, its content is
                // emitted while the node is still open.
                composerImpl.p(true)
                Unit
            }
            10 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // When U allows it, this branch emits an empty box with an n2_2.e 50f modifier. No
                // children sit between the setters and p(true).
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val boxModifier = n2_2.e(emptyModifier, 50f)
                    val measurePolicy: n0_2 = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: j1_2 = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // Emit the layout node
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            11 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(1874604759)
                // Uses mirrorForRtl instead of the g_2.j call in branch 6. Branches 11 and 26
                // differ only in their d0 constant.
                val result = if (composerImpl.j(y0_2.n) == LayoutDirection.Rtl) mirrorForRtl(modifier) else modifier
                composerImpl.p(false)
                result
            }
            12 -> {
                val coupon = p1 as Coupon
                val composer = p2 as Composer
                val changed = p3 as Int
                // Only the bits in 0xe of changed are forwarded. For example, changed 0x1F becomes
                // 0x0E, so bit 0 and every bit above 0x8 are dropped.
                CouponDetailPageContent(coupon, composer, changed and 0xe)
                Unit
            }
            13 -> {
                val title = p1 as String
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 0x6 are both clear, they are filled from f(title): 4 when f returns
                // true, 2 when it returns false. A caller that already set either bit skips the f
                // call entirely.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(title)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                // The second U argument is false only when changed and 0x13 is exactly 18. Changed
                // 18 gives false, while 4 (after f returned true) and 2 both give true.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Size and line height both use 18 through t.e_2.D, and 0.27 goes through
                    // t.e_2.C. The colour is newOnSurface read from LocalOsColorScheme, so it
                    // follows whatever scheme that local provides.
                    val fontSize = t.e_2.D(18)
                    val fontWeight = x_2.k
                    val letterSpacing = t.e_2.C(0.27)
                    val lineHeight = t.e_2.D(18)
                    val textColor = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).newOnSurface
                    // changed and 0xe forwards the bits just computed for title. The other Int
                    // arguments are fixed.
                    s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        u0_2(textColor, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0, lineHeight, null,
                            null, 16646008), composer,
                        changed and 0xe, 24960, 110590)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            14 -> {
                p1 as androidx.compose.foundation.layout.v_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The label is resolved from R.string.claim_now through d_2.L with the
                    // composer. Branch 25 is the same code with R.string.confirm.
                    s4.b(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.claim_now), null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u0_2.a(CustomFont.SemiBold, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L, null,
                            null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            15 -> {
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // When U allows it, this branch makes a single d_2.g call with an n2_2.e 50f
                    // modifier. Branch 10, by contrast, builds its node inline.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(emptyModifier, 50f))
                } else {
                    composerImpl.X()
                }
                Unit
            }
            16 -> {
                val text = p1 as String
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(text)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // rowPolicy comes from h2_2.a with k.a and b.j. The setters below then take it
                    // in the slot that the box branches fill with an r.d policy.
                    val rowPolicy: j2_2 = h2_2.a(androidx.compose.foundation.layout.k.a, androidx.compose.ui.b.j, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap: j1_2 = composerImpl.l()
                    val companion: Modifier = Modifier
                    val materialized = androidx.compose.ui.a_2.c(composer, companion)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    // Emit the row node
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The first child is built from a modifier with 5f in d_2.D and 7f in n2_2.j,
                    // clipped to barShape. It then passes through j_2.f with 2f, a fixed colour
                    // and barShape, then through j_2.e with v_2.f and rectangleShape, and the
                    // result goes to r.a.
                    val barModifier = n2_2.j(androidx.compose.foundation.layout.d_2.D(companion, 0.0f, 5f, 0.0f,
                        0.0f, 13), 7f)
                    val barShape: k1.e_2 = k1.f_2.a
                    val clippedBar = androidx.compose.ui.draw.g_2.b(barModifier, barShape)
                    androidx.compose.foundation.layout.r.a(androidx.compose.foundation.j_2.e(androidx.compose.foundation.j_2.f(2f,
                        e0.e(4278225919L), clippedBar, barShape), androidx.compose.ui.graphics.v_2.f, rectangleShape), composer, 0)
                    // A d_2.g call with a 10f n2_2.n modifier sits between the first child and the
                    // text. All three are emitted before the row node is closed by p(true).
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(companion, 10f))
                    val fontSize = t.e_2.D(14)
                    val fontWeight = x_2.i
                    val textColor = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).newOnSurface
                    // Text at size 14 with weight x_2.i and the newOnSurface colour. changed and
                    // 0xe carries the bits computed for text.
                    s4.b(text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u0_2(textColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208), composer,
                        changed and 0xe, 0, 131070)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            17 -> {
                val text = p1 as String
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(text)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Size and line height are both 10. The colour is the fixed v_2.f rather than
                    // a scheme colour, so it does not follow LocalOsColorScheme.
                    val fontSize = t.e_2.D(10)
                    val lineHeight = t.e_2.D(10)
                    val fontWeight = x_2.i
                    val textColor = androidx.compose.ui.graphics.v_2.f
                    s4.b(text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        u0_2(textColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136),
                        composer, changed and 0xe, 24960, 110590)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            18 -> {
                val endTime = p1 as Long
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(-942662856)
                // The Context comes from the a0_2.b composition local, and the cast fails if that
                // local holds anything else. endTime, 0, true and 100 go to formatDateTime, and
                // its result is returned unchanged. Branch 20 repeats this with another d0
                // constant.
                val formatted = DateTimeUtils.formatDateTime(composerImpl.j(a0_2.b) as Context, endTime, 0, true, 100)
                composerImpl.p(false)
                formatted
            }
            19 -> {
                p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(-1074583522)
                val densityLocal: p2_2 = y0_2.h
                val density = composerImpl.j(densityLocal) as h3.c_2
                val cornerSize = 18f
                // l0 is applied to 18f twice, then to 24f and 12f, reading densityLocal again for
                // each call. As a result, firstCornerPx and secondCornerPx hold the same value.
                val firstCornerPx = density.l0(cornerSize)
                val secondCornerPx = (composerImpl.j(densityLocal) as h3.c_2).l0(cornerSize)
                val notchPx = (composerImpl.j(densityLocal) as h3.c_2).l0(24f)
                val dashPx = (composerImpl.j(densityLocal) as h3.c_2).l0(12f)
                val startColor = e0.e(4292930815L)
                val colors: OsColorScheme.Companion = OsColorScheme.Companion
                // Both gradient ends pass through autoDarkModeColor_EGaQkGg with the current
                // composer. The two results, start then end, form gradientColors, which is a new
                // list on each invoke.
                val darkStartColor = colors.autoDarkModeColor_EGaQkGg(startColor, 0.0f, composerImpl, 390, 1)
                val darkEndColor = colors.autoDarkModeColor_EGaQkGg(e0.e(4294375158L), 0.0f, composerImpl, 390, 1)
                val gradientColors = listOf(
                    androidx.compose.ui.graphics.v_2(darkStartColor),
                    androidx.compose.ui.graphics.v_2(darkEndColor)
                )
                val clipped = androidx.compose.ui.draw.g_2.c(emptyModifier)
                // Uses or rather than ||, so every c and f call runs on each invoke even after an
                // earlier one returns true. The order of these checks stays the same on every
                // pass.
                val keysChanged = composerImpl.c(firstCornerPx) or composerImpl.c(0.65f) or composerImpl.c(notchPx) or
                    composerImpl.c(secondCornerPx) or composerImpl.c(dashPx) or composerImpl.f(gradientColors)
                var drawer = composerImpl.R()
                // A new CouponTicketDrawer is built and stored with o0 when any check reports true
                // or nothing is stored yet. Otherwise the stored drawer is reused. The constructor
                // takes the four l0 values and gradientColors.
                if (keysChanged || drawer === emptyValue) {
                    val created = CouponTicketDrawer(firstCornerPx, notchPx, secondCornerPx, dashPx, gradientColors)
                    composerImpl.o0(created)
                    drawer = created
                }
                // g_2.f receives the modifier from g_2.c and the drawer cast to Function1. The
                // cast throws if the stored slot held a different type.
                val result = androidx.compose.ui.draw.g_2.f(clipped, drawer as Function1<*, *>)
                composerImpl.p(false)
                result
            }
            20 -> {
                val endTime = p1 as Long
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(591839970)
                val formatted = DateTimeUtils.formatDateTime(composerImpl.j(a0_2.b) as Context, endTime, 0, true, 100)
                composerImpl.p(false)
                formatted
            }
            21 -> {
                p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(1883908430)
                (composerImpl.j(y0_2.h) as h3.c_2).l0(18f)
                val edgeColor = e0.e(4285240313L)
                val colors: OsColorScheme.Companion = OsColorScheme.Companion
                // The edge and base colours each pass through autoDarkModeColor_EGaQkGg.
                // CouponEdgeDrawer takes the base colour first, then the edge colour.
                val darkEdgeColor = colors.autoDarkModeColor_EGaQkGg(edgeColor, 0.0f, composerImpl, 390, 1)
                val darkBaseColor = colors.autoDarkModeColor_EGaQkGg(androidx.compose.ui.graphics.v_2.f,
                    0.0f, composerImpl, 390, 1)
                val clipped = androidx.compose.ui.draw.g_2.c(emptyModifier)
                // or again makes both e calls run on every invoke. The drawer below is rebuilt
                // only when either colour changes or nothing is stored yet.
                val keysChanged = composerImpl.e(darkBaseColor) or composerImpl.e(darkEdgeColor)
                var drawer = composerImpl.R()
                if (keysChanged || drawer === emptyValue) {
                    drawer = CouponEdgeDrawer(darkBaseColor, darkEdgeColor)
                    composerImpl.o0(drawer)
                }
                val result = androidx.compose.ui.draw.g_2.f(clipped, drawer as Function1<*, *>)
                composerImpl.p(false)
                result
            }
            22 -> {
                val state = p1 as com.lt.compose_views.refresh_layout.h
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(state)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // AnimatedLoadingContent gets state, null, the bits computed for state, and 1.
                    // Branch 24 is the same call at another selector value.
                    AnimatedLoadingContent(state, null, composer, changed and 0xe, 1)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            23 -> {
                val mirrored = p1 as Boolean
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // g is used for the Boolean where other branches use f. It fills bits 0x6 with
                    // 4 or 2 in the same way.
                    changed = changed or if ((composer as ComposerImpl).g(mirrored)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // When mirrored is true, emptyModifier goes through g_2.j with -1.0f and 1.0f,
                    // as in branch 6. When it is false, emptyModifier is used unchanged.
                    val baseModifier: Modifier =
                        if (mirrored) androidx.compose.ui.draw.g_2.j(emptyModifier, -1.0f, 1.0f) else emptyModifier
                    val outerColor = e0.e(4286892797L)
                    val colors: OsColorScheme.Companion = OsColorScheme.Companion
                    // Both background colours go through autoDarkModeColor2_G_lzOSY with the same
                    // trailing arguments. The outer colour backs baseModifier over rectangleShape.
                    val backgroundModifier = androidx.compose.foundation.j_2.e(baseModifier,
                        colors.autoDarkModeColor2_G_lzOSY(outerColor, null, false, false, null, composer, 196614, 15),
                        rectangleShape)
                    val barWidth = 11f
                    val sizedModifier = n2_2.n(backgroundModifier, barWidth)
                    val barHeight = 4f
                    // From the inside out: n2_2.e with 4f, d_2.w with 1f and -2f, a second
                    // background over rectangleShape, then n2_2.n with 11f and n2_2.e with 4f. r.a
                    // receives the whole chain.
                    androidx.compose.foundation.layout.r.a(n2_2.e(n2_2.n(androidx.compose.foundation.j_2.e(
                        androidx.compose.foundation.layout.d_2.w(n2_2.e(sizedModifier, barHeight), 1f, -2f),
                        colors.autoDarkModeColor2_G_lzOSY(e0.e(4281545523L), null, false, false, null, composer, 196614,
                            15), rectangleShape), barWidth), barHeight), composer, 0)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            24 -> {
                val state = p1 as com.lt.compose_views.refresh_layout.h
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(state)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    AnimatedLoadingContent(state, null, composer, changed and 0xe, 1)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            25 -> {
                p1 as androidx.compose.foundation.layout.v_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    s4.b(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.confirm), null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u0_2.a(CustomFont.SemiBold, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L, null,
                            null, 0, 0L, null, null, 16777214), composer, 0, 0, 131070)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            26 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(-1542201649)
                val result = if (composerImpl.j(y0_2.n) == LayoutDirection.Rtl) mirrorForRtl(modifier) else modifier
                composerImpl.p(false)
                result
            }
            27 -> {
                p1 as k2_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.next)
                    // The label comes from R.string.next at size 16 with weight x_2.i and a fixed
                    // colour. changed is not forwarded; 0 is passed in its place.
                    val fontSize = t.e_2.D(16)
                    val fontWeight = x_2.i
                    val textColor = e0.e(4280389885L)
                    s4.b(label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u0_2(textColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208),
                        composer, 0, 0, 131070)
                } else {
                    composerImpl.X()
                }
                Unit
            }
            28 -> {
                val size = p1 as h3.f_2
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as ComposerImpl
                composerImpl.d0(1765522037)
                val sizeValue = size.a
                // size.a is passed to l0 on the value read from y0_2.h, and that result is what
                // this branch returns. d0 and p(false) bracket the read.
                val sizePx = (composerImpl.j(y0_2.h) as h3.c_2).l0(sizeValue)
                composerImpl.p(false)
                sizePx
            }
            else -> {
                // Reached for every a outside 0 to 28. It shows R.string.badge_description through
                // androidx.compose.material's m_2.a, with a CustomFont.Medium style and 4f in
                // d_2.D's first slot.
                p1 as androidx.compose.foundation.lazy.c_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val description = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.badge_description)
                    val style = u0_2.a(CustomFont.Medium, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L,
                        null, null, 0, 0L, null, null, 16777214)
                    androidx.compose.material.m_2.a(description,
                        androidx.compose.foundation.layout.d_2.D(Modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, 0L, null, 0L, 0, false, 1, 0, style, composer, 48, 3072, 57340)
                } else {
                    composerImpl.X()
                }
                Unit
            }
        }
    }
}
