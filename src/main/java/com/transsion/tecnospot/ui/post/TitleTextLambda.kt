/*
 * Shows one line of text made of a compact-formatted count, a space and a title, styled with the
 * micro font and the scheme's secondary text color. Both branches of invoke are identical, so mode
 * has no effect on what is drawn. Drawing is skipped when the flags mark both the count and the
 * title as unchanged.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme

/** Single-line text of a formatted count followed by a title. */
class TitleTextLambda(
    @JvmField val `$colorSchemeX`: OsColorScheme,
    @JvmField val mode: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * The arguments are cast to Long, String, composer and Int, so for example a boxed Int count
     * throws ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (mode) {
            0 -> {
                val count = o as Long
                val title = o1 as String
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = o3 as Int
                var dirty: Int
                // Bits 1–2 record the count: 4 when e(count) is true, 2 otherwise. Bits 16–32
                // record the title: 32 when f(title) is true, 16 otherwise. Each pair is filled
                // only when the caller left it clear.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.g0_2).e(count)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.g0_2).f(title)) 32 else 16
                }
                // 0x93 keeps bits 128, 16, 2 and 1, and 146 is 128+16+2. Example: changed 128 with
                // both checks false gives 146, which matches, so drawing is skipped. If f(title)
                // is true the value is 162, which masks to 130, so the text is drawn.
                val shouldRender = (dirty and 0x93) != 146
                val skipFlag = dirty and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipFlag, shouldRender)) {
                    // Only the text varies per call. The style comes from CustomFont.microStyle
                    // and the captured scheme's textSecondary, so a different scheme needs a new
                    // TitleTextLambda.
                    s4.b(
                        androidx.compose.runtime.c1_2.l(UtilKt.formatCompactNumber(count), " ", title), null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        x2.u0_2.a(
                            CustomFont.microStyle, `$colorSchemeX`.textSecondary, 0L, null, null, null, 0L, null, null, 0, 0L, null, null,
                            16777214
                        ), composer, 0, 24576, 114686
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            else -> {
                val count = o as Long
                val title = o1 as String
                val composer = o2 as androidx.compose.runtime.j_2
                val changed = o3 as Int
                var dirty: Int
                // This branch repeats the mode 0 flag layout and drawing exactly.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.g0_2).e(count)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.g0_2).f(title)) 32 else 16
                }
                val shouldRender = (dirty and 0x93) != 146
                val skipFlag = dirty and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipFlag, shouldRender)) {
                    s4.b(
                        androidx.compose.runtime.c1_2.l(UtilKt.formatCompactNumber(count), " ", title), null, 0L, null, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        x2.u0_2.a(
                            CustomFont.microStyle, `$colorSchemeX`.textSecondary, 0L, null, null, null, 0L, null, null, 0, 0L, null, null,
                            16777214
                        ), composer, 0, 24576, 114686
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
        }
    }
}
