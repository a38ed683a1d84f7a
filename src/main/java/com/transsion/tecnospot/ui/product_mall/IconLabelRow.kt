/*
 * Implements a four-argument composable body that lays out, in one row, an image loaded from the
 * icon string, a 6f spacer and a text label. The arguments are the icon, a nullable label, the
 * composer and an Int of flag bits. The code first widens those bits from the composer's checks on
 * icon and label, then either emits the row node and its three children or calls X. Icon size,
 * tint and text style come from the constructor.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt

class IconLabelRow(
    private val iconSize: Float,
    private val tint: Long,
    private val textStyle: x2.u0_2?
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val icon = p1 as String
        val label = p2 as String?
        val composer = p3 as androidx.compose.runtime.j_2
        val value = p4 as Int

        var changed = value
        // When bits 2 and 4 of value are clear, this sets 4 if f(icon) returns true and 2
        // otherwise; bits 16 and 32 play the same role for label below.
        if ((value and 6) == 0) {
            changed = value or if ((composer as androidx.compose.runtime.g0_2).f(icon)) 4 else 2
        }
        if ((value and 48) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(label)) 32 else 16
        }
        val realComposer = composer as androidx.compose.runtime.g0_2
        // Mask 147 is 128 + 16 + 2 + 1, and the row is built unless the masked value equals 146;
        // for example changed = 18 masks to 18, so the row is built.
        if (realComposer.U(changed and 1, (changed and 147) != 146)) {
            val modifierCompanion = androidx.compose.ui.l_2.a
            val rowModifier = androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f)
            val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                androidx.compose.foundation.layout.k.a,
                androidx.compose.ui.b.k,
                composer,
                48
            )

            // row layout node
            val keyHash = realComposer.T.hashCode()
            val localMap = realComposer.l()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            // The steps from h0 through p(true) belong together: k creates the node when S is
            // true, otherwise r0 is called, and the property writes then follow in this fixed
            // order.
            realComposer.h0()
            if (realComposer.S) {
                realComposer.k(nodeFactory)
            } else {
                realComposer.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)

            val iconModifier = androidx.compose.foundation.layout.n2_2.j(modifierCompanion, iconSize)
            // The constructor tint is passed with 5 to o_2, and the result goes to AsyncImageEx as
            // its seventh argument.
            val tintFilter = androidx.compose.ui.graphics.o_2(tint, 5)
            CoilImageGaplessKt.AsyncImageEx(
                icon, null, iconModifier, null, androidx.compose.ui.layout.g_2.b, 0.0f, tintFilter, false,
                false, false, null, null, false, composer, (changed and 14) or 25008, 0, 8104
            )
            androidx.compose.foundation.layout.d_2.g(
                composer,
                androidx.compose.foundation.layout.n2_2.n(modifierCompanion, 6f)
            )
            s4.b(
                if (label != null && label.length != 0) label else "-", null, 0L, null, 0L, null, null, 0L, null,
                null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110590
            )
            realComposer.p(true)
        } else {
            realComposer.X()
        }
        return Unit
    }
}
