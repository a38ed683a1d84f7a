/*
 * Draws an icon glyph from the icon font with a drop shadow, followed by an optional text label,
 * in one layout node. The node's modifier gains a pointer-input handler only when onClick is
 * given. Each of the four parameters gets a two-bit slot in dirty, and these slots decide whether
 * the body runs. Colour and size fall back to defaults when the color pair or either of its parts
 * is null.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.f_2
import com.transsion.tecnospot.ui.IconFont
import com.transsion.tecnospot.ui.others.CustomFont
import kotlin.Pair

class VideoIconLabelLambda :
    (String, String?, Pair<h3.n_2?, androidx.compose.ui.graphics.v_2?>?, (() -> Unit)?, j_2, Int) -> Unit {
    override fun invoke(
        icon: String,
        label: String?,
        color: Pair<h3.n_2?, androidx.compose.ui.graphics.v_2?>?,
        onClick: (() -> Unit)?,
        composer: j_2,
        changed: Int
    ) {
        // The slots are icon 0x6, label 0x30, color 0x180 and onClick 0xc00; within each slot, the
        // higher bit is set when the composer check returns true and the lower bit when it returns
        // false.
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as g0_2).f(icon)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as g0_2).f(label)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((composer as g0_2).f(color)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((composer as g0_2).h(onClick)) 2048 else 1024)
        }
        // 9362 is 0x2492, the lower bit of every slot plus 0x2000, so shouldRender is false only
        // when all four slots hold their lower bit, bit 0x2000 is set and bit 1 is clear.
        val shouldRender = (dirty and 0x2493) != 9362
        val composerImpl = composer as g0_2
        if (composerImpl.U(dirty and 1, shouldRender)) {
            val alignment = androidx.compose.ui.b.p
            composerImpl.d0(-2096936227)
            val modifierCompanion = androidx.compose.ui.l_2.a
            val modifier: androidx.compose.ui.o_2
            // Without onClick the plain modifier is used, but an empty group is still opened and
            // closed, so both branches keep the same group shape.
            if (onClick == null) {
                composerImpl.d0(-604226448)
                composerImpl.p(false)
                modifier = modifierCompanion
            } else {
                composerImpl.d0(-604147026)
                // True only when the onClick slot holds the higher bit 0x800 and not 0x1000; for
                // example, dirty 0x800 masked with 0x1c00.
                val clickChanged = (dirty and 0x1c00) == 2048
                var pointerHandler = composerImpl.R()
                // Reuse the remembered pointer handler unless the click callback changed
                if (clickChanged || pointerHandler === androidx.compose.runtime.i_2.a) {
                    pointerHandler = `ComposableSingletons$VideoDetailPageKt$lambda$1848095230$1$1$1$1`(onClick)
                    composerImpl.o0(pointerHandler)
                }
                modifier = androidx.compose.ui.input.pointer.e0.a(
                    modifierCompanion, Unit, pointerHandler as PointerInputEventHandler
                )
                composerImpl.p(false)
            }
            composerImpl.p(false)
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c, alignment, composer, 48
            )
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, modifier)
            val constructor = f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            p_2.H(composer, measurePolicy, f_2.f)
            p_2.H(composer, localMap, f_2.e)
            p_2.H(composer, keyHash, f_2.g)
            p_2.D(composer, f_2.h)
            p_2.H(composer, materialized, f_2.d)
            val iconFontFamily = IconFont.iconFontLazy.value as androidx.compose.ui.text.font.j_2
            // A null pair or a null second part falls back to v_2.f, and a null first part falls
            // back to t.e_2.D(42).
            val textColor = color?.second?.a ?: androidx.compose.ui.graphics.v_2.f
            val fontSize = color?.first?.a ?: t.e_2.D(42)
            val shadowColor = androidx.compose.ui.graphics.e0.c(2130706432)
            val localDensity = androidx.compose.ui.platform.y0_2.h
            val density = composerImpl.j(localDensity) as h3.c_2
            val shadowSize = 2f
            val offsetY = density.l0(shadowSize)
            // Shadow offset packed as x = 0, y = offsetY
            val shadowOffset = (0.0f.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
            // The blur radius converts the same 2f through the density, so it equals the vertical
            // offset.
            val blurRadius = (composerImpl.j(localDensity) as h3.c_2).l0(shadowSize)
            val shadow = androidx.compose.ui.graphics.v0_2(shadowColor, shadowOffset, blurRadius)
            // dirty and 0xe forwards only the icon's change bits, since icon is this call's first
            // argument.
            s4.b(
                icon, null, 0L, null, 0L, null, iconFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                x2.u0_2(textColor, fontSize, null, null, null, 0L, null, shadow, 0, 0, 0L, null, null, 16769020),
                composer, dirty and 0xe, 0, 130942
            )
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 0f))
            // A null label still opens and closes an empty group under its own key.
            if (label == null) {
                composerImpl.d0(82869881)
                composerImpl.p(false)
            } else {
                composerImpl.d0(82869882)
                s4.b(
                    label, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    x2.u0_2.a(
                        CustomFont.defaultStyle, androidx.compose.ui.graphics.v_2.f, 0L, null, null, null, 0L, null,
                        null, 0, 0L, null, null, 16777214
                    ),
                    composer, 0, 0, 131070
                )
                composerImpl.p(false)
            }
            // Ends the layout node started with h0, after both texts are emitted.
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }
}
