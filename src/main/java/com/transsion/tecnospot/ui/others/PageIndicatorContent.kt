/*
 * Composes a length-over-limit text. A builder receives the length of a string reached through
 * state and, when max is neither null nor Int.MAX_VALUE, a slash and max. These pieces sit inside
 * a style built from the scheme's secondary text color, and the builder's result and the modifier
 * then go to a material3 call.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.theme.OsColorScheme
import o1.q_2

class PageIndicatorContent(
    private val scheme: OsColorScheme,
    private val state: q_2,
    private val max: Int?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = p1 as Modifier
        val composer = p2 as Composer
        var bits = p3 as Int
        if ((bits and 6) == 0) {
            bits = bits or if (composer.changed(modifier)) 4 else 2
        }
        if (composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
            val builder = x2.c_2()
            val styleIndex = builder.g(
                x2.l0_2(
                    scheme.secondaryText, t.e_2.D(12), null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65532
                )
            )
            try {
                builder.b(state.d().c.length.toString())
                // Example: a 37-character string with max 200 gives the pieces "37", "/" and
                // "200"; with max null or Int.MAX_VALUE, only "37".
                val limit = max
                if (kind == 0) {
                    if (limit != null && limit != Int.MAX_VALUE) {
                        builder.b("/")
                        builder.b(limit.toString())
                    }
                } else {
                    // Other kinds append the suffix unless max is null or equals Int.MAX_VALUE.
                    if (limit != null && limit != Int.MAX_VALUE) {
                        builder.b("/")
                        builder.b(limit.toString())
                    }
                }
            } finally {
                // This runs in finally, so the index returned for the style is handed back even if
                // a step above throws.
                builder.d(styleIndex)
            }
            androidx.compose.material3.s4.c(
                builder.h(), modifier, 0L, 0L, 0L, g3.j_2(6), 0L, 0, false, 0, 0,
                null, null, null, composer, (bits shl 3) and 0x70, 0, 523260
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
