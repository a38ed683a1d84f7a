/*
 * Holds a fixed set of image parameters so that only the painter varies between calls, and
 * forwards them together with the painter to androidx.compose.foundation.j_2.b.
 */
package com.transsion.tecnospot.ui.widget

// Draws the given painter as an image with the captured image parameters.
class PainterImageContent(
    val contentDescription: String?,
    val modifier: androidx.compose.ui.o_2,
    val alignment: androidx.compose.ui.e_2,
    val contentScale: androidx.compose.ui.layout.h,
    val alpha: Float,
    val colorFilter: androidx.compose.ui.graphics.w_2?
) : (androidx.compose.ui.graphics.painter.c_2, androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(
        painter: androidx.compose.ui.graphics.painter.c_2,
        composer: androidx.compose.runtime.j_2,
        changed: Int
    ) {
        var dirty = changed
        val composerImpl = composer as androidx.compose.runtime.g0_2
        // Record whether the painter changed since the last composition
        if ((dirty and 6) == 0) {
            // The painter is checked only when both bits of 6 in changed are clear. It uses f
            // while bit 8 is clear and h otherwise, then sets 4 on a true result and 2 on false.
            // For example, changed = 0 with f true gives dirty = 4.
            dirty = dirty or if (if ((dirty and 8) == 0) composerImpl.f(painter) else composerImpl.h(painter)) 4 else 2
        }
        if (composerImpl.U(dirty and 1, (dirty and 0x13) != 18)) {
            androidx.compose.foundation.j_2.b(
                painter,
                contentDescription,
                modifier,
                alignment,
                contentScale,
                alpha,
                colorFilter,
                composer,
                8 or (dirty and 0xe),
                0
            )
        } else {
            composerImpl.X()
        }
    }
}
