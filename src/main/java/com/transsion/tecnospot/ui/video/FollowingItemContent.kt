/*
 * Draws one row made of an icon loaded through AsyncImageEx, a 4f spacer and an optional title
 * text, with the secondary text color from the given OsColorScheme. The class is itself a
 * six-argument function, so it can be passed wherever a composable lambda of that shape is
 * expected. The caller supplies the icon source, the title, an optional modifier-and-color pair,
 * an optional click callback, the composer and a changed mask. When onClick is present, the row
 * modifier gets an ItemViewClickHandler wrapping it. Otherwise the bare modifier is used.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class FollowingItemContent(
    private val colorScheme: OsColorScheme
) : (Any, String?, Pair<*, *>?, (() -> Unit)?, j_2, Int) -> Unit {
    override fun invoke(
        iconPath: Any,
        title: String?,
        modifierAndTint: Pair<*, *>?,
        onClick: (() -> Unit)?,
        composer: j_2,
        changed: Int
    ) {
        // grayColor is used twice: as the icon tint when no modifierAndTint pair is given, and
        // always as the title color.
        val grayColor = colorScheme.textSecondary
        val verticalAlignment = androidx.compose.ui.b.k
        val composerImpl = composer as g0_2
        composerImpl.d0(699324688)
        val baseModifier = androidx.compose.ui.l_2.a
        val rowModifier: androidx.compose.ui.o_2
        // Each branch pairs one d0 call with one p(false) call, whichever way onClick and title
        // go, so the calls stay matched on every path.
        if (onClick == null) {
            composerImpl.d0(432506973)
            composerImpl.p(false)
            rowModifier = baseModifier
        } else {
            composerImpl.d0(432594827)
            // clickChanged is true in two cases. The first is when the bits of changed under
            // 0x1c00, xored with 0xc00, exceed 2048 and f accepts onClick. The second is when the
            // bits under 0xc00 equal exactly 2048. Example: for changed = 0x800 the first test
            // gives 0x400 = 1024, which is not above 2048, so it stops before calling f; the
            // second test gives 0x800 = 2048, so the result is true.
            val clickChanged =
                (((changed and 0x1c00) xor 0xc00) > 2048 && composerImpl.f(onClick)) || (changed and 0xc00) == 2048
            var clickHandler = composerImpl.R()
            // A new ItemViewClickHandler is built only when clickChanged is true or when the value
            // returned by R is identical to i_2.a. Otherwise that returned handler is reused, so
            // the pointer modifier keeps the same handler across calls.
            if (clickChanged || clickHandler === androidx.compose.runtime.i_2.a) {
                clickHandler = ItemViewClickHandler(onClick)
                composerImpl.o0(clickHandler)
            }
            rowModifier = androidx.compose.ui.input.pointer.e0.a(
                baseModifier,
                Unit,
                clickHandler as PointerInputEventHandler
            )
            composerImpl.p(false)
        }
        composerImpl.p(false)

        // Row layout node: icon followed by an optional single-line title
        val measurePolicy = h2_2.a(androidx.compose.foundation.layout.k.a, verticalAlignment, composer, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
        val nodeFactory = androidx.compose.ui.node.f_2.b
        composerImpl.h0()
        // The row node is created from nodeFactory through k only when S is true; otherwise r0 is
        // called and nodeFactory is not used.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.r0()
        }
        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
        androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
        androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)

        // The icon modifier starts from n2_2.j with 28f. When a pair is given, its first element
        // is cast to o_2 and chained on with w, and an element of another type throws
        // ClassCastException.
        var iconModifier = n2_2.j(baseModifier, 28f)
        if (modifierAndTint != null) {
            iconModifier = iconModifier.w(modifierAndTint.first as androidx.compose.ui.o_2)
        }
        // One non-null pair drives both the icon modifier and the tint, so a caller cannot replace
        // one without the other. Without a pair, the tint falls back to grayColor.
        val tint = if (modifierAndTint != null) {
            androidx.compose.ui.graphics.o_2((modifierAndTint.second as androidx.compose.ui.graphics.v_2).a, 5)
        } else {
            androidx.compose.ui.graphics.o_2(grayColor, 5)
        }
        AsyncImageEx(
            iconPath, null, iconModifier, null, null, 0.0f, tint, false, false, false, null, null, false,
            composer, (changed and 0xe) or 0x30, 6, 7096
        )
        androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(baseModifier, 4f))
        // A null title leaves only the icon and the 4f spacer in the row.
        if (title == null) {
            composerImpl.d0(-1787794795)
            composerImpl.p(false)
        } else {
            composerImpl.d0(-1787794794)
            s4.b(
                title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                x2.u0_2.a(
                    CustomFont.defaultStyle,
                    grayColor,
                    0L,
                    CustomFontWeight.regular,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16777210
                ),
                composer, 0, 24960, 110590
            )
            composerImpl.p(false)
        }
        composerImpl.p(true)
    }
}
