package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.j1_2

import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont

/**
 * Row with the product name and a help icon that opens the product's help content.
 */
class ProductSelectorRowContent(
    val product: Product,
    val textColor: Long,
    val iconColor: Long,
    val pageModel: ProductSelectorPageModel,
) : xq.o_2<Any?, Any?, Any?, Any?> {
    /**
     * p1 is not read. p2 is the composer and p3 the changed bits.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val composer = p2 as androidx.compose.runtime.j_2
        val changed = p3 as Int
        val composerImpl = composer as androidx.compose.runtime.g0_2
        // The row body runs unless the 0x11 bits are exactly 16. Otherwise the else branch calls
        // X().
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val alignment: androidx.compose.ui.h = androidx.compose.ui.b.k
            val measurePolicy: j2_2 = h2_2.a(androidx.compose.foundation.layout.k.a, alignment, composer, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: j1_2 = composerImpl.l()
            val modifierBase = androidx.compose.ui.l_2.a
            val materialized = androidx.compose.ui.a_2.c(composer, modifierBase)
            val nodeFactory: xq.a_2<*> = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            s4.b(
                product.productName, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2.a(CustomFont.bodyStyle, textColor, 0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214),
                composer, 0, 0, 131070
            )
            // Spacer of width 4 between the name and the icon.
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(modifierBase, 4))
            val iconFont: androidx.compose.ui.text.font.j_2 = TranIconFont.fontFamily
            // The glyph size is 14, in the icon colour.
            val iconSize = t.e_2.D(14)
            val iconStyle = x2.u0_2(iconColor, iconSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212)
            val iconModifier = androidx.compose.ui.draw.g_2.b(modifierBase, k1.f_2.a)
            // The help action is rebuilt when either pageModel or product changes.
            val invalid = composerImpl.h(pageModel) or composerImpl.h(product)
            var onClick = composerImpl.R()
            if (invalid || onClick === androidx.compose.runtime.i_2.a) {
                onClick = ProductHelpAction(4, pageModel, product)
                composerImpl.o0(onClick)
            }
            // The glyph comes from TranIconFont. Tapping it runs ProductHelpAction.
            s4.b(
                "\uea49", androidx.compose.foundation.j_2.i(iconModifier, null, false, onClick as xq.a_2<*>, 15), 0L, null,
                0L, null, iconFont, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, composer, 6, 0, 130940
            )
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return jq.v_2.a
    }
}
