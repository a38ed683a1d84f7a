/*
 * Supplies two composable bodies, picked by `switch`, that draw from `content`. Case 0 reads
 * `content` as a LoadingState. While it is Loading, case 0 shows OsLoadingView. Otherwise it shows
 * the view_button_text string when the state is Ok and the claim_now string in every other case.
 * Any other `switch` value reads `content` as a String and draws it with a text style built here.
 * Each body gates its drawing on a check of the `changed` flags, and when that check fails it
 * calls `X()` instead.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.hubsdk.aosp.trandreamanimation.ComposeStrings
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsDialogKt

/**
 * `content` has no fixed type, so the caller must pair each `switch` value with the matching kind
 * of object; a mismatch throws a ClassCastException at the casts in `invoke`.
 */
class CouponContentLambda(
    val content: Any?,
    val switch: Int
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (switch) {
            0 -> {
                // A nullable cast, so a null state is allowed: it is neither Loading nor Ok, and
                // so it falls through to the claim_now text.
                val loadingState = content as LoadingState?
                p1 as androidx.compose.foundation.layout.v_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                // Passes the low bit of `changed`, plus whether `changed and 0x11` differs from
                // 16. For example, changed = 16 gives 0 and false, while changed = 17 gives 1 and
                // true.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    if (loadingState is LoadingState.Loading) {
                        // Each branch opens with its own constant key and ends with the same
                        // `p(false)` call, so the two calls stay paired whichever branch runs.
                        composerImpl.d0(-105387121)
                        val white = androidx.compose.ui.graphics.v_2.f
                        OsDialogKt.OsLoadingView_dhasg_w(androidx.compose.ui.graphics.v_2(white), composer, 6, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-105384314)
                        val groupKey: Int
                        val textResource: Int
                        // The group key and the string resource are chosen together, so each text
                        // keeps its own key when it is passed to `groupedStringResource`.
                        if (loadingState is LoadingState.Ok) {
                            groupKey = 1028122012
                            textResource = R.string.view_button_text
                        } else {
                            groupKey = 1028247779
                            textResource = R.string.claim_now
                        }
                        // The text is styled from `CustomFont.buttonTextStyle`; the remaining
                        // arguments are left at their defaults.
                        s4.b(
                            ComposeStrings.groupedStringResource(composerImpl, groupKey, textResource, composer, false),
                            null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            x2.u0_2.a(
                                CustomFont.buttonTextStyle, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null,
                                0L, null, null, 0, 0L, null, null, 16777214
                            ),
                            composer, 0, 0, 131070
                        )
                        composerImpl.p(false)
                    }
                } else {
                    // This is reached only when the flag check above fails; in that case nothing
                    // is drawn for this call.
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                // A non-null cast, so a null `content` throws here rather than drawing empty text.
                val stringArg = content as String
                p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // The text size of 14, line height of 25 and letter spacing of 0.09 are fixed,
                    // so this text does not follow any theme values.
                    val fontSize = t.e_2.D(14)
                    val fontWeight = androidx.compose.ui.text.font.x_2.h_2
                    val lineHeight = t.e_2.D(25)
                    val letterSpacing = t.e_2.C(0.09)
                    val color = androidx.compose.ui.graphics.e0.e(3726778914L)
                    val style = x2.u0_2(
                        color, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0, lineHeight,
                        null, null, 16646008
                    )
                    s4.b(
                        stringArg, n2_2.g(androidx.compose.ui.l_2.a, 120f, 0.0f, 2), 0L, null, 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131068
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
