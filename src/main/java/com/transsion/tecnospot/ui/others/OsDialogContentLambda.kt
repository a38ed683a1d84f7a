/*
 * Supplies the body of a dialog as a three-argument function whose branch is fixed by variant when
 * the object is built. Variant 0 lays out a row with a loading indicator and, when text is
 * non-null, a label. Variant 1 shows text in a vertically scrolling area with a scrollbar. Every
 * other variant does the same, but it reads paramA as a layout scope and places the text with an
 * alignment held in remembered state. All three branches read textSecondary from
 * LocalOsColorScheme and build the same style, so a change to size, line height or weight has to
 * be repeated in each.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt

/**
 * Dialog body content showing [text], selected by [variant].
 */
class OsDialogContentLambda(
    @JvmField val text: String?,
    @JvmField val variant: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts paramB to j_2 and then to g0_2, and paramC to Int, so any other argument
     * type fails with ClassCastException. Only the fallback branch reads paramA, so variants 0 and
     * 1 ignore it.
     */
    override fun invoke(paramA: Any?, paramB: Any?, paramC: Any?): Any? = when (variant) {
        0 -> {
            val composer = paramB as androidx.compose.runtime.j_2
            val param = paramC as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2

            // The second argument is false only when bits 0 and 4 of paramC read exactly 16. For
            // paramC = 16 it is false; for 17 or 0 it is true. When U returns false, the branch
            // calls X instead of building the row.
            if (composerImpl.U(param and 1, param and 0x11 != 16)) {
                // Row with a loading indicator followed by the optional text
                val alignment: androidx.compose.ui.h = androidx.compose.ui.b.k
                val rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                    androidx.compose.foundation.layout.k.a,
                    alignment, composer, 54
                )
                val compoundKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val baseModifier = androidx.compose.ui.l_2.a
                val materialized = androidx.compose.ui.a_2.c(composer, baseModifier)
                val factory = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                // These H and D calls run only after the S check has called either k(factory) or
                // r0(). Each value is paired with its own f_2 field, so the pairs must not be
                // swapped.
                androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, compoundKeyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                OsDialogKt.LoadingIndicatorNonLinear_dhasg_w(null, composer, 0, 1)
                // The result of n applied to the base modifier with 4 is passed to d_2.g. It sits
                // between the indicator and the label in the row order.
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(baseModifier, 4))
                val label = this.text
                // Both branches call d0 with their own key, and the two keys differ by one. Both
                // then call p(false), so the calls stay matched whether or not text is null. A
                // null text leaves only the indicator in the row.
                if (label == null) {
                    composerImpl.d0(-2023648337)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-2023648336)
                    val color = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textSecondary
                    val fontSize = t.e_2.D(14)
                    val lineHeight = t.e_2.D(19)
                    val fontWeight = androidx.compose.ui.text.font.x_2(415)
                    // The style uses 14 and 19 through D and weight 415, and passes 16646136 as
                    // the last argument unchanged. The same arguments appear in variant 1 and in
                    // the fallback branch.
                    val style = x2.u0_2(
                        color, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null,
                        16646136
                    )
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    androidx.compose.material3.s4.b(
                        label, androidx.compose.foundation.layout.s1(1.0f, true),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0,
                        131068
                    )
                    composerImpl.p(false)
                }
                // p(true) comes after the indicator, the spacing and the optional label, so all
                // three are issued between h0() and this call.
                composerImpl.p(true)
            } else {
                composerImpl.X()
            }
            Unit
        }

        1 -> {
            val composer = paramB as androidx.compose.runtime.j_2
            val param = paramC as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2

            if (composerImpl.U(param and 1, param and 0x11 != 16)) {
                val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
                // The one scrollState made here goes to both verticalScrollbar and j_2.q, so the
                // drawn bar and the text's scrolling follow the same state.
                val scrollState: androidx.compose.foundation.x1_2 = androidx.compose.foundation.j_2.p(composer)
                val color = scheme.textSecondary
                val fontSize = t.e_2.D(14)
                val lineHeight = t.e_2.D(19)
                val fontWeight = androidx.compose.ui.text.font.x_2(415)
                val style = x2.u0_2(color, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136)
                val textModifier = androidx.compose.foundation.j_2.q(
                    UpgradeDialogKt.verticalScrollbar__zZVGD4(
                        androidx.compose.ui.l_2.a,
                        scrollState, 0.0f, 0.0f, 0.0f, 0L, 0.0f, false, false, composer, 6, 254
                    ), scrollState, true
                )
                androidx.compose.material3.s4.b(
                    this.text, textModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 131068
                )
            } else {
                composerImpl.X()
            }
            Unit
        }

        else -> {
            val scope = paramA as androidx.compose.foundation.layout.c0_2
            val composer = paramB as androidx.compose.runtime.j_2
            var param = paramC as Int
            // Only when bits 1 and 2 of paramC are both clear does the branch ask f about scope,
            // adding 4 if f returns true and 2 if not. For paramC = 0 the result is 2 or 4. A
            // caller already passing 2, 4 or 6 in those bits keeps its value.
            if (param and 6 == 0) {
                param = param or if ((composer as androidx.compose.runtime.g0_2).f(scope)) 4 else 2
            }
            val composerImpl = composer as androidx.compose.runtime.g0_2

            // The second argument is false only when the masked value is 18. For example, paramC =
            // 16 with f false becomes 18, masks to 18 and passes false. With f true it becomes 20,
            // masks to 16 and passes true.
            if (composerImpl.U(param and 1, param and 0x13 != 18)) {
                val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
                val scrollState: androidx.compose.foundation.x1_2 = androidx.compose.foundation.j_2.p(composer)
                // Alignment of the text inside the dialog, kept across recompositions
                var remembered = composerImpl.R()
                if (remembered === androidx.compose.runtime.i_2.a) {
                    remembered = androidx.compose.runtime.p_2.z(androidx.compose.ui.b.p)
                    composerImpl.o0(remembered)
                }
                // The stored value is read as o2_2, and its value is cast to c_2 below, so it must
                // stay a c_2 or that cast throws.
                val alignmentState: androidx.compose.runtime.o2_2 = remembered as androidx.compose.runtime.z0_2
                val color = scheme.textSecondary
                val fontSize = t.e_2.D(14)
                val lineHeight = t.e_2.D(19)
                val fontWeight = androidx.compose.ui.text.font.x_2(415)
                val style = x2.u0_2(color, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136)
                val alignment = alignmentState.value as androidx.compose.ui.c_2
                // Here the alignment is applied through the scope's b on the base modifier before
                // the scrollbar and scroll wrappers. Variant 1 starts from the bare base modifier
                // and passes 6, not 0, to the scrollbar call.
                val textModifier = androidx.compose.foundation.j_2.q(
                    UpgradeDialogKt.verticalScrollbar__zZVGD4(
                        (scope as androidx.compose.foundation.layout.d0)
                            .b(androidx.compose.ui.l_2.a, alignment), scrollState, 0.0f, 0.0f, 0.0f, 0L, 0.0f, false, false, composer,
                        0, 254
                    ), scrollState, true
                )
                // This value is compared only with i_2.a and has no other key, so the
                // CallbackLambda(6) made on the first run is reused on every later run of this
                // branch.
                var onTextLayout = composerImpl.R()
                if (onTextLayout === androidx.compose.runtime.i_2.a) {
                    onTextLayout = CallbackLambda(6)
                    composerImpl.o0(onTextLayout)
                }
                androidx.compose.material3.s4.b(
                    this.text, textModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, onTextLayout as Function1<Any?, Unit>, style, composer, 0, 1572864, 65532
                )
            } else {
                composerImpl.X()
            }
            Unit
        }
    }
}
