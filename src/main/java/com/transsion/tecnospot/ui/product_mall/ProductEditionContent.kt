/*
 * Draws two small pieces of product edition UI, chosen by kind: kind 0 lays out an icon image and
 * a caption in a row and then emits a spacer, and any other kind draws a text chip on a rounded,
 * tinted background that is clickable only when a callback is given. Both branches receive untyped
 * arguments and cast them, read an Int of flag bits from p5, build a mask from it and return Unit.
 * colorScheme supplies the caption colour for kind 0 and the chip text colour for the other kinds.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class ProductEditionContent(val colorScheme: OsColorScheme, val kind: Int) :
    (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        when (kind) {
            0 -> {
                // Row with an icon and its caption, followed by a vertical spacer
                p1 as androidx.compose.foundation.layout.c0_2
                val img = p2 as String
                val text = p3 as String
                val composer = p4 as Composer
                val changedFlags = p5 as Int
                var skippedMask = changedFlags
                // Bits 0x30 track img (0x20 if f(img) is true, else 0x10) and bits 0x180 track
                // text (0x100 or 0x80); each pair is filled only when the caller left it zero.
                if ((changedFlags and 0x30) == 0) {
                    skippedMask = changedFlags or if ((composer as ComposerImpl).f(img)) 0x20 else 0x10
                }
                if ((changedFlags and 0x180) == 0) {
                    skippedMask = skippedMask or if ((composer as ComposerImpl).f(text)) 0x100 else 0x80
                }
                // prueba is false only when the masked bits equal 0x490, so mask 0x90 gives 0x90
                // and true, and any mask with bit 0x01 set also gives true.
                val prueba = (skippedMask and 0x491) != 0x490
                val composerImpl = composer as ComposerImpl
                val changed = composerImpl.U(skippedMask and 1, prueba)
                if (changed) {
                    val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a,
                        androidx.compose.ui.b.j, composer, 0
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, Modifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // 14f sets both the image size through n2_2.j and the trailing spacer through
                    // n2_2.e, so changing it resizes both.
                    val iconSize = 14f
                    // ((skippedMask shr 3) and 0xe) moves the img bits from 0x30 down to 0x06
                    // before 0x61b0 is added; for example, 0x20 becomes 0x04.
                    AsyncImageEx(
                        img, null, androidx.compose.foundation.layout.n2_2.j(Modifier, iconSize),
                        null, androidx.compose.ui.layout.g_2.b, 0f, null, false, false, false, null, null,
                        false, composer, ((skippedMask shr 3) and 0xe) or 0x61b0, 0, 8168
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(Modifier, 12f))
                    val fontSize = t.e_2.D(12)
                    val color = colorScheme.captionColor
                    val letterSpacing = t.e_2.C(0.11)
                    val fontWeight = androidx.compose.ui.text.font.x_2.i
                    // The text bits move down the same way from 0x180: 0x100 shr 6 gives 0x04, and
                    // the and 0xe keeps only that pair.
                    s4.b(
                        text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(color, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0, 0L, null, null, 16777080),
                        composer, (skippedMask shr 6) and 0xe, 0, 131070
                    )
                    // p(true) comes after the caption and before the final spacer call; keep that
                    // order when adding more children to the row.
                    composerImpl.p(true)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, iconSize))
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                // Rounded label, clickable only when a callback is given
                val text = p1 as String
                val modifier = p2 as Modifier
                val onClick = p3 as (() -> Unit)?
                val composer = p4 as Composer
                val changedFlags = p5 as Int
                var skippedMask = changedFlags
                // Bits 0x06 track text, 0x30 track modifier and 0x180 track onClick, with h used
                // for the nullable callback; each pair is filled only when the caller left it
                // zero.
                if ((changedFlags and 6) == 0) {
                    skippedMask = changedFlags or if ((composer as ComposerImpl).f(text)) 4 else 2
                }
                if ((changedFlags and 0x30) == 0) {
                    skippedMask = skippedMask or if ((composer as ComposerImpl).f(modifier)) 0x20 else 0x10
                }
                if ((changedFlags and 0x180) == 0) {
                    skippedMask = skippedMask or if ((composer as ComposerImpl).h(onClick)) 0x100 else 0x80
                }
                // prueba is false only when the masked bits equal 0x492, so 0x92 gives true, and
                // any mask with bit 0x01 set also gives true.
                val prueba = (skippedMask and 0x493) != 0x492
                val composerImpl = composer as ComposerImpl
                val changed = composerImpl.U(skippedMask and 1, prueba)
                if (changed) {
                    // The same shape value is passed to draw.g_2.b and used again as the
                    // background shape, so the clip and the fill share their corners.
                    val shape = k1.f_2.a(4)
                    val style = x2.u0_2.a(
                        CustomFont.baseStyle, colorScheme.chipTextColor, 0L, androidx.compose.ui.text.font.x_2.h_2, null,
                        null, 0L, null, null, 0, 0L, null, null, 16777210
                    )
                    composerImpl.d0(-1365679186)
                    val clipped = androidx.compose.ui.draw.g_2.b(
                        androidx.compose.foundation.layout.n2_2.g(modifier, 20f, 0f, 2), shape
                    )
                    // The constant colour is not used directly; the fill comes from
                    // autoDarkModeColor2 applied to it.
                    val chipColor = androidx.compose.ui.graphics.e0.e(4293261055L)
                    val background = androidx.compose.foundation.j_2.e(
                        clipped,
                        OsColorScheme.Companion.autoDarkModeColor2_G_lzOSY(chipColor, null, false, false, null, composer, 196614, 15),
                        shape
                    )
                    val clickable: Modifier?
                    if (onClick == null) {
                        composerImpl.d0(-1374957083)
                        composerImpl.p(false)
                        clickable = null
                    } else {
                        composerImpl.d0(-1374957082)
                        val onClickChanged = composerImpl.f(onClick)
                        var action = composerImpl.R()
                        // The CallbackInvoker that wraps onClick is rebuilt only when f(onClick)
                        // is true or the value read is identical to the i_2.a marker; otherwise
                        // the stored wrapper is reused.
                        if (onClickChanged || action === androidx.compose.runtime.i_2.a) {
                            action = CallbackInvoker(7, onClick)
                            composerImpl.o0(action)
                        }
                        clickable = androidx.compose.foundation.j_2.i(background, null, false, action as () -> Unit, 15)
                        composerImpl.p(false)
                    }
                    val realModifier = clickable ?: background
                    composerImpl.p(false)
                    // The text bits pass through as skippedMask and 0xe, while the chosen modifier
                    // gets 8f and 3f through d_2.A before n2_2.s.
                    s4.b(
                        text,
                        androidx.compose.foundation.layout.n2_2.s(
                            androidx.compose.foundation.layout.d_2.A(realModifier, 8f, 3f), null, 3
                        ),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        style, composer, skippedMask and 0xe, 24960, 110588
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
