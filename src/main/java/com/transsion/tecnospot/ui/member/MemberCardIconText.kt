/*
 * Builds one icon-and-label row through a Compose composer. It folds change flags for its four
 * real arguments into the caller's changed mask. Then it either emits a row node, with a box node
 * holding the image followed by a 5f-modifier call and the text, or it calls X instead. The two
 * color fields are fixed for each instance: backgroundColor fills the 23f rounded box, and
 * contentColor reaches both the image and the label.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.n2_2
import androidx.compose.material3.s4
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.widget.AsyncImageEx

/**
 * Composable content taking (modifier, text, icon, iconSize): a row with a tinted icon
 * inside a rounded, filled box, followed by a single-line label.
 */
class MemberCardIconText(
    val backgroundColor: Long,
    val contentColor: Long,
    val variant: Int,
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Arguments are positional: p1 is the row modifier, p2 the label, p3 the image source, p4 a
     * value whose a field sizes the image, p5 the composer and p6 the caller's changed mask; a
     * wrong type at any position throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        // Only variant 0 is matched; every other value falls to else, which repeats the same
        // steps, so the variant field does not change the output.
        when (variant) {
            0 -> {
                val p1 = p1 as androidx.compose.ui.o_2
                val p2 = p2 as String
                val p3 = p3 as String
                val p4 = p4 as h3.f_2
                val composer = p5 as androidx.compose.runtime.j_2
                val changed: Int = p6 as Int
                var localChanged = changed
                // Each argument owns a two-bit slot in the mask, p1 at 0x6 and each later argument
                // shifted left by 3; when the caller left a slot at 0, the composer's result for
                // that argument sets the slot's high bit if true or its low bit if false, for
                // example p1 true gives 0x4.
                if (changed and 0x6 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p1)) 0x4 else 0x2
                }
                if (changed and 0x30 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p2)) 0x20 else 0x10
                }
                if (changed and 0x180 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p3)) 0x100 else 0x80
                }
                if (changed and 0xc00 == 0) {
                    // p4 is checked through its a field with c rather than f, so only that value
                    // decides this slot.
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).c(p4.a)) 0x800 else 0x400
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // U gets bit 0 of the mask and a flag that is false only when, within 0x2493,
                // exactly the 0x2492 bits are set; with changed 0 and all four checks false the
                // mask is 0x2 or 0x10 or 0x80 or 0x400 = 0x492, which differs from 0x2492, so the
                // flag stays true unless the caller's changed already carries 0x2000. When U
                // returns false, only X runs.
                if (composerImpl.U(localChanged and 0x1, localChanged and 0x2493 != 0x2492)) {
                    // Outer row node
                    val rowMeasurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.p,
                        composer,
                        48,
                    )
                    // Key hash, local map and modifier are read before h0, as they are again for
                    // the box; the setters below then take measure policy, local map and key hash,
                    // then D with the update, then the modifier.
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, p1)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // S picks between k with nodeConstructor and r0; the same constructor value is
                    // reused for the box node.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, rowLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, rowKeyHash, setKeyHash)
                    val keyHashUpdate = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, keyHashUpdate)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier)
                    // companion is the base that the box, image size and 5f modifiers all start
                    // from.
                    val companion = androidx.compose.ui.l_2.a
                    // Icon box: 23 size, rounded clip, filled with the background color
                    val iconBoxModifier = androidx.compose.foundation.j_2.e(
                        androidx.compose.ui.draw.g_2.b(n2_2.j(companion, 23f), k1.f_2.a(30)),
                        backgroundColor,
                        androidx.compose.ui.graphics.e0.b_3,
                    )
                    val boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, iconBoxModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, boxLocalMap, setLocalMap)
                    androidx.compose.runtime.p_2.H(composer, boxKeyHash, setKeyHash)
                    androidx.compose.runtime.p_2.D(composer, keyHashUpdate)
                    androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)
                    // The image size comes from p4.a, separate from the fixed 23f given to the box
                    // that holds it.
                    val iconModifier = n2_2.j(companion, p4.a)
                    val tint = contentColor
                    // The same contentColor goes to this image color filter and to the label's
                    // text style below, so icon and text share one color.
                    val iconColorFilter = androidx.compose.ui.graphics.o_2(tint, 5)
                    // The flags move p3's slot down to the first slot, matching p3 as the first
                    // argument: with p3 marked 0x100, 0x100 shr 6 = 0x4, and 0x4 and 0xe or 0x6030
                    // gives 0x6034.
                    AsyncImageEx(
                        p3, null, iconModifier, null, androidx.compose.ui.layout.g_2.b, 0.0f,
                        iconColorFilter, false, false, false, null, null, false, composer,
                        localChanged shr 6 and 0xe or 0x6030, 0, 8104,
                    )
                    // This p(true) pairs with the box's h0, so the calls that follow come after
                    // the box but before the row's closing p(true).
                    composerImpl.p(true)
                    // Placed after the box and before the label, using a 5f modifier built from
                    // companion.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(companion, 5f))
                    // The label takes p2 first, so its flags shift p2's slot down by 3: a p2
                    // marked 0x20 gives 0x20 shr 3 and 0xe = 0x4; its style is built by u0_2.a
                    // from CustomFont.textStyle, tint and CustomFontWeight.fontWeight.
                    s4.b(
                        p2, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        x2.u0_2.a(
                            CustomFont.textStyle, tint, 0L, CustomFontWeight.fontWeight, null, null, 0L, null, null, 0, 0L,
                            null, null, 16777210,
                        ),
                        composer, localChanged shr 3 and 0xe, 24960, 110590,
                    )
                    // Pairs with the row's h0 issued before the box, closing the outer span after
                    // the label.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }

            else -> {
                // Same casts as variant 0; nothing below reads variant or departs from that
                // branch.
                val p1 = p1 as androidx.compose.ui.o_2
                val p2 = p2 as String
                val p3 = p3 as String
                val p4 = p4 as h3.f_2
                val composer = p5 as androidx.compose.runtime.j_2
                val changed: Int = p6 as Int
                var localChanged = changed

                if (changed and 0x6 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p1)) 0x4 else 0x2
                }
                if (changed and 0x30 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p2)) 0x20 else 0x10
                }
                if (changed and 0x180 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).f(p3)) 0x100 else 0x80
                }
                if (changed and 0xc00 == 0) {
                    localChanged = localChanged or if ((composer as androidx.compose.runtime.g0_2).c(p4.a)) 0x800 else 0x400
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Same test as in variant 0: with changed 0x2492, every slot is already non-zero
                // so no bits are added, the masked value equals 0x2492 and the flag is false,
                // leaving bit 0, here 0, for U.
                if (composerImpl.U(localChanged and 0x1, localChanged and 0x2493 != 0x2492)) {
                    // Outer row node
                    val rowMeasurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.p,
                        composer,
                        48,
                    )
                    val rowKeyHash = composerImpl.T.hashCode()
                    val rowLocalMap = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, p1)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, rowMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, rowLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, rowKeyHash, setKeyHash)
                    val keyHashUpdate = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, keyHashUpdate)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier)
                    val companion = androidx.compose.ui.l_2.a
                    // Icon box: 23 size, rounded clip, filled with the background color
                    val iconBoxModifier = androidx.compose.foundation.j_2.e(
                        androidx.compose.ui.draw.g_2.b(n2_2.j(companion, 23f), k1.f_2.a(30)),
                        backgroundColor,
                        androidx.compose.ui.graphics.e0.b_3,
                    )
                    val boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                    val boxKeyHash = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.l()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, iconBoxModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, boxLocalMap, setLocalMap)
                    androidx.compose.runtime.p_2.H(composer, boxKeyHash, setKeyHash)
                    androidx.compose.runtime.p_2.D(composer, keyHashUpdate)
                    androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)
                    val iconModifier = n2_2.j(companion, p4.a)
                    val tint = contentColor
                    val iconColorFilter = androidx.compose.ui.graphics.o_2(tint, 5)
                    AsyncImageEx(
                        p3, null, iconModifier, null, androidx.compose.ui.layout.g_2.b, 0.0f,
                        iconColorFilter, false, false, false, null, null, false, composer,
                        localChanged shr 6 and 0xe or 0x6030, 0, 8104,
                    )
                    composerImpl.p(true)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(companion, 5f))
                    s4.b(
                        p2, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        x2.u0_2.a(
                            CustomFont.textStyle, tint, 0L, CustomFontWeight.fontWeight, null, null, 0L, null, null, 0, 0L,
                            null, null, 16777210,
                        ),
                        composer, localChanged shr 3 and 0xe, 24960, 110590,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }

        }
        // Every variant returns Unit, so callers get no value from the result.
        return Unit
    }
}
