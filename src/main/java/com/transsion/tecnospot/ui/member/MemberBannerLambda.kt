/*
 * A five-argument function object whose output depends on the constructor's marker. Marker 0 emits
 * a clickable, weighted column with two single-line texts coloured from an OsColorScheme. Any
 * other marker emits a box holding a simplified member card for one entry of a list. Both branches
 * widen the mask in the last argument with per-argument checks on the composer. They emit content
 * only when U returns true and call X otherwise, and they build their layout node with the same
 * fixed call sequence.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * data is cast to OsColorScheme under marker 0 and to List otherwise, so pairing a marker with the
 * wrong data type throws ClassCastException at the first cast.
 */
class MemberBannerLambda(private val data: Any?, private val marker: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any {
        val modifierCompanion = androidx.compose.ui.l_2.a
        when (marker) {
            0 -> {
                val colorScheme = data as OsColorScheme

                // Argument order is fixed: p1 primary string, p2 secondary string, p3 tap
                // callback, p4 composer, p5 changed mask; any other order fails these casts.
                val value = p1 as String

                val text = p2 as String

                @Suppress("UNCHECKED_CAST")
                val onTap = p3 as () -> Unit

                val composer = p4 as androidx.compose.runtime.j_2

                val changed = p5 as Int

                var dirty: Int
                // Each argument owns a 3-bit slot (bits 0-2 value, 3-5 text, 6-8 onTap). A check
                // runs only when its slot arrives as zero and sets the high marker (4, 32, 256) on
                // true or the low one (2, 16, 128) on false. Example: changed = 0 and only text
                // checks true gives 2 or 32 or 128 = 162.
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as androidx.compose.runtime.g0_2).f(value)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.g0_2).f(text)) 32 else 16
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.g0_2).h(onTap)) 256 else 128
                }

                val composerImpl = composer as androidx.compose.runtime.g0_2

                // 0x493 keeps bit 0 plus bits 1, 4, 7 and 10, and 1170 is 2+16+128+1024. The
                // second argument is false only when all three slots hold low markers, bit 10
                // arrives set and bit 0 is clear. Example: changed = 1024 with all checks false
                // gives 1170, so it is false; dirty = 162 masks to 130, so it is true.
                if (composerImpl.U(dirty and 1, (dirty and 0x493) != 1170)) {
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The modifier is built inside out: weight 1.0 with fill true, then n2_2.g
                    // with 62f, then clickableModifier wrapping onTap, then d_2.A with 14f and
                    // 10f.
                    val columnModifier = androidx.compose.foundation.layout.d_2.A(
                        UtilKt.clickableModifier(
                            n2_2.g(s1(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), 62f, 0f, 2),
                            0L,
                            onTap,
                            3
                        ),
                        14f,
                        10f
                    )
                    val alignment = androidx.compose.ui.b.p
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        alignment,
                        composer,
                        48
                    )
                    // Hash, locals and the materialized modifier are read before h0. After h0,
                    // k(factory) runs when S is true and r0 otherwise, then five writes follow in
                    // fixed order; p(true) after both texts closes this sequence.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val factory = androidx.compose.ui.node.f_2.b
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

                    // dirty and 0xe passes value's slot to the text call; for dirty = 162 that is
                    // 2.
                    androidx.compose.material.m_2.a(
                        value, null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0,
                        x2.u0_2.a(
                            CustomFont.bodyStyle, colorScheme.textPrimary, 0L, null, null, null, 0L, null, null,
                            0, 0L, null, null, 16777214
                        ),
                        composer, dirty and 0xe, 3120, 55294
                    )

                    // A 4f gap sits between the primary and secondary lines.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 4f))

                    // Shifting by 3 moves text's slot into the same bit positions; for dirty =
                    // 162, 162 shr 3 = 20 and 20 and 0xe = 4.
                    androidx.compose.material.m_2.a(
                        text, null, 0L, 0L, 0L, null, 0L, 2, false, 1, 0,
                        x2.u0_2.a(
                            CustomFont.captionStyle, colorScheme.textSecondary, 0L, null, null, null, 0L, null, null,
                            0, 0L, null, null, 16777214
                        ),
                        composer, (dirty shr 3) and 0xe, 3120, 55294
                    )

                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }

                return Unit
            }
            else -> {
                // p1 and p3 are ignored here; only the index slot (bits 3-5) is widened.
                val memberClasses = data as List<*>

                val index = p2 as Int

                val composer = p4 as androidx.compose.runtime.j_2

                var changed = p5 as Int

                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
                }

                val composerImpl = composer as androidx.compose.runtime.g0_2

                // 1040 is 16+1024, so the second argument is false only for a low marker on index
                // with bit 10 set and bit 0 clear, e.g. changed = 1024 and a false check.
                if (composerImpl.U(changed and 1, (changed and 0x411) != 1040)) {
                    val boxModifier = n2_2.c(n2_2.g(modifierCompanion, 145f, 0f, 2), 1f)
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)

                    // An index outside the list throws, and a non-MemberClass2 element throws
                    // ClassCastException.
                    val mc = memberClasses[index] as MemberClass2

                    // With no logged-in info the card receives 0 growth points.
                    val userInfo = TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo()

                    MemberCardKt.MemberCardSimplified(
                        mc,
                        if (userInfo != null) userInfo.getUserInfo().growthPoints else 0,
                        composer,
                        0
                    )

                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }

                return Unit
            }
        }
    }
}
