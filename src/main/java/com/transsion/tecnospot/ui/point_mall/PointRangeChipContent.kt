package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import com.transsion.hubsdk.aosp.trandreamanimation.ComposeStrings
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Renders one point-range chip. Its width comes from widthState on every run, and its text color
 * and selected drawing depend on selected.
 */
class PointRangeChipContent(
    val anchor: h3.c_2,
    val widthState: androidx.compose.runtime.z0_2
) : xq.r<k2_2, Pair<Int, Int>, Boolean, xq.a_2<jq.v_2>, androidx.compose.runtime.j_2, Int, jq.v_2> {
    override fun invoke(
        scope: k2_2,
        range: Pair<Int, Int>,
        selected: Boolean,
        onTap: xq.a_2<jq.v_2>,
        composer: androidx.compose.runtime.j_2,
        changed: Int
    ): jq.v_2 {
        val composerImpl = composer as androidx.compose.runtime.g0_2
        var dirty = changed
        // Each argument has a two-bit slot in dirty: range at 0x30, selected at 0x180, onTap at
        // 0xc00. A slot the caller left at 0 is filled here with the higher value if the argument
        // changed and the lower one if not.
        if ((changed and 0x30) == 0) {
            dirty = (if (composerImpl.f(range)) 32 else 16) or changed
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.g(selected)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.h(onTap)) 2048 else 1024)
        }
        // Skips the whole body when none of the tracked arguments changed.
        val shouldRun = (dirty and 0x2491) != 9360
        if (composerImpl.U(dirty and 1, shouldRun)) {
            val spacing = 4f
            val shape = k1.f_2.a(spacing)
            val textColor: Long
            if (selected) {
                composerImpl.d0(-1751833631)
                composerImpl.p(false)
                textColor = androidx.compose.ui.graphics.e0.e(4283140095L)
            } else {
                composerImpl.d0(-1751777304)
                val baseColor = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).contentColor
                // Unselected chips use the scheme color at 70% of its alpha.
                textColor = androidx.compose.ui.graphics.v_2.b(
                    baseColor,
                    androidx.compose.ui.graphics.v_2.d(baseColor) * 0.7f
                )
                composerImpl.p(false)
            }
            composerImpl.d0(-749221782)
            val sizeModifier = n2_2.o(androidx.compose.ui.l_2.a, 96f, 300f)
            // Throws if the stored value is not a Number. A fractional width is truncated, so
            // 120.7 becomes 120.
            val width = (widthState.value as Number).toInt()
            val widthModifier = n2_2.g(sizeModifier, anchor.Z(width), 0.0f, 2)
            var onSized = com.transsion.tecnospot.R()
            val empty = androidx.compose.runtime.i_2.a
            // Built only while the slot is still empty, then stored, so later runs reuse the same
            // callback bound to the first widthState.
            if (onSized === empty) {
                onSized = PointMallSizeStateLambda(widthState, 1)
                composerImpl.o0(onSized)
            }
            var modifier = androidx.compose.foundation.j_2.f(
                1f,
                textColor,
                androidx.compose.ui.draw.g_2.b(
                    androidx.compose.ui.layout.x_2.q(widthModifier, onSized as xq.k<*, *>),
                    shape
                ),
                shape
            )
            if (!selected) {
                composerImpl.d0(-1022838376)
            } else {
                composerImpl.d0(-1022752351)
                val clipped = androidx.compose.ui.draw.g_2.c(modifier)
                val colorChanged = composerImpl.e(textColor)
                var drawBlock = com.transsion.tecnospot.R()
                // Rebuilt whenever textColor changes, so the cached block never keeps an older
                // color.
                if (colorChanged || drawBlock === empty) {
                    drawBlock = androidx.compose.foundation.text.c_2(textColor, 4)
                    composerImpl.o0(drawBlock)
                }
                modifier = androidx.compose.ui.draw.g_2.f(clipped, drawBlock as xq.k<*, *>)
            }
            composerImpl.p(false)
            composerImpl.p(false)
            // True only when the onTap slot reports a change. Otherwise the stored click action,
            // built around an earlier onTap, is reused.
            val tapChanged = (dirty and 0x1c00) == 2048
            var clickAction = com.transsion.tecnospot.R()
            if (tapChanged || clickAction === empty) {
                clickAction = PointMallTapAction(5, onTap)
                composerImpl.o0(clickAction)
            }
            val clickable = androidx.compose.foundation.layout.d_2.z(
                androidx.compose.foundation.j_2.i(modifier, null, false, clickAction as xq.a_2<*>, 15),
                spacing
            )

            // Emits the box node that holds the label.
            val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
            val compositeKey = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, clickable)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            composerImpl.h0()
            // The writes below run on both branches, so the node always gets its measure policy,
            // locals, key and modifier.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKey, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)

            val text: String
            // Open-ended ranges end at Int.MAX_VALUE. (0, MAX) shows the localized all string and
            // (5000, MAX) shows "5000+". Any other pair prints both bounds, so (1000, 2000)
            // becomes "1000 - 2000".
            if (range.first == 0 && range.second == Int.MAX_VALUE) {
                text = ComposeStrings.groupedString(composerImpl, 22184044, R.string.all, composer, false)
            } else if (range.first == 5000 && range.second == Int.MAX_VALUE) {
                composerImpl.d0(22322273)
                composerImpl.p(false)
                text = "5000+"
            } else {
                composerImpl.d0(22383622)
                composerImpl.p(false)
                text = "${range.first} - ${range.second}"
            }
            val fontSize = t.e_2.D(14)
            val textStyle = x2.u0_2(
                textColor, fontSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212
            )
            s4.b(
                text, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 0, 0, 131070
            )
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return jq.v_2.a
    }
}
