/*
 * Turns one object into a three-argument function whose behavior is fixed by caseIndex at
 * construction, so each instance stands in for a different callback. invoke casts p1, p2 and p3 to
 * the types its case expects, and a mismatched argument ends in a cast exception rather than a
 * fallback. Cases 0 to 16 and 27 run against a Composer passed in p2, and most of them are gated
 * by an Int flag word in p3. Cases 17 to 24 move Screen animation values from a Float fraction, 25
 * and 26 print page-loading messages, and 28 and every other index draw a wheel-picker line
 * overlay. Every case returns Unit except case 10, which returns a Modifier, and the only state
 * kept between calls is what cases 0 and 10 store in the composer.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.point_mall.ConfirmRedeemPageKt
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import com.transsion.tecnospot.ui.widget.picker.JWheelPickerHelper

/**
 * 多个 lambda 合并而成的三参数函数实现，按 caseIndex 分发到各自的逻辑。
 * 9、11、13、14、15 与 2 的内容相同；28 与默认分支的内容相同。
 */
class ComposeLambdaDispatcher(val caseIndex: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Covers the casts of the cached content and draw block to function types, which erased
     * generics cannot check at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once per call; cases 0 and 10 compare the composer's stored value against it by
        // identity to tell a slot that has never been filled.
        val empty = androidx.compose.runtime.i_2.a
        when (caseIndex) {
            // p3 is not read here, so no flag word gates this list; only p1 and p2 matter.
            0 -> {
                val items = p1 as List<*>
                val composer = p2 as Composer
                // The fourth padding argument is the value read through d_2.i from the composer
                // plus 12, and the first three are zero.
                val contentPadding = androidx.compose.foundation.layout.d_2.f(
                    0f, 0f, 0f,
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.c_2.e(composer).e, composer
                    ).a() + 12,
                    7
                )
                val spacing = androidx.compose.foundation.layout.k.g(10f)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val itemsChanged = composerImpl.h(items)
                var content = composerImpl.R()
                // A new MemberPageLambda is built and stored only when h reports a change for
                // items or the slot still holds the value in empty, so an unchanged items list
                // keeps reusing the same content lambda across calls.
                if (itemsChanged || content === empty) {
                    content = MemberPageLambda(items, 0)
                    composerImpl.o0(content)
                }
                // The cached content is handed to t_2.a together with the padding and the 10f
                // spacing built above.
                androidx.compose.foundation.lazy.t_2.a(
                    n2_2.c, null, contentPadding, spacing, null, null, false, null,
                    content as (Any?) -> Unit, composer, 24582, 490
                )
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // With changed = 0x10, (0x10 and 0x11) is 16, so the second argument is false and
                // bit 0 is 0; with changed = 0 the second argument is true. The result of U picks
                // between rendering the text and calling X.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The label comes from R.string.confirm, and its style copies
                    // CustomFont.buttonTextStyle with v_2.f as the second argument; all other text
                    // parameters are left at zero, false or null.
                    androidx.compose.material.m_2.a(
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.confirm),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        x2.u0_2.a(
                            CustomFont.buttonTextStyle, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L,
                            null, null, 0, 0L, null, null, 16777214
                        ),
                        composer, 0, 0, 65534
                    )
                } else { composerImpl.X() }
                return Unit
            }
            // p1 must be a non-null RefreshLayoutState, because the cast is to the non-null type.
            2 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Only when both bits under mask 6 are clear does the case fill them from
                // f(state): 4 when f returns true, 2 otherwise. For example, changed = 0 with f
                // true gives 4, then (4 and 0x13) is 0, which is not 18, so U receives true.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Only changed and 0xE is forwarded, so with changed = 0x16
                    // AnimatedLoadingContent receives 6.
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Loads a fixed image from the app's asset folder through a file URL, passing
                    // n2_2.c as the modifier and no content description.
                    CoilImageGaplessKt.AsyncImageEx(
                        "file:///android_asset/bitmap/组 19290@3x.png", null,
                        n2_2.c, null, null, 0f, null, false, false, false, null, null, false, composer, 438, 0,
                        8184
                    )
                } else { composerImpl.X() }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Uses the same loader as case 3 but for an SVG asset, with a modifier built
                    // by d_2.D with 4f and then by n2_2.j with 24f.
                    CoilImageGaplessKt.AsyncImageEx(
                        "file:///android_asset/vector/robot1.svg", null,
                        n2_2.j(androidx.compose.foundation.layout.d_2.D(Modifier, 0f, 0f, 0f, 4f, 7), 24f),
                        null, null, 0f, null, false, false, false, null, null, false, composer, 438, 0, 8184
                    )
                } else { composerImpl.X() }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Renders the badge selector page with nothing from this lambda except the
                    // composer and 0.
                    BadgeSelectorPageKt.BadgeSelectorPage(composer, 0)
                } else { composerImpl.X() }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Emits nothing: when U returns true the case just returns, and when it returns
                // false X is called. Case 16 repeats this.
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) { composerImpl.X() }
                return Unit
            }
            7 -> {
                val detail = p1 as RedemptionItemDetail
                val composer = p2 as Composer
                val changed = p3 as Int
                // There is no flag check here; the detail and changed and 0xE go straight to
                // ConfirmRedeemPageInner, so with changed = 0x17 it receives 6.
                ConfirmRedeemPageKt.ConfirmRedeemPageInner(detail, composer, changed and 0xE)
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Mirrors case 1 but uses the material3 s4.b text call and the
                    // R.string.place_order label, with the same button text style.
                    s4.b(
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.place_order), null, 0L, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2.a(
                            CustomFont.buttonTextStyle, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L,
                            null, null, 0, 0L, null, null, 16777214
                        ),
                        composer, 0, 0, 131070
                    )
                } else { composerImpl.X() }
                return Unit
            }
            9 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Unlike the other composable cases, this one reads no flag word and returns the
                // built Modifier instead of Unit. Its body sits between d0 with a fixed key and
                // p(false) just before returning.
                composerImpl.d0(1140650882)
                val localDensity = androidx.compose.ui.platform.y0_2.h
                // Both lengths are converted through the object read from localDensity and cast to
                // h3.c_2, and that value is read once for each length.
                val cornerRadius = (composerImpl.j(localDensity) as h3.c_2).l0(14f)
                val strokeWidth = (composerImpl.j(localDensity) as h3.c_2).l0(2.5f)
                val baseModifier = androidx.compose.ui.draw.g_2.c(Modifier)
                // or does not short-circuit, so c is called for both lengths on every run. A new
                // DrawCallbackLambda is stored only when either length reports a change or the
                // slot still holds empty.
                val sizesChanged = composerImpl.c(cornerRadius) or composerImpl.c(strokeWidth)
                var drawBlock = composerImpl.R()
                if (sizesChanged || drawBlock === empty) {
                    drawBlock = DrawCallbackLambda(cornerRadius, strokeWidth, 1)
                    composerImpl.o0(drawBlock)
                }
                // The cached draw block is attached to baseModifier, and that result is what the
                // caller of case 10 receives.
                val modifier = androidx.compose.ui.draw.g_2.f(baseModifier, drawBlock as (Any?) -> Unit)
                composerImpl.p(false)
                return modifier
            }
            11 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Draws the icon from ob.f_2.z() tinted with v_2.f, with 24f passed through
                    // n2_2.j and a null content description.
                    val icon = ob.f_2.z()
                    val tint = androidx.compose.ui.graphics.v_2.f
                    androidx.compose.material3.d1_2.b(icon, null, n2_2.j(Modifier, 24f), tint, composer, 3504, 0)
                } else { composerImpl.X() }
                return Unit
            }
            13 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            14 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            15 -> {
                val state = p1 as RefreshLayoutState
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.f(state)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, changed and 0xE, 1)
                } else { composerImpl.X() }
                return Unit
            }
            16 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) { composerImpl.X() }
                return Unit
            }
            17 -> {
                // Sets the current screen's alpha to the fraction directly, so 0.3 gives alpha
                // 0.3; case 24 does the same for the target screen.
                val fraction = p1 as Float
                val curr = p2 as Screen
                curr.animationScope.alpha.floatValue = fraction
                return Unit
            }
            18 -> {
                // Resets the translation on both screens. The current screen may be null and is
                // skipped then, while the target must be present; case 19 swaps which side may be
                // null.
                val curr = p2 as Screen?
                val target = p3 as Screen
                curr?.animationScope?.setTranslationY(0F)
                target.animationScope.setTranslationY(0F)
                return Unit
            }
            19 -> {
                val curr = p2 as Screen
                val target = p3 as Screen?
                curr.animationScope.setTranslationY(0F)
                target?.animationScope?.setTranslationY(0F)
                return Unit
            }
            20 -> {
                // Scales the target screen uniformly by fraction and offsets it by 1 - fraction.
                // At 0.25 the scale is 0.25 and the offset 0.75, reaching scale 1 and offset 0 at
                // fraction 1.
                val fraction = p1 as Float
                val target = p3 as Screen
                val scope = target.animationScope
                scope.scaleX.floatValue = fraction
                scope.scaleY.floatValue = fraction
                scope.setTranslationY(1 - fraction)
                return Unit
            }
            21 -> {
                // Applies the same scale and offset as case 20 to the current screen instead of
                // the target.
                val fraction = p1 as Float
                val curr = p2 as Screen
                val scope = curr.animationScope
                scope.scaleX.floatValue = fraction
                scope.scaleY.floatValue = fraction
                scope.setTranslationY(1 - fraction)
                return Unit
            }
            22 -> {
                // Slides both screens together: at fraction 0.5 the current screen is at -0.5 and
                // the target at 0.5, and at 1 they sit at -1 and 0.
                val fraction = p1 as Float
                val curr = p2 as Screen?
                val target = p3 as Screen
                curr?.animationScope?.setTranslationY(-fraction)
                target.animationScope.setTranslationY(1F - fraction)
                return Unit
            }
            23 -> {
                // Mirrors case 22 with the roles swapped: the current screen gets 1 - fraction and
                // the target, if present, gets -fraction.
                val fraction = p1 as Float
                val curr = p2 as Screen
                val target = p3 as Screen?
                curr.animationScope.setTranslationY(1F - fraction)
                target?.animationScope?.setTranslationY(-fraction)
                return Unit
            }
            24 -> {
                val fraction = p1 as Float
                val target = p3 as Screen
                target.animationScope.alpha.floatValue = fraction
                return Unit
            }
            25 -> {
                // Only p2 is read, and a null url prints as the text null.
                val url = p2 as String?
                println("Page started loading: $url")
                return Unit
            }
            26 -> {
                // A null error leaves message null, which prints as null; an error whose
                // description is null prints Unknown error.
                val error = p3 as com.quanonia.composewebview.s_2?
                val message = error?.let { it.a.description?.toString() ?: "Unknown error" }
                println("Error loading page: $message")
                return Unit
            }
            27 -> {
                // p1 is the loading flag. Like case 2, the case fills the bits under mask 6 before
                // the 0x13 check, here from g(loading).
                val loading = p1 as Boolean
                val composer = p2 as Composer
                var changed = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or (if (composerImpl.g(loading)) 4 else 2)
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = n2_2.e(n2_2.c(Modifier, 1.0F), 50f)
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    // The key hash, local map and materialized modifier are gathered first. After
                    // h0, either k receives the factory or r0 is called, depending on S. Then the
                    // measure policy, map, hash and modifier are written through p_2.H with the
                    // matching f_2 fields, with p_2.D in between.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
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
                    // The loading indicator is called only when loading is true. Both branches
                    // open with d0 under different keys and close with p(false), so the false
                    // branch places nothing between them.
                    if (loading) {
                        composerImpl.d0(-350354580)
                        OsDialogKt.LoadingIndicatorNonLinear_dhasg_w(null, composer, 0, 1)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-350297881)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else { composerImpl.X() }
                return Unit
            }
            28 -> {
                // p2 is the index and p3 the value, but the helper takes the value before the
                // index, so invoke(scope, 3, 0.5f) calls it with 0.5f and then 3.
                val drawScope = p1 as k2.c_2
                val index = p2 as Int
                val value = p3 as Float
                JWheelPickerHelper.`drawPickerLineOverlay_jB83MbM$default`(
                    JWheelPickerHelper.INSTANCE, drawScope, value, index,
                    0L, 0L, 0F, 0F, 0F, 0F, 252, null
                )
                return Unit
            }
            else -> {
                // This is the fallback for every index not matched above, including negatives and
                // anything past 28. An out-of-range caseIndex therefore still draws the overlay
                // and needs p1 to be a k2.c_2.
                val drawScope = p1 as k2.c_2
                val index = p2 as Int
                val value = p3 as Float
                JWheelPickerHelper.`drawPickerLineOverlay_jB83MbM$default`(
                    JWheelPickerHelper.INSTANCE, drawScope, value, index,
                    0L, 0L, 0F, 0F, 0F, 0F, 252, null
                )
                return Unit
            }
        }
    }
}
