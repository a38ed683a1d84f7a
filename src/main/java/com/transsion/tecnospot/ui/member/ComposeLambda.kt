/*
 * Holds five composable bodies behind one three-argument function object. The index given at
 * construction picks the branch; captured carries that branch's data, p1 is a modifier or a
 * layout-package object, p2 the Composer and p3 the changed-flags integer. Index 0 lays out the
 * sign task page, index 1 and the default branch render button labels, index 2 draws the member
 * card with avatar, QR code and two counters, and index 3 flows member cards into a grid sized
 * from a measured width. Every branch tests the flags, passes the result and the low flag bit to
 * composerImpl.U, and calls X when that returns false. Kept values come from R() and are rebuilt
 * only when they equal androidx.compose.runtime.i_2.a or when a key test reports a change, then
 * are handed to o0.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o2_2

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Badge
import com.transsion.tecnospot.model.DailySignInfo
import com.transsion.tecnospot.model.DynamiteExposureDurationEffect
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model._LazyResetImpl
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.QrUtilKt
import com.transsion.tecnospot.ui.widget.auto_size_text.DensityKt

import java.text.Format
import java.text.NumberFormat

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * captured is cast to a different type in each branch (SignPageModel, a z0_2 state, OsColorScheme,
 * an o2_2 holder or DailySignInfo), so index and captured object must be chosen together; a
 * mismatched pair throws ClassCastException on the first invoke. Any index other than 0 to 3 falls
 * into the DailySignInfo branch.
 */
class ComposeLambda(@JvmField val captured: Any?, @JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatches on index alone; p1, p2 and p3 are cast separately in each branch, so every caller
     * must pass a Composer as p2 and a boxed Int as p3 whatever the index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every branch returns Unit; the sign page branch also passes it to p_2.f together with
        // its suspend block.
        val unit = Unit

        when (index) {
            0 -> {
                // Sign page branch: with no logged-in user it shows an error view with a sign-in
                // action, otherwise a scrolling column with a header and two task sections.
                val model = captured as SignPageModel

                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as Composer
                val intp3 = (p3 as Int)

                var changed = intp3
                // When bits 1 and 2 (mask 6) are both clear, the modifier's status is filled in
                // here: 4 is ORed in when composerImpl.f(modifier) is true, 2 otherwise. If either
                // bit is already set, the caller's value is kept.
                val i = changed and 6
                val composerImpl = composer as ComposerImpl
                if (i == 0) {
                    changed = changed or if (composerImpl.f(modifier)) 4 else 2
                }

                // Mask 0x13 keeps bits 0, 1 and 4; the condition is false only when they read
                // exactly 0x12. Example: changed = 0 and f false gives changed = 2, 2 and 0x13 =
                // 2, so the condition is true; changed = 0x12 gives 0x12 and the condition is
                // false.
                val condition = (changed and 0x13) != 0x12
                val traceInProgress = (changed and 1)
                // All work in this branch runs only when composerImpl.U returns true for the low
                // flag bit and the condition above; otherwise X is the only further call.
                if (composerImpl.U(traceInProgress, condition)) {
                    // The coroutine scope is built with p_2.l over EmptyCoroutineContext only when
                    // R() returns i_2.a, and is then handed to o0; on other passes the value from
                    // R() is used as the scope.
                    var rememberedValue = com.transsion.tecnospot.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (rememberedValue == empty) {
                        rememberedValue = androidx.compose.runtime.p_2.l(
                            EmptyCoroutineContext, composer
                        )
                        composerImpl.o0(rememberedValue)
                    }
                    val coroutineScope = rememberedValue as CoroutineScope

                    val name: _LazyResetImpl = TecnoIdLoginModel.instance

                    // loggedInInfo is read on every pass, so logging in or out switches between
                    // the error view and the task layout on the next pass; a null value means no
                    // task UI is built.
                    if (TecnoIdLoginModel.getInstance().loggedInInfo == null) {
                        composerImpl.d0(845679442)
                        // The error view gets the caller's modifier followed by n2_2.c, the same
                        // start used for the task column below.
                        val modifierW =
                            modifier.w(n2_2.c)

                        val resourceString = com.facebook.appevents.cloudbridge.d_2.L(
                            composer, R.string.sign_in_required
                        )

                        // SignInAction(1, scope) is rebuilt whenever composerImpl.h reports the
                        // scope as changed, as well as on the first pass, so the stored action is
                        // tied to the current scope.
                        val hasInvalidated = composerImpl.h(coroutineScope)
                        var rememberedValue = com.transsion.tecnospot.R()
                        if (hasInvalidated || rememberedValue == empty) {
                            rememberedValue = SignInAction(1, coroutineScope)
                            composerImpl.o0(rememberedValue)
                        }
                        val function0 = rememberedValue as () -> Unit

                        // ErrorView receives the modifier, the sign-in-required text and the
                        // stored action as its fifth argument; null, 0L, 0 and 12 are passed
                        // through as they are.
                        UtilKt.ErrorView_uDo3WH8(
                            modifierW,
                            resourceString,
                            null,
                            0L,
                            function0,
                            composer,
                            0,
                            12
                        )
                        composerImpl.p(false)
                    } else {
                        // The d0/p(false) pair here has nothing between the two calls; each d0 in
                        // this file with a constant key is matched later by a p(false), nested
                        // like brackets.
                        composerImpl.d0(-2050931333)
                        composerImpl.p(false)

                        // The suspend block made from the model with a null second argument is
                        // created only when R() yields i_2.a, then passed with Unit to p_2.f;
                        // neither argument depends on the flags or the model after creation.
                        var rememberedValue = com.transsion.tecnospot.R()
                        if (rememberedValue == empty) {
                            rememberedValue = `SignPageKt$SignPageInner$1$2$1`(
                                model, null
                            )
                            composerImpl.o0(rememberedValue)
                        }

                        val key2 = rememberedValue as suspend CoroutineScope.() -> Unit
                        androidx.compose.runtime.p_2.f(composer, unit, key2)

                        // MemberBundleAction(model, 3) is created only when R() yields i_2.a, so a
                        // later change of model does not replace it while the slot holds a value.
                        var rememberedValue2 = com.transsion.tecnospot.R()
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = MemberBundleAction(model, 3)
                            composerImpl.o0(rememberedValue2)
                        }

                        // DynamiteExposureDurationEffect receives the strings tasks and
                        // task_list_exposure, two nulls and the stored callback; 24630 and 12 are
                        // passed through unchanged.
                        DynamiteExposureDurationEffect(
                            "tasks", "task_list_exposure", null, null,
                            rememberedValue2 as (Any?) -> Unit, composer, 24630, 12
                        )

                        // The column modifier is built in this order: n2_2.c on the caller's
                        // modifier, 12f through d_2.z, then j_2.q with the state from j_2.p and
                        // true; each step wraps the previous result, so reordering changes the
                        // chain.
                        val modifierW2 = modifier.w(n2_2.c)
                        val paddedModifier = androidx.compose.foundation.layout.d_2.z(
                            modifierW2, 12.0f
                        )
                        val scrollVal = androidx.compose.foundation.j_2.p(composer)
                        val finalModifier = androidx.compose.foundation.j_2.q(
                            paddedModifier, scrollVal, true
                        )
                        // Layout policy for the column node, from z_2.a with k.c and b.n.
                        val rowPolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c,
                            androidx.compose.ui.b.n,
                            composer,
                            0
                        )
                        // hashCode, compositionLocalMap and modifier4 are read before h0 because
                        // they are written into the new node right after it.
                        val hashCode = java.lang.Long.hashCode(composerImpl.T)
                        val compositionLocalMap = composerImpl.l()
                        val modifier4 = androidx.compose.ui.a_2.c(composer, finalModifier)
                        val function03 = androidx.compose.ui.node.f_2.b

                        // The same sequence appears for every node built in this file: h0, then k
                        // with the f_2.b factory when S is true or r0 otherwise, then writes
                        // through f_2.f, e, g, h and d; the node's p(true) follows after its
                        // children.
                        composerImpl.h0()
                        if (composerImpl.S) composerImpl.k(function03) else composerImpl.r0()

                        androidx.compose.runtime.p_2.H(
                            composer, rowPolicy, androidx.compose.ui.node.f_2.f
                        )
                        androidx.compose.runtime.p_2.H(
                            composer, compositionLocalMap, androidx.compose.ui.node.f_2.e
                        )
                        androidx.compose.runtime.p_2.H(
                            composer, hashCode, androidx.compose.ui.node.f_2.g
                        )
                        androidx.compose.runtime.p_2.D(
                            composer, androidx.compose.ui.node.f_2.h
                        )
                        androidx.compose.runtime.p_2.H(
                            composer, modifier4, androidx.compose.ui.node.f_2.d
                        )

                        // Children in order: SignHeader, a 12 spacer, TaskSection(true), a 12
                        // spacer, TaskSection(false) and a bottom spacer; both sections share the
                        // same model and flag 54.
                        SignPageKt.SignHeader(model, composer, 6)
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            n2_2.e(androidx.compose.ui.l_2.a, 12.0f)
                        )
                        SignPageKt.TaskSection(true, model, composer, 54)
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            n2_2.e(androidx.compose.ui.l_2.a, 12.0f)
                        )
                        SignPageKt.TaskSection(false, model, composer, 54)
                        val insetsViews = y2_2.v
                        // Bottom spacer: navigation bar inset plus regular spacing
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            n2_2.e(
                                androidx.compose.ui.l_2.a,
                                androidx.compose.foundation.layout.d_2.i(
                                    androidx.compose.foundation.layout.c_2.e(composer).e, composer
                                ).a() + 12.0f
                            )
                        )
                        // Pairs with the h0 above; the header, both sections and the spacers
                        // between them are this node's content.
                        composerImpl.p(true)
                    }
                } else {
                    composerImpl.X()
                }
                return unit
            }

            1 -> {
                // Badge button label branch: shows the attach string in CustomFont.button with
                // color v_2.f.
                val badgeState = captured as androidx.compose.runtime.z0_2<*>

                val mutableState = p1 as androidx.compose.foundation.layout.v_2
                val composer = p2 as Composer
                val changed = (p3 as Int)

                val composerImpl = composer as ComposerImpl
                val conditionForCompose = changed and 1
                // Mask 0x11 keeps bits 0 and 4; the condition is false only when they read exactly
                // 0x10. Example: changed = 0x10 gives false, changed = 0 or 0x11 gives true.
                if (composerImpl.U(conditionForCompose, (changed and 0x11) != 0x10)) {
                    val state2 = badgeState.value as Badge
                    val resourceString = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, R.string.attach
                    )
                    // The style comes from x2.u0_2.a with CustomFont.button and v_2.f; every other
                    // argument is zero or null, with 16777214 last.
                    val textStyle = x2.u0_2.a(
                        CustomFont.button,
                        androidx.compose.ui.graphics.v_2.f,
                        0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214
                    )
                    // s4.b gets the resolved string and the style; the remaining arguments are
                    // zeros, nulls and false, with 0, 0 and 131070 at the end.
                    s4.b(
                        resourceString, null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }

            2 -> {
                // Member card branch: a box with a four-color gradient holds either the sign-in
                // error or a card with avatar, nickname, member id, QR code, hint text and a row
                // of two counters.
                val scheme = captured as OsColorScheme
                val modifier4 = p1 as androidx.compose.ui.o_2
                val composer = p2 as Composer
                val changedIn = p3 as Int
                // 3072 is the last argument of both MemberStatItem calls.
                val conditionInt = 3072
                val composerImpl = composer as ComposerImpl
                val applier = composerImpl.a
                // hashCode2 is read from composerImpl.B() before any node is built and is used
                // only on the not-logged-in path, in composerImpl.w.
                val hashCode2 = composerImpl.B()

                // Same flag fill-in as the sign page: with mask 6 clear, modifier4 is tested with
                // f and 4 or 2 is ORed in; 19 and 18 are the decimal forms of 0x13 and 0x12.
                val traceInProgress = changedIn and 6
                var p3Updated = changedIn
                if (traceInProgress == 0) {
                    p3Updated = changedIn or if (composerImpl.f(modifier4)) 4 else 2
                }
                val condition = (p3Updated and 19) != 18

                val i2 = p3Updated and 1
                if (composerImpl.U(i2, condition)) {
                    // Four color constants go through e0.e and then each through
                    // autoDarkModeColor2, so the gradient depends on that helper; 196614 and 15
                    // are passed through unchanged.
                    val sweepColor1 = androidx.compose.ui.graphics.e0.e(4293390335L)
                    val sweepColor2 = androidx.compose.ui.graphics.e0.e(4293125114L)
                    val sweepColor3 = androidx.compose.ui.graphics.e0.e(4294180351L)
                    val sweepColor4 = androidx.compose.ui.graphics.e0.e(4294375929L)

                    val color1 = OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                        sweepColor1, null, false, false, null, composer, 196614, 15
                    )
                    val color2 = OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                        sweepColor2, null, false, false, null, composer, 196614, 15
                    )
                    val color3 = OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                        sweepColor3, null, false, false, null, composer, 196614, 15
                    )
                    val color4 = OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(
                        sweepColor4, null, false, false, null, composer, 196614, 15
                    )

                    // The list of four wrapped colors is the key for the stored
                    // GradientDrawAction.
                    val listOfColors = listOf(
                        androidx.compose.ui.graphics.v_2(color1),
                        androidx.compose.ui.graphics.v_2(color2),
                        androidx.compose.ui.graphics.v_2(color3),
                        androidx.compose.ui.graphics.v_2(color4)
                    )

                    // When composerImpl.f(listOfColors) is true the draw action is rebuilt with
                    // the new list; otherwise the value from R() is kept unless it equals i_2.a.
                    val key = composerImpl.f(listOfColors)
                    var rememberedValue = com.transsion.tecnospot.R()
                    if (key || rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = GradientDrawAction(listOfColors, 1)
                        composerImpl.o0(rememberedValue)
                    }
                    val function0 = rememberedValue as (Any?) -> Unit

                    val boxModifier = androidx.compose.ui.l_2.a
                    // The draw action is applied by g_2.d to the bare base modifier, then n2_2.c
                    // and the caller's modifier4 are appended after it.
                    val borderModifier = androidx.compose.ui.draw.g_2.d(boxModifier, function0)
                        .w(n2_2.c)
                        .w(modifier4)
                    val dp = androidx.compose.ui.b.e
                    // Layout policy for the gradient box, from r.d with b.e and false.
                    val modifier = androidx.compose.foundation.layout.r.d(dp, false)

                    val h = java.lang.Long.hashCode(composerImpl.T)
                    val compositionLocalMap = composerImpl.l()
                    val modifier1 = androidx.compose.ui.a_2.c(composer, borderModifier)

                    // function0_1 and the setters h2 to h6 are kept in locals and reused for each
                    // of the four nodes built on the logged-in path.
                    val function0_1 = androidx.compose.ui.node.f_2.b

                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(function0_1)
                    } else {
                        composerImpl.r0()
                    }

                    val h2 = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, modifier, h2)

                    val h3 = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, compositionLocalMap, h3)

                    val h4 = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, h, h4)

                    val h5 = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, h5)

                    val h6 = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, modifier1, h6)

                    // This group's matching p(false) comes after the counters row on the logged-in
                    // path; on the null path the branch ends with w(hashCode2) instead.
                    composerImpl.d0(-2073247333)
                    var rememberedValue1 = com.transsion.tecnospot.R()
                    if (rememberedValue1 == androidx.compose.runtime.i_2.a) {
                        rememberedValue1 = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(rememberedValue1)
                    }
                    val coroutineScope = rememberedValue1 as CoroutineScope

                    val name: _LazyResetImpl = TecnoIdLoginModel.instance

                    // The login check runs inside the gradient box, so both paths keep the
                    // gradient background.
                    val userInfo = TecnoIdLoginModel.getInstance().loggedInInfo
                    if (userInfo == null) {
                        // Not-logged-in path: the sign-in-required error with SignInAction(0,
                        // scope), rebuilt when composerImpl.h reports the scope changed. Unlike
                        // the sign page, ErrorView gets the bare base modifier and 6 instead of 0.
                        composerImpl.d0(-2073404070)
                        val errorMessage = com.facebook.appevents.cloudbridge.d_2.L(
                            composer, R.string.sign_in_required
                        )

                        val hasInvalidation = composerImpl.h(coroutineScope)
                        var rememberedValue2 = com.transsion.tecnospot.R()

                        if (hasInvalidation || rememberedValue2 == androidx.compose.runtime.i_2.a) {
                            rememberedValue2 = SignInAction(0, coroutineScope)
                            composerImpl.o0(rememberedValue2)
                        }
                        val function0_2 = rememberedValue2 as () -> Unit

                        UtilKt.ErrorView_uDo3WH8(
                            boxModifier,
                            errorMessage,
                            null,
                            0L,
                            function0_2,
                            composer,
                            6,
                            12
                        )
                        // Ends this path with composerImpl.w and the value read from B() at the
                        // start; none of the p(false) and p(true) calls of the logged-in path run
                        // here.
                        composerImpl.w(hashCode2)
                    } else {
                        // Logged-in path; like the sign page, it starts with an empty d0/p(false)
                        // pair.
                        composerImpl.d0(-1868000653)
                        composerImpl.p(false)

                        // Worked sizes: dp2 / dp1 = 25 / 32 = 0.78125 is the shape's second
                        // argument; dp1 - dp2 = 7 is the second value given to d_2.D for the
                        // avatar; dp4 * 2 = 52 is the avatar size; dp3 = 16 is the shape's last
                        // argument, a d_2.A value and a spacer; dp5 = 12 feeds h3.f_2 and the
                        // divider.
                        val dp1 = 32f
                        val dp2 = 25f
                        val dp3 = 16f
                        val dp4 = 26f
                        val dp5 = 12f

                        val p = h3.f_2(dp5)
                        // The same smoothShape is given to g_2.g for the shadow and to
                        // clipWithShape, so shadow and clip follow one outline; changing one call
                        // without the other separates them.
                        val smoothShape = FigmaSmoothBumpShape(dp1, dp2 / dp1, p, dp3)
                        val fillModifier = n2_2.c(androidx.compose.foundation.layout.d_2.A(boxModifier, dp3, dp1), 1.0f)

                        // BumpLayoutAction(dp1) is created only when R() yields i_2.a and has no
                        // key; this is enough because dp1 is the constant 32.
                        var rememberedValue3 = com.transsion.tecnospot.R()
                        if (rememberedValue3 == androidx.compose.runtime.i_2.a) {
                            rememberedValue3 = BumpLayoutAction(dp1)
                            composerImpl.o0(rememberedValue3)
                        }
                        val function0_3 = rememberedValue3 as (Any?, Any?, Any?) -> Any?
                        val bringIntoViewResponder = androidx.compose.ui.layout.x_2.l(fillModifier, function0_3)

                        // Shadow color: v_2.b applied to v_2.b with 0.15f; together with the
                        // packed offset, 52 and 10 it forms the shadow argument for g_2.g.
                        val invertedColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.b, 0.15f)
                        val offsetX = java.lang.Float.floatToRawIntBits(0f)
                        // dpSmall = 4 is both the shadow's y value and a spacer height below;
                        // masking with 0xffffffffL stops the low word from sign-extending into the
                        // x half, and with x = 0f the high 32 bits stay zero.
                        val dpSmall = 4f
                        // Packs the shadow offset (x = 0, y = 4) into one long
                        val v = (offsetX.toLong() shl 32) or (java.lang.Float.floatToRawIntBits(dpSmall).toLong() and 0xffffffffL)
                        val shadowShape = l2.d_2(invertedColor, 52, v, 10)
                        val outerShadow = androidx.compose.ui.draw.g_2.g(bringIntoViewResponder, smoothShape, shadowShape)
                        // The clip comes after the shadow in the chain, and the card background
                        // with scheme.cardBackground and e0.b_3 is added after the clip.
                        val dpCorner = UtilKt.clipWithShape(outerShadow, smoothShape)

                        val rectangleShape = androidx.compose.ui.graphics.e0.b_3
                        val backgroundWithBrush = androidx.compose.foundation.j_2.e(dpCorner, scheme.cardBackground, rectangleShape)

                        val dp6 = androidx.compose.ui.b.p
                        val dp7 = androidx.compose.foundation.layout.k.c
                        // Card node policy from z_2.a with k.c, b.p and 48; the identical call
                        // below builds the inner block's policy.
                        val rowPolicy = androidx.compose.foundation.layout.z_2.a(dp7, dp6, composer, 48)

                        val hashCode4 = java.lang.Long.hashCode(composerImpl.T)
                        val compositionLocalMap2 = composerImpl.l()
                        val modifier2 = androidx.compose.ui.a_2.c(composer, backgroundWithBrush)

                        val rowNode = androidx.compose.ui.l_2.a

                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(function0_1)
                        } else {
                            composerImpl.r0()
                        }

                        androidx.compose.runtime.p_2.H(composer, rowPolicy, h2)
                        androidx.compose.runtime.p_2.H(composer, compositionLocalMap2, h3)
                        // b.s receives hashCode4 together with h4 and h5, which the gradient box
                        // passes to H and D in two separate calls.
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(hashCode4, composer, h4, composer, h5)
                        androidx.compose.runtime.p_2.H(composer, modifier2, h6)

                        // The image request is built from the Context read through a0_2.b; the
                        // user's avatar is set on field c and h9.g_2.a is applied with true before
                        // a() builds the request.
                        val requestBuilder = h9.c_2(composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context)
                        requestBuilder.c = userInfo.userInfo.avatar
                        h9.g_2.a(requestBuilder, true)
                        val build = requestBuilder.a()

                        // placeholderColor v_2.e is used for the painter given to the image and as
                        // the background of both the image and the QR code.
                        val placeholderColor = androidx.compose.ui.graphics.v_2.e
                        val painter = androidx.compose.ui.graphics.painter.b(placeholderColor)

                        // Avatar modifier chain: n2_2.c then n2_2.t, 6 through d_2.z, 7 as the
                        // second value of d_2.D, 52 through n2_2.j, a clip with k1.f_2.a, then the
                        // placeholder background.
                        val rectPainter = n2_2.t(n2_2.c(rowNode, 1.0f))
                        val dp8 = 6f
                        val zModifier = androidx.compose.foundation.layout.d_2.z(rectPainter, dp8)
                        val outerShadow2 = androidx.compose.foundation.layout.d_2.D(zModifier, 0.0f, dp1 - dp2, 0.0f, 0.0f, 13)
                        val finalImageModifier = n2_2.j(outerShadow2, dp4 * 2)
                        val finalImageBounds = k1.f_2.a
                        val clipped = androidx.compose.ui.draw.g_2.b(finalImageModifier, finalImageBounds)
                        val imageModifier = androidx.compose.foundation.j_2.e(clipped, placeholderColor, rectangleShape)

                        // coil3.compose.k.c receives the built request, the avatar modifier and
                        // the painter; null and the integers 0x1030, 0 and 0x7ff0 are passed
                        // through.
                        coil3.compose.k.c(
                            build,
                            imageModifier,
                            painter,
                            null,
                            composer,
                            0x1030,
                            0,
                            0x7ff0
                        )

                        // The inner block holds: spacer 6, nickname, spacer 4, member id, spacer
                        // 16, QR code, spacer 22, hint text and a divider; its p(true) follows the
                        // divider.
                        val shortHeightModifier = androidx.compose.foundation.layout.d_2.B(rowNode, 24f, 0f, 2)
                        val smallRowPolicy = androidx.compose.foundation.layout.z_2.a(dp7, dp6, composer, 48)
                        val hashCode5 = java.lang.Long.hashCode(composerImpl.T)
                        val smallCompositionLocal = composerImpl.l()
                        val smallHeightModifier = androidx.compose.ui.a_2.c(composer, shortHeightModifier)

                        composerImpl.h0()
                        if (composerImpl.S) composerImpl.k(function0_1) else composerImpl.r0()

                        androidx.compose.runtime.p_2.H(composer, smallRowPolicy, h2)
                        androidx.compose.runtime.p_2.H(composer, smallCompositionLocal, h3)
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(hashCode5, composer, h4, composer, h5)
                        androidx.compose.runtime.p_2.H(composer, smallHeightModifier, h6)

                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(rowNode, dp8))

                        // Nickname in CustomFont.title with scheme.textPrimary; g3.j_2(3) is the
                        // sixth argument of every m_2.a call in this block.
                        val textStr = userInfo.userInfo.nickname
                        val textColor = scheme.textPrimary
                        val t = x2.u0_2.a(
                            CustomFont.title,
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
                            16777214
                        )
                        androidx.compose.material.m_2.a(
                            textStr,
                            null,
                            0L,
                            0L,
                            0L,
                            g3.j_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            t,
                            composer,
                            0,
                            0,
                            65022
                        )

                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(rowNode, dpSmall))

                        val s = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.member_id)
                        // The label and the id are joined with a colon and a space; a label L and
                        // memberId 1024 give "L: 1024".
                        val memberText = s + ": " + userInfo.userInfo.memberId

                        val textColor2 = scheme.textSecondary
                        val style2 = x2.u0_2.a(
                            CustomFont.body,
                            textColor2,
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
                            16777214
                        )
                        androidx.compose.material.m_2.a(
                            memberText,
                            null,
                            0L,
                            0L,
                            0L,
                            g3.j_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            style2,
                            composer,
                            0,
                            0,
                            65022
                        )

                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(rowNode, dp3))
                        // The QR painter is built from memberId.toString(), the same id shown in
                        // the text above, and drawn through n2_2.j at 164 on the placeholder
                        // background, with layout.g_2.b as the fifth argument.
                        androidx.compose.foundation.j_2.b(
                            QrUtilKt.rememberQrBitmapPainter_WMci_g0(
                                userInfo.userInfo.memberId.toString(),
                                0.0f,
                                0.0f,
                                composer,
                                0,
                                6
                            ),
                            null,
                            androidx.compose.foundation.j_2.e(n2_2.j(rowNode, 164f), placeholderColor, rectangleShape),
                            null,
                            androidx.compose.ui.layout.g_2.b,
                            0.0f,
                            null,
                            composer,
                            0x61b8,
                            104
                        )

                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(rowNode, 22.0f))

                        val textVal = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.please_scan_the_qr_code2)
                        // Hint text in CustomFont.caption with scheme.textHint; apart from font
                        // and color the style arguments match the nickname's.
                        val textColor3 = scheme.textHint
                        val h7o = x2.u0_2.a(
                            CustomFont.caption,
                            textColor3,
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
                            16777214
                        )
                        androidx.compose.material.m_2.a(
                            textVal,
                            null,
                            0L,
                            0L,
                            0L,
                            g3.j_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            h7o,
                            composer,
                            0,
                            0,
                            65022
                        )

                        // b.f builds the divider's modifier from the base, 12 and 1f; m_2.e then
                        // receives 0.5f and scheme.divider.
                        val w2modifier = com.transsion.hubsdk.aosp.trandreamanimation.b.f(rowNode, dp5, composer, rowNode, 1.0f)
                        val floatVal = 0.5f
                        androidx.compose.material3.m_2.e(w2modifier, floatVal, scheme.divider, composer, 54, 0)

                        // Pairs with the h0 of the inner block; the counters row built next is
                        // emitted after this block inside the card.
                        composerImpl.p(true)

                        val smallResourcesModifier = n2_2.c(rowNode, 1.0f)
                        // The counters row uses n2_2.c with 1f and d_2.q with IntrinsicSize.Min,
                        // and its policy comes from h2_2.a with k.a and b.k.
                        val smallModifierWrapped = androidx.compose.foundation.layout.d_2.q(smallResourcesModifier, IntrinsicSize.Min)

                        val dp_alignCenterVert = androidx.compose.ui.b.k
                        val rowpolicy4 = h2_2.a(androidx.compose.foundation.layout.k.a, dp_alignCenterVert, composer, 48)

                        val hashcodeventuals = java.lang.Long.hashCode(composerImpl.T)
                        val compositionLocalMap3 = composerImpl.l()
                        val modifier5 = androidx.compose.ui.a_2.c(composer, smallModifierWrapped)

                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(function0_1)
                        } else {
                            composerImpl.r0()
                        }

                        androidx.compose.runtime.p_2.H(composer, rowpolicy4, h2)
                        androidx.compose.runtime.p_2.H(composer, compositionLocalMap3, h3)
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(hashcodeventuals, composer, h4, composer, h5)
                        androidx.compose.runtime.p_2.H(composer, modifier5, h6)

                        // One number format serves both counters and is taken from the default
                        // locale on each pass; 12345 shows as 12,345 in an English locale.
                        val numberInstance: Format = NumberFormat.getNumberInstance()
                        // navController comes from LocalNavigatorController; both NavigateAction
                        // objects are rebuilt when composerImpl.h reports it as changed.
                        val navController = composerImpl.j(FlutterNavKt.LocalNavigatorController) as NavigatorController
                        // MemberStatItem(scheme, 0) is wrapped by e2.b.d with a fixed key and
                        // true, and the result is invoked twice with value, label, action,
                        // composer and 3072.
                        val me = e2.b.d(514642722, true, MemberStatItem(scheme, 0), composer)

                        val item1Formatte = numberInstance.format(userInfo.userInfo.couponCount)
                        val item1Text = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.benefit_coupons)

                        val nav1 = composerImpl.h(navController)
                        var nav1Var = com.transsion.tecnospot.R()
                        if (nav1 || nav1Var == androidx.compose.runtime.i_2.a) {
                            // Coupons pass index 1 to NavigateAction and points pass index 0.
                            nav1Var = NavigateAction(navController, 1)
                            composerImpl.o0(nav1Var)
                        }
                        val navFun1 = nav1Var as () -> Unit
                        me.invoke(item1Formatte, item1Text, navFun1, composer, conditionInt)

                        val dpColorMod = n2_2.b(rowNode, 1.0f)
                        val w2 = scheme.divider
                        // The separator between the two counters gets n2_2.b with 1f, 0.5f and
                        // scheme.divider.
                        androidx.compose.material3.m_2.n(dpColorMod, floatVal, w2, composer, 54, 0)

                        val item2formatte = numberInstance.format(userInfo.userInfo.points)
                        val item2cspResource = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.points)

                        val nav2 = composerImpl.h(navController)
                        var nav2Var = com.transsion.tecnospot.R()
                        if (nav2 || nav2Var == androidx.compose.runtime.i_2.a) {
                            nav2Var = NavigateAction(navController, 0)
                            composerImpl.o0(nav2Var)
                        }
                        val navFun2 = nav2Var as () -> Unit
                        me.invoke(item2formatte, item2cspResource, navFun2, composer, conditionInt)

                        // Read as brackets, these four calls close the counters row, the card
                        // node, the group opened with -2073247333 and the gradient box, in that
                        // order; keep them in step with the openings above when adding or removing
                        // a level.
                        composerImpl.p(true)
                        composerImpl.p(true)
                        composerImpl.p(false)
                        composerImpl.p(true)
                    }
                } else {
                    composerImpl.X()
                }
                return unit
            }

            3 -> {
                // Grid branch: captured holds a list of HomeConfigureBean read through value, and
                // p1.b through h3.a_2.i gives the numerator of the column ratio.
                val kroshRownoButton = captured as o2_2<*>
                val localColumn = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as Composer
                val pInt = p3 as Int

                val cardFlag = MemberCardKt.cardFlag

                val composerImpl = composer as ComposerImpl

                var pInt5 = pInt
                // Same flag fill-in, here on localColumn: 4 when composerImpl.f(localColumn) is
                // true, otherwise 2.
                if ((pInt and 6) == 0) {
                    pInt5 = pInt or if (composerImpl.f(localColumn)) 4 else 2
                }
                val conditionInt = (pInt5 and 19) != 18
                val inTrace = pInt5 and 1
                if (composerImpl.U(inTrace, conditionInt)) {

                    val modifier = androidx.compose.ui.l_2.a
                    val innerPaddingDp = 8.0f
                    val itemMinWidthDp = 163.9f

                    composerImpl.d0(-1633832080)

                    val density = composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2

                    // Both dp values are converted with toFloatPx so the ratio below is computed
                    // in one unit.
                    val innerPaddingPx = DensityKt.toFloatPx_8Feqmps(innerPaddingDp, composer, 6)
                    val itemMinPx = DensityKt.toFloatPx_8Feqmps(itemMinWidthDp, composer, 6)
                    // How many cards of the minimum width fit into the available width
                    val containerPx = (h3.a_2.i(localColumn.b) + innerPaddingPx) / (itemMinPx + innerPaddingPx)

                    composerImpl.p(false)
                    // zq.a_2.Q turns the ratio into the column count. Adding one padding to the
                    // numerator lets n cards and n - 1 gaps fit: a ratio of exactly 3 means the
                    // space equals 3 cards plus 2 paddings.
                    val maxItemNumber = zq.a_2.Q(containerPx)
                    // totalSize is in dp: with 2 columns, 1 gap * 8 + 2 * 163.9 = 335.8. maxCount
                    // is clamped at 0, so a single column adds no gap.
                    val maxCount = Math.max(0, maxItemNumber - 1)
                    val needSpacing = maxCount.toFloat() * innerPaddingDp
                    val totalSize = needSpacing + maxItemNumber.toFloat() * itemMinWidthDp

                    // With a count of 0 or less only the d0/p(false) pair runs and no cards are
                    // composed.
                    if (maxItemNumber > 0) {
                        composerImpl.d0(891370795)
                        // itemCount, from com.cheonjaeung.compose.grid.k, is the key for the
                        // stored Boolean below.
                        val itemCount = com.cheonjaeung.compose.grid.k(maxItemNumber)

                        val rowMax = androidx.compose.foundation.layout.k.g(innerPaddingDp)
                        val itemMax = androidx.compose.foundation.layout.k.g(innerPaddingDp)
                        val modifiedModifier = n2_2.n(modifier, totalSize)

                        composerImpl.d0(-304314928)
                        val fixed1Rem = com.cheonjaeung.compose.grid.c_2.a(itemCount, rowMax, composer)
                        composerImpl.d0(1622471096)

                        // The stored value is always true; it is only rewritten when
                        // composerImpl.f(itemCount) reports a change or R() yields i_2.a, and is
                        // passed to c_2.b.
                        val hasChanged = composerImpl.f(itemCount)
                        var childrenLambdaHolder = com.transsion.tecnospot.R()
                        if (hasChanged || childrenLambdaHolder == androidx.compose.runtime.i_2.a) {
                            childrenLambdaHolder = true
                            composerImpl.o0(childrenLambdaHolder)
                        }
                        val booleanValue = childrenLambdaHolder as Boolean

                        composerImpl.p(false)

                        val fixed2Rem = com.cheonjaeung.compose.grid.c_2.b(
                            fixed1Rem, booleanValue, rowMax, itemMax, composer
                        )

                        // Unlike the other nodes, this one's hash from p_2.q is written only when
                        // S is true or R() returns something other than fixed1Rem2.
                        val fixed1Rem2 = androidx.compose.runtime.p_2.q(composer)
                        val locals = composerImpl.l()
                        val layoutModifier = androidx.compose.ui.a_2.c(composer, modifiedModifier)

                        val createNode = androidx.compose.ui.node.f_2.b

                        composerImpl.h0()
                        if (composerImpl.S) composerImpl.k(createNode) else composerImpl.r0()

                        androidx.compose.runtime.p_2.H(composer, fixed2Rem, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e)

                        val setHash = androidx.compose.ui.node.f_2.g
                        if (composerImpl.S || com.transsion.tecnospot.R() != fixed1Rem2) {
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.w(fixed1Rem2, composerImpl, fixed1Rem2, setHash)
                        }

                        androidx.compose.runtime.p_2.H(composer, layoutModifier, androidx.compose.ui.node.f_2.d)
                        composerImpl.d0(-956313572)

                        // Cards are composed in list order, each with n2_2.p(0, 163.9, 1) and then
                        // n2_2.c(1f); an empty list leaves the grid node without children.
                        for (item in kroshRownoButton.value as List<HomeConfigureBean>) {
                            val outModifier = n2_2.c(n2_2.p(modifier, 0.0f, itemMinWidthDp, 1), 1.0f)
                            MemberCardKt.MemberCard(outModifier, item, composer, 6)
                        }
                        // Closes, in order, the -956313572 group, the grid node, the -304314928
                        // group and the 891370795 group.
                        composerImpl.p(false)
                        composerImpl.p(true)
                        composerImpl.p(false)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(892036241)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                // Daily sign button label: isSignIn picks home_checkin_already_sign, otherwise
                // home_checkin_sign, drawn with the same style and s4.b arguments as the attach
                // label.
                val computation = captured as DailySignInfo

                val mutable = p1 as androidx.compose.foundation.layout.v_2
                val composer = p2 as Composer
                val changed = p3 as Int

                // 16 is 0x10: the same test as the badge label, false only when bits 0 and 4 read
                // exactly 0x10.
                val isValid = (changed and 0x11) != 16
                val conditionInt = changed and 1
                val cImpl = composer as ComposerImpl
                if (cImpl.U(conditionInt, isValid)) {
                    val title = if (computation.isSignIn) R.string.home_checkin_already_sign else R.string.home_checkin_sign
                    val resTitle = com.facebook.appevents.cloudbridge.d_2.L(
                        composer, title
                    )

                    val textStyle = x2.u0_2.a(
                        CustomFont.button,
                        androidx.compose.ui.graphics.v_2.f,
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
                        16777214
                    )
                    s4.b(
                        resTitle, null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 0, 0, 131070
                    )
                } else {
                    cImpl.X()
                }
                return Unit
            }
        }
    }
}
