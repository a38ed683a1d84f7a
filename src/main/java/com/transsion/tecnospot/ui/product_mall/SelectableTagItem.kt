/*
 * Implements a six-argument composable body for one tag row, taking tag text, a selected flag, a
 * modifier, a select callback, the composer and an Int of flag bits. It widens the flag bits with
 * one composer check per input. It then builds a row made clickable through onSelect, whose
 * children are a leading element, the tag text with a weight of 1.0f, and a trailing 16f spacer.
 * Text color and font weight switch on selected, and highlight decides whether the leading element
 * gets a color.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt

class SelectableTagItem(
    private val highlight: Boolean
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
    ): Any? {
        val tag = p1 as String
        val selected = p2 as Boolean
        val modifier = p3 as androidx.compose.ui.o_2
        val onSelect = p4 as Function0<*>
        val composer = p5 as androidx.compose.runtime.j_2
        val value = p6 as Int

        var changed = value
        // Each input owns a two-bit field: tag 2/4, selected 16/32, modifier 128/256 and onSelect
        // 1024/2048. A field is filled only when the caller left it zero, and it takes the higher
        // bit when the check returns true.
        if ((value and 6) == 0) {
            changed = value or if ((composer as androidx.compose.runtime.g0_2).f(tag)) 4 else 2
        }
        if ((value and 48) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).g(selected)) 32 else 16
        }
        if ((value and 384) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 256 else 128
        }
        if ((value and 3072) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(onSelect)) 2048 else 1024
        }
        val realComposer = composer as androidx.compose.runtime.g0_2
        // Mask 9363 is 8192 + 1024 + 128 + 16 + 2 + 1, and the row is built unless the masked
        // value is 9362; with value 0 and every check false, changed is 1170, so the row is built.
        if (realComposer.U(changed and 1, (changed and 9363) != 9362)) {
            val colorScheme = ThemeKt.LocalOsColorScheme
            var chooseColor = (realComposer.j(colorScheme) as OsColorScheme).primary
            // This is true only when the onSelect field holds exactly 2048 within 7168; in that
            // case, or when R returns i_2.a, a new CallbackLambda replaces the stored one.
            val onSelectChanged = (changed and 7168) == 2048
            var onClick = realComposer.R()
            if (onSelectChanged || onClick === androidx.compose.runtime.i_2.a) {
                onClick = CallbackLambda(1, onSelect)
                realComposer.o0(onClick)
            }
            val clickAction = onClick as Function0<*>
            val modifierCompanion = androidx.compose.ui.l_2.a
            val rowModifier = androidx.compose.foundation.j_2.i(modifierCompanion, null, false, clickAction, 15).w(modifier)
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

            // leading indicator or plain gap
            androidx.compose.foundation.layout.d_2.g(
                composer,
                if (highlight) {
                    // With highlight, the leading element passes 13f, 3f and 19f through d_2.D,
                    // n2_2.n and n2_2.e, and gets chooseColor when selected and v_2.l otherwise;
                    // without highlight it is a 16f n2_2.n spacer.
                    androidx.compose.foundation.j_2.e(
                        androidx.compose.foundation.layout.n2_2.e(
                            androidx.compose.foundation.layout.n2_2.n(
                                androidx.compose.foundation.layout.d_2.D(modifierCompanion, 0.0f, 0.0f, 13f, 0.0f, 11),
                                3f
                            ),
                            19f
                        ),
                        if (selected) chooseColor else androidx.compose.ui.graphics.v_2.l,
                        androidx.compose.ui.graphics.e0.b_3
                    )
                } else {
                    androidx.compose.foundation.layout.n2_2.n(modifierCompanion, 16f)
                }
            )

            val textStyle = CustomFont.labelStyle
            val fontWeight = if (selected) CustomFontWeight.bold else CustomFontWeight.regular
            if (selected) {
                // Both branches open a group with d0 under distinct keys, and the shared p(false)
                // closes it. Only the unselected branch reads textNormal into chooseColor, so a
                // selected tag keeps primary.
                realComposer.d0(2002905949)
            } else {
                realComposer.d0(2002973498)
                chooseColor = (realComposer.j(colorScheme) as OsColorScheme).textNormal
            }
            realComposer.p(false)
            val style = x2.u0_2.a(
                textStyle, chooseColor, 0L, fontWeight, null, null, 0L, null, null, 0, 0L, null, null, 16777210
            )
            if (!(1.0f > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            // changed and 14 forwards only the tag's flag field to s4.b.
            s4.b(
                tag, androidx.compose.foundation.layout.s1(1.0f, true), 0L, null, 0L, null, null, 0L, null, null, 0L,
                2, false, 1, 0, null, style, composer, changed and 14, 24960, 110588
            )
            // The trailing spacer uses the same 16f as the spacer used when highlight is false.
            androidx.compose.foundation.layout.d_2.g(
                composer,
                androidx.compose.foundation.layout.n2_2.n(modifierCompanion, 16f)
            )
            realComposer.p(true)
        } else {
            realComposer.X()
        }

        return Unit
    }
}
