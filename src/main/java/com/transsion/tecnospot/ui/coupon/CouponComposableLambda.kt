/*
 * Runs one of two composable bodies, chosen by kind, and every body follows the same pattern: it
 * works out the changed bits, asks the composer through U whether to run, and otherwise calls X to
 * skip. Kind 0 draws the input string as text, using a text style built from captured. Any other
 * kind emits a box layout node holding the redemption detail page for captured. It then adds an
 * icon-font glyph whose click runs a redirect action on the navigator read from the composition.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.p_2
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clearImeInsets
import com.transsion.tecnospot.ui.point_mall.PointMallRedirectAction
import com.transsion.tecnospot.ui.point_mall.RedemptionItemDetailPageInner
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import com.transsion.tecnospot.ui.widget.NavigatorController

/** Composable bodies taking (value, composer, changed flags); [kind] selects which one runs. */
class CouponComposableLambda(@JvmField val captured: Long, @JvmField val kind: Int) : xq.o_2 {
    /**
     * Only kind 0 reads input, and every branch returns Unit.
     */
    override fun invoke(input: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val couponRedeemLabel = input as String
                val composer = composerArg as j_2
                var changed = changedArg as Int
                // Record whether the label changed since the last composition.
                if ((changed and 6) == 0) {
                    // This runs only when the caller has not set bits 1 and 2 itself; for example,
                    // with changed 0 and a label the composer reports as new, changed becomes 4.
                    changed = changed or if ((composer as g0_2).f(couponRedeemLabel)) 4 else 2
                }
                val composerImpl = composer as g0_2
                // The body runs unless the masked bits equal 18 exactly; changed 18 lets the
                // composer skip, while changed 20 (label marked new) masks to 16 and forces a run.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Passing changed and 0xe forwards only the label's change bits to the text
                    // call.
                    s4.b(
                        couponRedeemLabel, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        x2.u0_2(
                            captured, t.e_2.D(16), androidx.compose.ui.text.font.x_2.i, null, null, 0L, null, null,
                            0, 0, 0L, null, null, 16777208,
                        ),
                        composer, changed and 0xe, 24960, 110590,
                    )
                } else {
                    // Reached only when U returns false.
                    composerImpl.X()
                }
            }
            else -> {
                val composer = composerArg as j_2
                val changed = changedArg as Int
                val composerImpl = composer as g0_2
                // The mask here carries no parameter bits, because this body reads no input.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val alignment = androidx.compose.ui.b.a
                    // Emit the box layout node: measure policy, composition locals and modifier.
                    val measurePolicy = androidx.compose.foundation.layout.r.d(alignment, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, n2_2.c)
                    val factory = androidx.compose.ui.node.f_2.b
                    // h0 opens the node that p(true) closes at the end, so the two calls must stay
                    // paired.
                    composerImpl.h0()
                    // When S is true, a new node is built from the factory; otherwise r0 reuses
                    // the existing one.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    // The node's measure policy, locals, key hash and modifier are written in this
                    // order between opening and closing it.
                    p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // The detail page is emitted as the box's first child, with changed 0, so it
                    // gets no skip hints.
                    RedemptionItemDetailPageInner(captured, composer, 0)
                    val navigator = composerImpl.j(DefaultStateSaver) as NavigatorController
                    // The same shape is used for both the clip and the background below.
                    val infoSheetShape = k1.f_2.a(30)
                    val textStyle = x2.u0_2(
                        androidx.compose.ui.graphics.v_2.f, t.e_2.D(16), null, null, TranIconFont.getFontFamily(),
                        0L, null, null, 0, 0, 0L, null, null, 16777180,
                    )
                    // Builds the glyph's modifier outward from an aligned base, adding values 12f,
                    // 12f, 0f, 0f, then the shape, then a background derived with 0.5f.
                    val sheetHandleModifier = androidx.compose.foundation.layout.w_2.a.a(
                        d_2.E(androidx.compose.ui.l_2.a),
                        alignment,
                    )
                    val sheetHandleShape = androidx.compose.ui.draw.g_2.b(
                        d_2.D(sheetHandleModifier, 12f, 12f, 0f, 0f, 12),
                        infoSheetShape,
                    )
                    val couponClickable = androidx.compose.foundation.j_2.e(
                        sheetHandleShape,
                        androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.d, 0.5f),
                        infoSheetShape,
                    )
                    // Reuse the remembered click action unless the navigator changed.
                    val navigatorChanged = composerImpl.h(navigator)
                    // R returns the remembered slot, and i_2.a marks an empty one; the action is
                    // created once and rebuilt only when the navigator changes.
                    var dismissSheet = composerImpl.R()
                    if (navigatorChanged || dismissSheet === androidx.compose.runtime.i_2.a) {
                        dismissSheet = PointMallRedirectAction(navigator, 3)
                        composerImpl.o0(dismissSheet)
                    }
                    // The glyph is drawn in the icon-font style, clickable through dismissSheet
                    // and wrapped with 4f and clearImeInsets.
                    s4.b(
                        "\ue907",
                        clearImeInsets(
                            d_2.z(
                                androidx.compose.foundation.j_2.i(couponClickable, null, false, dismissSheet as xq.a_2, 15),
                                4f,
                            ),
                        ),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 6, 0, 131068,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
        return Unit
    }
}
