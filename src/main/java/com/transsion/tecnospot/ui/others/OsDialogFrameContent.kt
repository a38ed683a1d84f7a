/*
 * Composes the inner column of a dialog: a full-width padded column showing an optional title,
 * then the caller's body content, then either a bottom spacer or the dialog buttons. The caller's
 * changed bitmask in p3 decides whether this body is composed or skipped. The title and the item
 * list are read from the constructor fields on each pass, so the layout follows whatever values
 * this object was built with.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

class OsDialogFrameContent(
    @JvmField val horizontalPadding: Float,
    @JvmField val items: List<*>,
    @JvmField val multiSelect: Boolean,
    @JvmField val title: String?,
    @JvmField val bodyContent: Function3<Any?, Any?, Any?, Any?>
) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as androidx.compose.foundation.layout.c0_2
        val composer = p2 as androidx.compose.runtime.j_2
        var changed = p3 as Int
        // When the low two bits of changed are zero, the caller supplied no flag for columnScope,
        // so 4 or 2 is added based on f(columnScope). For example, changed 0 with f returning true
        // becomes 4.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(columnScope)) 4 else 2
        }
        // Masking with 0x13 keeps bits 1, 2 and 16, and only the combination 18 (16 + 2) gives
        // false. For example, changed 4 masks to 4, so paramsChanged is true, while changed 18
        // masks to 18, giving false.
        val paramsChanged = (changed and 0x13) != 18
        val composerImpl = composer as androidx.compose.runtime.g0_2
        // Skips the body when nothing relevant changed since the last composition
        if (composerImpl.U(changed and 1, paramsChanged)) {
            val scheme = composerImpl.j(LocalOsColorScheme) as OsColorScheme
            val modifierCompanion = androidx.compose.ui.l_2.a
            val fillWidth = androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f)
            val weighted = (columnScope as androidx.compose.foundation.layout.d0).c(1.0f, fillWidth, false)
            // The value 24 serves both as a padding value here and as the bottom spacer when there
            // are no items, so changing it moves both.
            val edgeSpacing = 24f
            val padded = androidx.compose.foundation.layout.d_2.D(
                weighted, horizontalPadding, edgeSpacing, horizontalPadding, 0.0f, 8
            )
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n, composer, 0
            )
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, padded)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            // Emits the column layout node
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            val title = this.title
            val columnInstance = androidx.compose.foundation.layout.d0.a
            // A null title adds no views. A non-null one adds the title text, centered
            // horizontally, followed by a 16 spacer before the body.
            if (title == null) {
                composerImpl.d0(-593652327)
                composerImpl.p(false)
            } else {
                composerImpl.d0(-593652326)
                val titleColor = scheme.textTitle
                val fontSize = t.e_2.D(18)
                val lineHeight = t.e_2.D(24)
                // Weight 550 lies between the standard medium (500) and semibold (600) weights.
                val fontWeight = androidx.compose.ui.text.font.x_2(550)
                val titleStyle = x2.u0_2(
                    titleColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null, 16646136
                )
                androidx.compose.material3.s4.b(
                    title, columnInstance.b(modifierCompanion, androidx.compose.ui.b.p), 0L, null, 0L, null, null, 0L,
                    null, null, 0L, 2, false, 2, 0, null, titleStyle, composer, 0, 24960, 110588
                )
                androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, 16f)
                )
                composerImpl.p(false)
            }
            // The body content always runs after the optional title and receives the column
            // instance with 6 as its changed flags.
            bodyContent.invoke(columnInstance, composer, 6)
            composerImpl.p(true)
            val items = this.items
            // With no items, only a 24 spacer closes the dialog. Otherwise a 4 spacer comes before
            // OsDialogButtons, which receives the items and the multiSelect flag.
            if (items.isEmpty()) {
                composerImpl.d0(1198333547)
                androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, edgeSpacing)
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(1198394927)
                androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, 4f)
                )
                OsDialogButtons(items, multiSelect, null, null, composer, 0, 12)
                composerImpl.p(false)
            }
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
