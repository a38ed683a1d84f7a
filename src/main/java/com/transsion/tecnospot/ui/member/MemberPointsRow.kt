package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight

/**
 * Draws the title, a spacer, the points line, a spacer and a faded bar, in that order, all tinted
 * with color.
 */
class MemberPointsRow(
    private val color: Long,
    private val title: String,
    private val memberClass: MemberClass2,
    private val points: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = p1 as androidx.compose.ui.o_2

        val composer = p2 as androidx.compose.runtime.j_2

        var changed = p3 as Int

        // Bits 0x6 belong to modifier. When the caller left them 0, they become 4 or 2 from
        // f(modifier).
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
        }

        val composerImpl = composer as androidx.compose.runtime.g0_2

        // 0x13 is 16 + 2 + 1. A masked value of 18 means 16 and 2 are set with bit 1 clear, which
        // is the only case where the second argument is false.
        if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.f_2.b
            // h0, then k or r0 depending on S, then the five setters in this order. This sequence
            // ends with p(true) at the bottom.
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)

            val titleStyle = x2.u0_2.a(
                CustomFont.titleStyle, color, 0L, CustomFontWeight.bold, null, null,
                t.e_2.C(0.4), null, null, 0, 0L, null, null, 16777082
            )

            s4.b(
                title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                titleStyle, composer, 0, 24960, 110590
            )

            val spacing = 4f
            val modifierCompanion = androidx.compose.ui.l_2.a

            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, spacing))

            // No maximum means no points line. The fallback text below then fills it.
            val maxPoints = memberClass.maxGrowthPoints

            var s: String?
            if (maxPoints == null) {
                // Each branch has its own d0 key, and each closes with p(false). Keep the keys
                // different from each other.
                composerImpl.d0(-212178850)
                composerImpl.p(false)
                s = null
            } else {
                composerImpl.d0(-212178849)
                val max = maxPoints.toInt()
                // Points are capped at the maximum. With points 1500 and max 1000 the suffix reads
                // "1000/1000", and with points 300 it reads "300/1000".
                s = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.growth_points) +
                    Math.min(points, max) + "/" + max
                composerImpl.p(false)
            }

            // Members without a points threshold get the "all benefits" text instead
            if (s == null) {
                s = com.transsion.hubsdk.aosp.trandreamanimation.b.l(
                    composerImpl, -2085046691, R.string.enjoy_all_the_benefits, composer, false
                )
            } else {
                // This branch also opens and closes a group, so both paths keep d0 and p paired.
                composerImpl.d0(-2085055309)
                composerImpl.p(false)
            }

            s4.b(
                s, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                x2.u0_2.a(
                    CustomFont.fontStyleBody, color, 0L, CustomFontWeight.medium, null, null,
                    t.e_2.C(0.36), null, null, 0, 0L, null, null, 16777082
                ),
                composer, 0, 24960, 110590
            )

            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, spacing))

            // A bar with 86 of end inset, faded over 60 and tinted with 0.27 alpha.
            androidx.compose.foundation.layout.r.a(
                androidx.compose.foundation.j_2.e(
                    UtilKt.fadeOutHorizontal(
                        androidx.compose.ui.draw.g_2.b(
                            n2_2.e(
                                n2_2.c(
                                    androidx.compose.foundation.layout.d_2.D(modifierCompanion, 0f, 0f, 86f, 0f, 11),
                                    1f
                                ),
                                1f
                            ),
                            k1.f_2.a
                        ),
                        null,
                        60f,
                        composer,
                        384,
                        1
                    ),
                    androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, 0.27f),
                    androidx.compose.ui.graphics.e0.b_3
                ),
                composer,
                0
            )

            // Matches the h0 above on this path.
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }

        return Unit
    }
}
