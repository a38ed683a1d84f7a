/*
 * Lays out an image loaded from the icon string above the title text, with the image sized by
 * iconSize and the text colored with the selected color of the current OsColorScheme. The caller's
 * change flags are extended for each argument and then decide whether this layout is emitted or
 * X() runs instead.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class IconTitleContent(
    @JvmField val iconSize: Float
) : (String, String, j_2, Int) -> Unit {
    override fun invoke(title: String, icon: String, composer: j_2, changed: Int) {
        val composerImpl = composer as g0_2

        // Bits 1-2 of changed (mask 0b110) are filled from f(title) only when the caller left them
        // zero: 4 for true, otherwise 2. For example, changed 0 becomes 2 or 4.
        val composer2 = if ((changed and 0b110) == 0) {
            (if (composerImpl.f(title)) 4 else 2) or changed
        } else {
            changed
        }

        // Bits 4-5 are filled the same way for icon, using 32 or 16. For example, changed 0 with
        // both results false gives 2 or 16 = 18.
        val composer3 = if ((changed and 0b110000) == 0) {
            composer2 or if (composerImpl.f(icon)) 32 else 16
        } else {
            composer2
        }

        // Skips the content when neither argument changed
        if (composerImpl.U(composer3 and 1, (composer3 and 0x93) != 146)) {
            val modifier = androidx.compose.ui.l_2.a
            val modifier2 = n2_2.n(modifier, 78f)
            val alignment = androidx.compose.ui.b.p
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                alignment,
                composer,
                48
            )
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, modifier2)
            val constructor = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)

            // Shifting composer3 right by 3 moves icon's bits 4-5 into bits 1-2 for the first
            // argument. For example, 50 shr 3 = 6, 6 and 0xe = 6, and that result is then or-ed
            // with 0x61b0.
            AsyncImageEx(
                icon, null, n2_2.j(modifier, iconSize), null, androidx.compose.ui.layout.g_2.b, 0f, null,
                false, false, false, null, null, false, composer, ((composer3 shr 3) and 0xe) or 0x61b0, 0, 8168
            )
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, 6f))
            val textAlign = g3.j_2(3)
            val fontSize = t.e_2.D(10)
            val color = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).selected

            s4.b(
                title, null, 0L, null, 0L, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                x2.u0_2(color, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212),
                composer, composer3 and 0b1110, 0, 130046
            )
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
    }
}
