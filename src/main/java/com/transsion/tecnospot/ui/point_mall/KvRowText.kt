/*
 * Draws a nullable text with the body font and the scheme's primary text color. The variant only
 * decides whether a null text reaches the text call unchanged (variants 0 and 1) or is replaced by
 * "-" (any other value); both branches build the same style.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.k2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import x2.u0_2

/**
 * Value text of a KvRow; variants 0 and 1 show the text as it is, the others show "-" for a missing text.
 */
class KvRowText(
    @JvmField val text: String?,
    @JvmField val colorScheme: OsColorScheme,
    @JvmField val variant: Int,
) : (k2_2, j_2, Int) -> Unit {
    override fun invoke(scope: k2_2, composer: j_2, changed: Int) {
        val composerImpl = composer as g0_2
        // The second argument is false only when bit 0x10 of changed is set and bit 0x01 is clear.
        // For example, changed = 16 gives 16 == 16, so it is false, while changed = 17 gives 17,
        // so it is true; on false, X is called instead of drawing.
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            when (variant) {
                0, 1 -> {
                    val style = u0_2.a(
                        CustomFont.body, colorScheme.textPrimary, 0L, null, null, null, 0L, null, null, 0, 0L, null,
                        null, 16777214
                    )
                    s4.b(
                        text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 131070
                    )
                }

                else -> {
                    val value = text ?: "-"
                    s4.b(
                        value, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u0_2.a(
                            CustomFont.body, colorScheme.textPrimary, 0L, null, null, null, 0L, null, null, 0, 0L,
                            null, null, 16777214
                        ), composer, 0, 0, 131070
                    )
                }
            }
        } else {
            composerImpl.X()
        }
    }
}
