/*
 * Puts three composable bodies behind one three-argument function type, chosen by variant, and
 * each returns Unit. Each branch casts the receiver, composer and changed value to the types it
 * needs. Each branch also merges a flag for its receiver into bits 2 and 4 of changed, draws only
 * when the check on bits 0x13 allows it, and otherwise calls X. Variant 0 forwards an adjusted
 * modifier to a wrapped content lambda. Variant 1 draws a point icon, the logged-in user's points
 * and a label. Other variants wrap an order detail in ReloadableContent.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import java.text.Format
import java.text.NumberFormat
import unnamed.AlignModifier
import unnamed.GridScope
import x2.u0_2

/**
 * Content lambdas of the point mall pages:
 * 0 wraps a content with a top padding, 1 shows the user's points, 2 shows a redemption order detail.
 */
class PointsHeaderContent(
    @JvmField val captured: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The captured value has a different type per variant: a content lambda, a NumberFormat or a
     * RedemptionOrderDetailPageModel. If variant and captured don't match, the first cast throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val content = captured as (Any?, Any?, Any?) -> Any?
                val modifier = receiver as androidx.compose.ui.o_2
                val composer = composerArg as j_2
                var changed = changedArg as Int
                val composerImpl = composer as g0_2
                // If neither bit 2 nor bit 4 is set yet, one of them is added from f(modifier).
                // For example, changed = 0 becomes 4 when f is true and 2 when it is false.
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(modifier)) 4 else 2
                }
                // This is false only when bits 0x02 and 0x10 are set and bit 0x01 is clear. For
                // example, changed = 18 gives 18 and 0x13 = 18, so it is false, while changed = 20
                // gives 16, so it is true.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // The wrapped content gets the modifier passed through d_2.D with 26f and 13,
                    // and 0 as its own changed value.
                    content(d_2.D(modifier, 0.0f, 26f, 0.0f, 0.0f, 13), composer, 0)
                } else {
                    composerImpl.X()
                }
            }

            1 -> {
                val format: Format = captured as NumberFormat
                val scope = receiver as GridScope
                val composer = composerArg as j_2
                var changed = changedArg as Int
                val composerImpl = composer as g0_2
                if ((changed and 6) == 0) {
                    // Bit 8 of changed picks whether f or h tests the scope; a true result adds
                    // bit 4 and a false one adds bit 2.
                    val scopeChanged = if ((changed and 8) == 0) composerImpl.f(scope) else composerImpl.h(scope)
                    changed = changed or if (scopeChanged) 4 else 2
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val iconAlignment = androidx.compose.ui.b.f
                    val iconModifier = n2_2.n(AlignModifier(iconAlignment), 18.5f)
                    val color = androidx.compose.ui.graphics.v_2.f
                    val colorFilter = androidx.compose.ui.graphics.o_2(color, 5)
                    AsyncImageEx(
                        "file:///android_asset/vector/points/point.svg", null, iconModifier, null,
                        androidx.compose.ui.layout.g_2.d, 0.0f, colorFilter, false, false, false, null, null, false,
                        composer, 1597494, 0, 8104
                    )
                    // With no logged-in user the text falls back to "-"; otherwise the user's
                    // points are formatted by the captured NumberFormat. The same color v_2.f
                    // tints the icon and colors both texts.
                    val info = TecnoIdLoginModel.instance.loggedInInfo
                    val pointsText = info?.let { format.format(it.user.points) } ?: "-"
                    val fontSize = t.e_2.D(32)
                    val letterSpacing = t.e_2.C(0.32)
                    val fontWeight = androidx.compose.ui.text.font.x_2.k
                    val pointsStyle = u0_2(
                        color, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0, 0L, null, null,
                        16777080
                    )
                    val textAlignment = androidx.compose.ui.b.d
                    s4.b(
                        pointsText, AlignModifier(textAlignment), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, pointsStyle, composer, 0, 0, 131068
                    )
                    // The texts come after the icon in this order: points, then d_2.g, then the
                    // label, and both are placed with alignment b.d.
                    d_2.g(composer, androidx.compose.ui.l_2.a)
                    val label = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.my_points)
                    val labelStyle = u0_2.a(
                        CustomFont.body, color, 0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214
                    )
                    s4.b(
                        label, d_2.D(AlignModifier(textAlignment), 2f, 0.0f, 0.0f, 0.0f, 14),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                        131068
                    )
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                val model = captured as RedemptionOrderDetailPageModel
                val modifier = receiver as androidx.compose.ui.o_2
                val composer = composerArg as j_2
                var changed = changedArg as Int
                val composerImpl = composer as g0_2
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.f(modifier)) 4 else 2
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // The navigator controller and Context are read from the composition here and
                    // captured in a RedemptionOrderContent with fixed variant 3. ReloadableContent
                    // shows that content according to model.loader.state.
                    val controller = composerImpl.j(LocalNavigatorController) as NavigatorController
                    val context = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                    ReloadableContent(
                        modifier.w(n2_2.c), model.loader.state, null, null, null, null, false, null,
                        e2.b.d(-1897679183, true, RedemptionOrderContent(3, controller, context), composer),
                        composer, 100663296, 252
                    )
                } else {
                    composerImpl.X()
                }
            }
        }
        return Unit
    }
}
