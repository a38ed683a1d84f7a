/*
 * Implements a five-argument callable whose integer a picks one of ten behaviours. Values 0 to 8
 * pick nine composable blocks, and any other value starts an Android PROCESS_TEXT activity on a
 * slice of text. Each composable branch casts its first three arguments to its own types, treats
 * the fourth as the composer and the fifth as an Int, and builds a mask from that Int. It then
 * either emits its content or calls X. Click handlers are wrapped in small action objects, which
 * are rebuilt and handed to o0 only when the handler's mask slot reads as changed or R() returns
 * the same object as i_2.a. Most colors pass through OsColorScheme.autoDarkModeColor2_G_lzOSY, and
 * every d0 call is closed by p(false) on the same path.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

import androidx.compose.foundation.layout.d2_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.material3.d1_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.graphics.e0
import androidx.compose.ui.graphics.v_2

import com.transsion.hubsdk.aosp.trandreamanimation.ComposeStringResources
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CouponType
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.ui.ClickableTextLambda
import com.transsion.tecnospot.ui.tapClickable
import com.transsion.tecnospot.ui.coupon.ForwardingAction
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.point_mall.NullableInvokeAction
import com.transsion.tecnospot.ui.post.ActionRunner
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.BannerScope
import com.transsion.tecnospot.ui.widget.CardNumberContent
import com.transsion.tecnospot.ui.widget.SelectionPathDrawer
import com.transsion.tecnospot.ui.widget.cornerBanner

import kotlin.Triple

import x2.t0
import x2.u0_2

/**
 * Several composable lambdas and a text-processing action, chosen by [a].
 * The low bits of the last argument tell which arguments are already known to be unchanged.
 */
class k(@JvmField val a: Int) : xq.q_2 {
    /**
     * Every argument arrives as Any? and is cast inside the chosen branch, so passing the wrong
     * type for a given a fails with a ClassCastException at that cast. Every branch, the
     * text-processing one included, returns jq.v_2.a.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ): Any? {
        // Values 0 through 8 treat p4 as the composer and p5 as an Int mask. Every other value,
        // negatives included, reaches the else branch, where p4 is a CharSequence and p5 a t0.
        return when (a) {
            // Branches 0 and 1 hold identical steps. Editing one leaves the two values of a
            // behaving differently unless the other is edited the same way.
            0 -> {
                val item = p1 as n1.g_2
                val itemHover = p2 as androidx.compose.foundation.text.contextmenu.provider.e_2
                val onHoverEnd = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                // Bits 0x6 of changed form the slot for item. When they are zero, the slot is
                // filled here: bit 8 picks f or h, and the slot becomes 4 if that call returns
                // true and 2 if not. Example: changed = 0 with a true result gives mask 4. When
                // the bits are non-zero, changed is taken as it stands.
                var mask = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composerImpl.f(item) else composerImpl.h(item)) 4 else 2) or changed
                } else {
                    changed
                }
                // itemHover uses slot 0x30, filled with 32 or 16 in the same way, with bit 0x40
                // choosing between f and h.
                if ((changed and 0x30) == 0) {
                    mask = mask or
                        (if (if ((changed and 0x40) == 0) composerImpl.f(itemHover) else composerImpl.h(itemHover)) 32 else 16)
                }
                // onHoverEnd is always checked with h, and its slot 0x180 takes 256 or 128.
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onHoverEnd)) 256 else 128)
                }
                // The second argument to U is false only when the 0x493 bits of mask equal exactly
                // 0x492. This branch only ever adds 2 or 4, 16 or 32, and 128 or 256, so bit 0x400
                // can come only from changed. With changed = 0x400 and every check false, mask is
                // 0x492 and the argument is false. With changed = 0 it is 0x92 and the argument is
                // true.
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    // 0x3FE keeps bits 1 to 9, which are the three argument slots, and drops bit 0
                    // and everything above. For mask 0x492, p_2.c receives 0x92.
                    p_2.c(item, itemHover, onHoverEnd, composer, mask and 0x3FE)
                } else {
                    // X is called instead of p_2.c whenever U returns false, so on that path none
                    // of the item content is emitted by this branch.
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Same steps as branch 0, ending in the same p_2.c call with the same mask bits.
            1 -> {
                val item = p1 as n1.g_2
                val itemHover = p2 as androidx.compose.foundation.text.contextmenu.provider.e_2
                val onHoverEnd = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composerImpl.f(item) else composerImpl.h(item)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or
                        (if (if ((changed and 0x40) == 0) composerImpl.f(itemHover) else composerImpl.h(itemHover)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onHoverEnd)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    p_2.c(item, itemHover, onHoverEnd, composer, mask and 0x3FE)
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Shows a label for selectedCouponType inside a clickable block whose colors depend on
            // isLight. A null type shows the R.string.all string instead of a type name.
            2 -> {
                val selectedCouponType = p1 as CouponType?
                val isLight = p2 as Boolean
                val onClick = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                // The nullable coupon type is checked only with f, so no bit of changed switches
                // this slot to h. isLight is checked with g and onClick with h.
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(selectedCouponType)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.g(isLight)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    // The same shape value is given to g_2.b and to j_2.f below, so both calls
                    // change together if the 4 is edited.
                    val shape = k1.f_2.a(4)
                    // backgroundColor feeds three places: j_2.f, cornerBanner, and the first
                    // argument of the label's u0_2 style. Changing it changes all three.
                    val backgroundColor = if (isLight) e0.e(4283140095L) else e0.e(4288256409L)
                    // minWidth goes to n2_2.p, while the 36f given to n2_2.g is a separate
                    // constant.
                    val minWidth = 106f
                    var modifier = androidx.compose.foundation.j_2.f(
                        1f,
                        backgroundColor,
                        androidx.compose.ui.draw.g_2.b(
                            n2_2.g(
                                n2_2.p(androidx.compose.ui.l_2.a, minWidth, 0.0f, 2),
                                36f,
                                0.0f,
                                2,
                            ),
                            shape,
                        ),
                        shape,
                    )
                    // cornerBanner wraps the modifier only when isLight is true. With isLight
                    // false, the chain built above is used unchanged.
                    if (isLight) {
                        modifier = cornerBanner(
                            modifier,
                            "",
                            backgroundColor,
                            null,
                            h3.f_2(100f),
                            null,
                            androidx.compose.ui.b.i,
                            32f,
                            0.0f,
                            404,
                        )
                    }
                    // True only when onClick's slot reads 256, meaning h(onClick) returned true or
                    // the caller put 256 there. A slot of 128 gives false.
                    val onClickChanged = (mask and 0x380) == 256
                    // A new ForwardingAction is built and handed to o0 when onClickChanged is true
                    // or R() returned the same object as i_2.a. Otherwise the object from R() is
                    // used as it is.
                    var clickAction = com.transsion.tecnospot.R()
                    if (onClickChanged || clickAction === androidx.compose.runtime.i_2.a) {
                        clickAction = ForwardingAction(6, onClick)
                        composerImpl.o0(clickAction)
                    }
                    // j_2.i receives clickAction after the modifier, including the optional
                    // cornerBanner, has been built, and d_2.z then wraps the result with 12f.
                    val clickableModifier = androidx.compose.foundation.layout.d_2.z(
                        androidx.compose.foundation.j_2.i(modifier, null, false, clickAction as xq.a_2, 15),
                        12f,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    // compositeKeyHash and localMap are both taken before h0 runs and are written
                    // afterwards through the H calls.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, clickableModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    // h0 here and p(true) after the label bracket every composer call in between,
                    // including the string lookups. Branches 3 and 5 follow the same order.
                    composerImpl.h0()
                    // S decides whether k(factory) or r0 runs. The H calls then pass
                    // measurePolicy, localMap and compositeKeyHash, D with f_2.h comes next, and
                    // the materialized modifier is written last.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // Despite its name, startColor holds the label text. It is the R.string.all
                    // string when selectedCouponType is null, or the name from
                    // I18nUtil.stringForCouponTypeName otherwise.
                    val startColor: String
                    if (selectedCouponType == null) {
                        startColor = ComposeStringResources.stringInGroup(
                            composerImpl,
                            348447167,
                            R.string.all,
                            composer,
                            false,
                        )
                    } else {
                        // Only the non-null path opens d0 and closes it with p(false). The null
                        // path's stringInGroup call takes composerImpl and its own integer key
                        // instead.
                        composerImpl.d0(348449792)
                        startColor = I18nUtil.stringForCouponTypeName(
                            selectedCouponType,
                            composer,
                            (mask and 0xE) or 0x30,
                        )
                        composerImpl.p(false)
                    }
                    val fontSize = t.e_2.D(14)
                    // s4.b receives startColor as its string and the u0_2 style. The trailing
                    // 24960 and 110590 match branch 3. Branches 4, 5 and 7 pass 110588 there, and
                    // those are the branches that also pass a modifier as the second argument.
                    s4.b(
                        startColor,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        u0_2(
                            backgroundColor,
                            fontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0,
                            0L,
                            null,
                            null,
                            16777212,
                        ),
                        composer,
                        0,
                        24960,
                        110590,
                    )
                    // Matches the h0 call above. Removing either one leaves the pair unbalanced.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Lays out an image loaded from url, a 4f n2_2.n spacer and then the text, inside a
            // block that calls onClick through tapClickable.
            3 -> {
                val url = p1 as String
                val text = p2 as String
                val onClick = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(url)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.f(text)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    val weightValue = 1.0f
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val clampedWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weightValue
                    // tapClickable is applied to the s1 modifier first, and d_2.A then wraps the
                    // result with 14f and 10f.
                    val weight = androidx.compose.foundation.layout.d_2.A(
                        tapClickable(s1(clampedWeight, true), 0L, onClick, 3),
                        14f,
                        10f,
                    )
                    // h2_2.a gets k.e and b.k with 54. Branch 5 makes the same call with k.f in
                    // place of k.e.
                    val id = h2_2.a(
                        androidx.compose.foundation.layout.k.e,
                        androidx.compose.ui.b.k,
                        composer,
                        54,
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, weight)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, id, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val base = androidx.compose.ui.l_2.a
                    // (mask and 0xE) or 0x1B0 forwards url's slot as AsyncImageEx's first slot and
                    // adds 0x30 and 0x180 for the next two. With url's slot at 4 the value is
                    // 0x1B4.
                    AsyncImageEx(
                        url,
                        null,
                        n2_2.j(base, 18f),
                        null,
                        null,
                        0.0f,
                        null,
                        false,
                        false,
                        false,
                        null,
                        null,
                        false,
                        composer,
                        (mask and 0xE) or 0x1B0,
                        0,
                        8184,
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(base, 4f))
                    // The style is CustomFont.iconTextStyle passed to u0_2.a with v_2.f and x_2.i.
                    // (mask shr 3) and 0xE moves text's slot from bits 4 to 6 down to bits 1 to 3,
                    // because text is s4.b's first argument. A slot of 32 becomes 4.
                    s4.b(
                        text,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        u0_2.a(
                            CustomFont.iconTextStyle,
                            androidx.compose.ui.graphics.v_2.f,
                            0L,
                            androidx.compose.ui.text.font.x_2.i,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777210,
                        ),
                        composer,
                        (mask shr 3) and 0xE,
                        24960,
                        110590,
                    )
                    // Matches the h0 call of this branch, after the image, the spacer and the text
                    // have been emitted.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Shows text in a block shaped by k1.f_2.a(4) and colored through
            // autoDarkModeColor2_G_lzOSY. Clicks go through NullableInvokeAction wrapping onClick.
            4 -> {
                val text = p1 as String
                val modifier = p2 as androidx.compose.ui.o_2
                val onClick = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(text)) 4 else 2) or changed
                } else {
                    changed
                }
                // The caller's modifier is checked with f and stored in slot 0x30, but only text's
                // slot (mask and 0xE) is forwarded to s4.b.
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.f(modifier)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    val shape = k1.f_2.a(4)
                    val fontSize = t.e_2.D(12)
                    val lineHeight = t.e_2.D(12)
                    val textColor = e0.e(4278281983L)
                    val fontWeight = androidx.compose.ui.text.font.x_2.h_2
                    // fontSize and lineHeight both come from 12 and go in the second and eleventh
                    // positions of u0_2. fontWeight is x_2.h_2.
                    val textStyle = u0_2(
                        textColor,
                        fontSize,
                        fontWeight,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        lineHeight,
                        null,
                        null,
                        16646136,
                    )
                    // The caller's modifier starts the chain, so whatever it carries comes before
                    // n2_2.g, g_2.b and j_2.e here.
                    val shapedModifier = androidx.compose.ui.draw.g_2.b(n2_2.g(modifier, 22f, 0.0f, 2), shape)
                    val lightBackground = e0.e(4292864511L)
                    // lightBackground is passed through autoDarkModeColor2_G_lzOSY with 196614 and
                    // 15, the same trailing values every call to it in this class uses.
                    val backgroundModifier = androidx.compose.foundation.j_2.e(
                        shapedModifier,
                        OsColorScheme.autoDarkModeColor2_G_lzOSY(lightBackground, null, false, false, null, composer, 196614, 15),
                        shape,
                    )
                    // Same rule as the other branches: NullableInvokeAction is rebuilt only when
                    // onClick's slot reads 256 or R() yields i_2.a.
                    val onClickChanged = (mask and 0x380) == 256
                    var clickAction = com.transsion.tecnospot.R()
                    if (onClickChanged || clickAction === androidx.compose.runtime.i_2.a) {
                        clickAction = NullableInvokeAction(0, onClick)
                        composerImpl.o0(clickAction)
                    }
                    // This branch has no h0 and p(true) pair. s4.b takes the whole modifier chain
                    // directly: j_2.i wraps backgroundModifier, then d_2.A adds 12f and 3f, and
                    // n2_2.s finishes it.
                    s4.b(
                        text,
                        n2_2.s(
                            androidx.compose.foundation.layout.d_2.A(
                                androidx.compose.foundation.j_2.i(
                                    backgroundModifier,
                                    null,
                                    false,
                                    clickAction as xq.a_2,
                                    15,
                                ),
                                12f,
                                3f,
                            ),
                            null,
                            3,
                        ),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        mask and 0xE,
                        24960,
                        110588,
                    )
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Shows buttonText with an optional close icon. Whether onClose is null picks both the
            // background color and the text and icon color, and the icon with its click action
            // appears only when onClose is non-null.
            5 -> {
                val buttonText = p1 as String
                // Both handlers are nullable and checked with h, so null is accepted for either. A
                // null onClick is still wrapped in ActionRunner(0, onClick).
                val onClose = p2 as xq.a_2?
                val onClick = p3 as xq.a_2?
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(buttonText)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.h(onClose)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    // shape here is k1.f_2.a itself, not a call with a size as in branches 2 and
                    // 4. Branch 7 uses the same value.
                    val shape = k1.f_2.a
                    val base = androidx.compose.ui.l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.d_2.D(base, 0.0f, 8f, 0.0f, 0.0f, 13)
                    val backgroundColor: Long
                    // With onClose present, backgroundColor and tickLineColor2 use the same two
                    // colors as branch 7 with shouldDarkWeb false, swapped between roles. Without
                    // onClose they match branch 7 with shouldDarkWeb true.
                    if (onClose != null) {
                        // Each arm calls d0 with a different integer and ends with p(false), so
                        // the two color paths never share a d0 key.
                        composerImpl.d0(1125114847)
                        backgroundColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4294309365L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1125269599)
                        backgroundColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4293129471L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    }
                    val clippedModifier = androidx.compose.ui.draw.g_2.b(
                        androidx.compose.foundation.j_2.e(paddedModifier, backgroundColor, shape),
                        shape,
                    )
                    // onClick's slot 0x380 decides whether ActionRunner(0, onClick) is rebuilt.
                    // empty is kept in a local because the close-icon block compares against it
                    // again.
                    val onClickChanged = (mask and 0x380) == 256
                    var clickAction = com.transsion.tecnospot.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (onClickChanged || clickAction === empty) {
                        clickAction = ActionRunner(0, onClick)
                        composerImpl.o0(clickAction)
                    }
                    val clickableModifier = androidx.compose.foundation.j_2.i(
                        clippedModifier,
                        null,
                        false,
                        clickAction as xq.a_2,
                        15,
                    )
                    // iconSize is shared: d_2.A receives it for the clickable block and n2_2.j
                    // receives it for the close icon, so changing it changes both.
                    val iconSize = 12f
                    val weight = androidx.compose.foundation.layout.d_2.A(clickableModifier, iconSize, 4f)
                    val id = h2_2.a(
                        androidx.compose.foundation.layout.k.f,
                        androidx.compose.ui.b.k,
                        composer,
                        54,
                    )
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, weight)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, id, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // tickLineColor2 colors the text through textStyle and is also passed to
                    // d1_2.b with the close icon.
                    val tickLineColor2: Long
                    if (onClose != null) {
                        composerImpl.d0(1140406675)
                        tickLineColor2 = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4283782485L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1140545555)
                        tickLineColor2 = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4278223615L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    }
                    // 10 goes in the second and eleventh positions of u0_2, where branch 4 passes
                    // fontSize and lineHeight.
                    val textStyle = u0_2(
                        tickLineColor2,
                        t.e_2.D(10),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        t.e_2.D(10),
                        null,
                        null,
                        16646140,
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // s1 gets 1.0f and false here, where branch 3 passes true in the same
                    // position. Only buttonText's slot is forwarded.
                    s4.b(
                        buttonText,
                        s1(1.0f, false),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        mask and 0xE,
                        24960,
                        110588,
                    )
                    // The icon block runs only when onClose is non-null. The else arm still calls
                    // d0 and p(false) with nothing between them, so each path keeps one d0 and
                    // p(false) pair.
                    if (onClose != null) {
                        composerImpl.d0(1141474315)
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(base, 5f))
                        val icon = qb.i_2.q0()
                        val iconModifier = n2_2.j(base, iconSize)
                        // (mask and 0x70) == 32 reads onClose's slot. The close action is rebuilt
                        // when h(onClose) returned true, when the caller put 32 there, or when R()
                        // yields empty.
                        val onCloseChanged = (mask and 0x70) == 32
                        var closeAction = com.transsion.tecnospot.R()
                        if (onCloseChanged || closeAction === empty) {
                            closeAction = ActionRunner(1, onClose)
                            composerImpl.o0(closeAction)
                        }
                        // closeAction is attached through j_2.i around the iconSize n2_2.j
                        // modifier, and the icon receives tickLineColor2 like the text.
                        d1_2.b(
                            icon,
                            null,
                            androidx.compose.foundation.j_2.i(iconModifier, null, false, closeAction as xq.a_2, 15),
                            tickLineColor2,
                            composer,
                            48,
                            0,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(1142164313)
                        composerImpl.p(false)
                    }
                    // Matches the h0 call of this branch, after the optional icon block has closed
                    // its own d0 with p(false).
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Builds a clickable block labelled with content. shouldBeGreenForeground picks a
            // triple of text, background and border colors, and OsClickableBox receives the
            // modifier, the padding, the label and the click action.
            6 -> {
                val shouldBeGreenForeground = p1 as Boolean
                val content = p2 as String
                val onClick = p3 as xq.a_2
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.g(shouldBeGreenForeground)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.f(content)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    // paddingVertical is used twice: as the argument of k1.f_2.a for shape, and as
                    // the top and bottom values in d2_2. Changing it changes both.
                    val paddingVertical = 6f
                    val shape = k1.f_2.a(paddingVertical)
                    // scheme is read through j with LocalOsColorScheme before either arm, so both
                    // arms can take colors from it.
                    val scheme = composerImpl.j(LocalOsColorScheme) as OsColorScheme
                    val triple: Triple<v_2, v_2, v_2>
                    // When true, the first two colors go through autoDarkModeColor2_G_lzOSY and
                    // the third is scheme.accentColor. When false, they come straight from
                    // scheme.primaryTextColor, v_2.l and scheme.outlineColor.
                    if (shouldBeGreenForeground) {
                        composerImpl.d0(-1297637503)
                        val selectedTextColor = e0.e(4278223103L)
                        triple =
                            Triple(
                                v_2(
                                    OsColorScheme.autoDarkModeColor2_G_lzOSY(
                                        selectedTextColor,
                                        null,
                                        false,
                                        false,
                                        null,
                                        composer,
                                        196614,
                                        15,
                                    ),
                                ),
                                v_2(
                                    OsColorScheme.autoDarkModeColor2_G_lzOSY(
                                        e0.e(4294441983L),
                                        null,
                                        false,
                                        false,
                                        null,
                                        composer,
                                        196614,
                                        15,
                                    ),
                                ),
                                v_2(scheme.accentColor),
                            )
                        composerImpl.p(false)
                    } else {
                        // p(false) closes d0 right away because the false arm makes no other
                        // composer call before building triple.
                        composerImpl.d0(-1297177463)
                        composerImpl.p(false)
                        triple =
                            Triple(
                                v_2(scheme.primaryTextColor),
                                v_2(v_2.l),
                                v_2(scheme.outlineColor),
                            )
                    }
                    // component1 to component3 are read in order as text, background and border,
                    // and .a is read from each v_2.
                    val textColor = triple.component1().a
                    val backgroundColor = triple.component2().a
                    val borderColor = triple.component3().a
                    // j_2.f receives 1f, borderColor and shape around the g_2.b base. j_2.e then
                    // adds backgroundColor with e0.b_3 in place of shape.
                    val final =
                        androidx.compose.foundation.j_2.e(
                            androidx.compose.foundation.j_2.f(
                                1f,
                                borderColor,
                                androidx.compose.ui.draw.g_2.b(androidx.compose.ui.l_2.a, shape),
                                shape,
                            ),
                            backgroundColor,
                            e0.b_3,
                        )
                    val paddingHorizontal = 12f
                    val paddingValues =
                        d2_2(
                            paddingHorizontal,
                            paddingVertical,
                            paddingHorizontal,
                            paddingVertical,
                        )
                    // content and textColor reach the label only through ClickableTextLambda,
                    // which e2.b.d receives with its integer key.
                    val label = e2.b.d(-25664830, true, ClickableTextLambda(content, textColor), composer)
                    // ActionRunner(2, onClick) follows the same rebuild rule on onClick's 0x380
                    // slot.
                    val onClickChanged = (mask and 0x380) == 256
                    var clickAction = com.transsion.tecnospot.R()
                    if (onClickChanged || clickAction === androidx.compose.runtime.i_2.a) {
                        clickAction = ActionRunner(2, onClick)
                        composerImpl.o0(clickAction)
                    }
                    OsClickableBox(
                        final,
                        false,
                        paddingValues,
                        label,
                        clickAction as xq.a_2,
                        composer,
                        3504,
                        0,
                    )
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // Shows buttonText with colors chosen by shouldDarkWeb. Clicks are handled through
            // tapClickable and ActionRunner(3, onClick), and onClick may be null.
            7 -> {
                val buttonText = p1 as String
                val shouldDarkWeb = p2 as Boolean
                val onClick = p3 as xq.a_2?
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(buttonText)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.g(shouldDarkWeb)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.h(onClick)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    val shape = k1.f_2.a
                    val textColor: Long
                    // The text color and the tickLineColor used for the background are picked in
                    // two separate checks on shouldDarkWeb, each with its own d0 and p(false)
                    // pair.
                    if (!shouldDarkWeb) {
                        composerImpl.d0(-1454708301)
                        textColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4283782485L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1454632909)
                        textColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4278223615L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    }
                    // textStyle is CustomFont.tagTextStyle passed to u0_2.a with textColor.
                    val textStyle =
                        u0_2.a(
                            CustomFont.tagTextStyle,
                            textColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777214,
                        )
                    val tickLineColor: Long
                    if (!shouldDarkWeb) {
                        composerImpl.d0(-1454230405)
                        tickLineColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4294309365L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1454131205)
                        tickLineColor = OsColorScheme.autoDarkModeColor2_G_lzOSY(
                            e0.e(4293129471L), null, false, false, null, composer, 196614, 15,
                        )
                        composerImpl.p(false)
                    }
                    // j_2.e applies tickLineColor with shape to l_2.a, and n2_2.g and g_2.b then
                    // wrap that result.
                    val currentModifier = androidx.compose.ui.draw.g_2.b(
                        n2_2.g(
                            androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, tickLineColor, shape),
                            22f,
                            0.0f,
                            2,
                        ),
                        shape,
                    )
                    val onClickChanged = (mask and 0x380) == 256
                    var clickAction = com.transsion.tecnospot.R()
                    if (onClickChanged || clickAction === androidx.compose.runtime.i_2.a) {
                        clickAction = ActionRunner(3, onClick)
                        composerImpl.o0(clickAction)
                    }
                    // tapClickable wraps currentModifier before d_2.A adds 6f and 4f and n2_2.r
                    // finishes the chain. Only buttonText's slot is forwarded to s4.b.
                    s4.b(
                        buttonText,
                        n2_2.r(
                            androidx.compose.foundation.layout.d_2.A(
                                tapClickable(currentModifier, 0L, clickAction as xq.a_2, 3),
                                6f,
                                4f,
                            ),
                            null,
                            3,
                        ),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        textStyle,
                        composer,
                        mask and 0xE,
                        24960,
                        110588,
                    )
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            // scope, width and pageIndex build a SelectionPathDrawer, which e0.x applies to
            // n2_2.c. CardNumberContent(width) becomes the lambda that m_2.b receives.
            8 -> {
                val scope = p1 as BannerScope
                val width = p2 as Int
                val pageIndex = p3 as Int
                val composer = p4 as j_2
                val changed = p5 as Int
                val composerImpl = composer as g0_2
                var mask = if ((changed and 6) == 0) {
                    (if (composerImpl.f(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // width and pageIndex are Ints checked with d. They use slots 0x30 and 0x180, like
                // the second and third arguments in the other branches.
                if ((changed and 0x30) == 0) {
                    mask = mask or (if (composerImpl.d(width)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    mask = mask or (if (composerImpl.d(pageIndex)) 256 else 128)
                }
                if (composerImpl.U(mask and 1, (mask and 0x493) != 0x492)) {
                    val fillModifier = n2_2.c
                    // A changed slot for any of the three rebuilds the drawer: scope reads 4,
                    // width 32 and pageIndex 256. Example: mask 0x94 has scope at 4, so
                    // argumentsChanged is true even though width and pageIndex read 16 and 128.
                    val argumentsChanged = ((mask and 0xE) == 4) or ((mask and 0x380) == 256) or ((mask and 0x70) == 32)
                    var layerBlock = com.transsion.tecnospot.R()
                    if (argumentsChanged || layerBlock === androidx.compose.runtime.i_2.a) {
                        // SelectionPathDrawer receives pageIndex, scope, width and 0, which is a
                        // different order from this function's arguments.
                        layerBlock = SelectionPathDrawer(pageIndex, scope, width, 0)
                        composerImpl.o0(layerBlock)
                    }
                    // The content lambda captures only width, so pageIndex and scope reach this
                    // block only through layerBlock.
                    androidx.compose.material3.m_2.b(
                        e0.x(fillModifier, layerBlock as xq.k),
                        null,
                        null,
                        null,
                        e2.b.d(-788245370, true, CardNumberContent(width), composer),
                        composer,
                        196608,
                    )
                } else {
                    composerImpl.X()
                }
                jq.v_2.a
            }
            else -> {
                // Here p4 is text, not a composer. The branch starts the activity named by
                // localDrawable's activityInfo with the PROCESS_TEXT action, type text/plain, the
                // read-only extra from localBeforePress, and the selected slice of
                // holidayTypeCode.
                val context = p1 as Context
                val localDrawable = p2 as ResolveInfo
                val localBeforePress = p3 as Boolean
                val holidayTypeCode = p4 as CharSequence
                // p5 is a t0 whose a is unwrapped. t0.g of it serves as the start and t0.f as the
                // end for subSequence.
                val viewportScroll = (p5 as t0).a
                // Under the CharSequence contract, subSequence throws IndexOutOfBoundsException
                // when the start exceeds the end or either index lies outside the text. Example: a
                // text of length 10 with range 2 to 5 yields 3 characters, and toString turns the
                // slice into a String.
                val selectedText = holidayTypeCode.subSequence(t0.g(viewportScroll), t0.f(viewportScroll)).toString()
                // setClassName names the exact package and activity from localDrawable, so the
                // intent goes only to that activity and not to a chooser.
                context.startActivity(
                    Intent()
                        .setAction("android.intent.action.PROCESS_TEXT")
                        .setType("text/plain")
                        .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", localBeforePress)
                        .setClassName(localDrawable.activityInfo.packageName, localDrawable.activityInfo.name)
                        .putExtra(
                            "android.intent.extra.PROCESS_TEXT",
                            selectedText,
                        ),
                )
                jq.v_2.a
            }
        }
    }
}
