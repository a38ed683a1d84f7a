/*
 * Implements one four-argument Compose content function whose body is picked by kind, casting
 * data, input, option, composerArg and changedArg from Any? to the types each branch expects, so a
 * wrong argument type for a kind fails with ClassCastException. Each branch first folds
 * parameter-check results into the incoming changed bits, then passes a low bit and a render flag
 * to U on the composer. A true result runs the body and a false one calls X instead. Kinds 0 and 1
 * read the coupon at position option and ignore input, while the last branch takes its text from
 * input.
 */
package com.transsion.tecnospot.ui.coupon

import android.content.Context
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.node.f_2
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Kind 0: coupon card with image and title; kind 1: coupon item view backed by remembered state;
 * any other kind: a label whose style depends on whether it is selected.
 */
class CouponListLambda(
    val data: Any,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        input: Any?,
        option: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val coupons = data as List<Coupon>
                // option must be a valid index into coupons, or coupons[index] throws
                // IndexOutOfBoundsException once U returns true.
                val index = option as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Only when neither 0x30 bit is already set is index passed to d; this adds 32
                // when d returns true and 16 otherwise, so exactly one of those bits ends up set.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as g0_2).d(index)) 32 else 16)
                }
                // Worked example: changed 16 gives 16 and 0x91 = 16, which is not 144, so
                // shouldRender is true, while changed 0x90 masks to exactly 144 and gives false.
                val shouldRender = (changed and 0x91) != 144
                val skipBit = changed and 1
                val composerImpl = composer as g0_2
                // Everything up to p(true) runs only when U returns true; the else path does
                // nothing but call X.
                if (composerImpl.U(skipBit, shouldRender)) {
                    val coupon = coupons[index]
                    // The same 100 value sizes both the outer node modifier and the image's own
                    // modifier.
                    val imageHeight = 100f
                    val modifier = androidx.compose.ui.l_2.a
                    val sizedModifier = n2_2.n(modifier, imageHeight)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n,
                        composer,
                        0
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, sizedModifier)
                    val nodeFactory = f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // These writes come after the k or r0 step, so they apply to the node begun at
                    // h0, each value paired with its own f_2 key.
                    p_2.H(composer, measurePolicy, f_2.f)
                    p_2.H(composer, localMap, f_2.e)
                    p_2.H(composer, keyHash, f_2.g)
                    p_2.D(composer, f_2.h)
                    p_2.H(composer, materialized, f_2.d)
                    // The request is built from the Context read through a0_2.b, and its c field
                    // is set to the coupon's imageUrl before a() produces what coil3 receives.
                    val request = h9.c_2(composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context)
                    request.c = coupon.imageUrl
                    h9.g_2.a(request, true)
                    // The image modifier uses width factor 1.0 and the 100 height, so it spans the
                    // width while keeping the same fixed height as the outer node.
                    coil3.compose.k.a(
                        request.a(),
                        null,
                        n2_2.e(n2_2.c(modifier, 1.0f), imageHeight),
                        androidx.compose.ui.layout.g_2.b,
                        null,
                        composer,
                        1573296,
                        1976
                    )
                    val title = coupon.title
                    // Size 11 and line height 13 both go through t.e_2.D before entering the style
                    // built below.
                    val fontSize = t.e_2.D(11)
                    val lineHeight = t.e_2.D(13)
                    val fontWeight = androidx.compose.ui.text.font.x_2.i
                    // The colour is read from LocalOsColorScheme at this point in composition, so
                    // it follows whichever OsColorScheme an enclosing provider supplies.
                    val color = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).textPrimary
                    val style = x2.u0_2(
                        color, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null,
                        16646136
                    )
                    val textModifier = n2_2.c(modifier, 1.0f)
                    val horizontalPadding = 4f
                    // horizontalPadding fills the first and third padding slots with 8.0 and 0.0
                    // between them, and the style built above is passed in place of the separate
                    // colour and size slots.
                    s4.b(
                        title,
                        androidx.compose.foundation.layout.d_2.D(
                            textModifier,
                            horizontalPadding,
                            8.0f,
                            horizontalPadding,
                            0.0f,
                            8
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
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        384,
                        126972
                    )
                    // p(true) is the last call on the rendering path, so the image and the title
                    // are both emitted between h0 and it.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val coupons = data as List<Coupon>
                val index = option as Int
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as g0_2).d(index)) 32 else 16)
                }
                val shouldRender = (changed and 0x91) != 144
                val skipBit = changed and 1
                val composerImpl = composer as g0_2
                if (composerImpl.U(skipBit, shouldRender)) {
                    // The value from R is compared by identity with i_2.a; only on a match is a
                    // new value built with p_2.y from the coupon and e_2.d and handed to o0,
                    // otherwise the returned value is reused.
                    var remembered = composerImpl.R()
                    if (remembered === androidx.compose.runtime.i_2.a) {
                        remembered = p_2.y(coupons[index], androidx.compose.runtime.e_2.d)
                        composerImpl.o0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val couponState = remembered as z0_2<Coupon>
                    // value is reassigned on every rendering pass, so when the coupon at this
                    // index changes, the kept state holds the new coupon rather than the one it
                    // was created with.
                    couponState.value = coupons[index]
                    // CouponItemView receives the state object itself, not the coupon, with 0 as
                    // its changed argument.
                    CouponItemView(couponState, composer, 0)
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                // Here data is an OsColorScheme, input carries the text and option is a Boolean
                // selection flag.
                val colors = data as OsColorScheme
                val text = input as String
                val selected = option as Boolean
                val composer = composerArg as Composer
                val changed = changedArg as Int
                var dirty: Int
                // Two separate checks: f on text adds 4 or 2 only when the bits of 6 are clear,
                // and g on selected adds 32 or 16 only when the 0x30 bits are clear. For example,
                // changed 0 with f false and g true gives 2 or 32 = 34.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as g0_2).f(text)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as g0_2).g(selected)) 32 else 16)
                }
                // dirty 146 (2 + 16 + 128) gives shouldRender false, while dirty 34 masks to 2 and
                // gives true.
                val shouldRender = (dirty and 0x93) != 146
                val skipBit = dirty and 1
                val composerImpl = composer as g0_2
                if (composerImpl.U(skipBit, shouldRender)) {
                    // Selected text copies CustomFont.highlightStyle with colors.textHighlight;
                    // unselected copies regularStyle with colors.textPrimary and x_2.i, the same
                    // weight value kind 0 uses. dirty and 0xe forwards only bits 2, 4 and 8, which
                    // hold the text-check result.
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
                        3,
                        0,
                        null,
                        if (selected)
                            x2.u0_2.a(
                                CustomFont.highlightStyle, colors.textHighlight, 0L, null, null, null, 0L, null,
                                null, 0, 0L, null, null, 16777214
                            )
                        else
                            x2.u0_2.a(
                                CustomFont.regularStyle, colors.textPrimary, 0L,
                                androidx.compose.ui.text.font.x_2.i, null, null, 0L, null, null, 0, 0L, null,
                                null, 16777210
                            ),
                        composer,
                        dirty and 0xe,
                        24960,
                        110590
                    )
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
