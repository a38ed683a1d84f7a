/*
 * Composes the content column of a dialog. It first passes a cached back action to ff.e_2.a, then
 * builds a centered full-width column holding a bordered rounded logo, the message, a
 * size-progress line, a detail heading and a scrollable text that shows the title field. The
 * caller's changed bitmask in p3 decides whether any of this is composed or skipped. The back
 * action is kept between passes and rebuilt only when the checks on cancelable or navigator report
 * a change, or when nothing usable is stored yet.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController

class TwoOptionDialogContent(
        @JvmField val cancelable: Boolean,
        @JvmField val navigator: NavigatorController,
        @JvmField val gap: Float,
        @JvmField val title: String,
        @JvmField val message: String,
        @JvmField val sizeProgress: String,
        @JvmField val totalBytes: Long) : Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as androidx.compose.foundation.layout.c0_2
        val composer = p2 as androidx.compose.runtime.j_2
        var changed = p3 as Int
        // If the low two bits of changed are zero, no flag was given for columnScope, so 4 or 2 is
        // added depending on f(columnScope).
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(columnScope)) 4 else 2
        }
        // Only bits 1, 2 and 16 are kept, and the value 18 alone makes paramsChanged false. For
        // example, changed 2 gives 2, which is not 18, so paramsChanged is true.
        val paramsChanged = (changed and 0x13) != 18
        val composerImpl = composer as androidx.compose.runtime.g0_2
        // Skips the body when nothing relevant changed since the last composition
        if (composerImpl.U(changed and 1, paramsChanged)) {
            val scheme = composerImpl.j(LocalOsColorScheme) as OsColorScheme
            val cancelable = this.cancelable
            val cancelableChanged = composerImpl.g(cancelable)
            val navigator = this.navigator
            // The non-short-circuit or makes both the cancelable and the navigator checks run on
            // every pass, even when the first already reports a change.
            val invalid = cancelableChanged or composerImpl.h(navigator)
            // Back action is remembered and only recreated when its inputs change
            var onBack = com.transsion.tecnospot.R()
            // The value read back is compared by identity with i_2.a. When it matches, or when
            // invalid is true, a new DialogBackAction with id 2 replaces it and is stored through
            // o0.
            if (invalid || onBack === androidx.compose.runtime.i_2.a) {
                onBack = DialogBackAction(cancelable, navigator, 2)
                composerImpl.o0(onBack)
            }
            ff.e_2.a(false, onBack as Function0<*>, composer, 0, 1)
            val modifierCompanion = androidx.compose.ui.l_2.a
            val fillWidth = androidx.compose.foundation.layout.n2_2.c(modifierCompanion, 1.0f)
            val centerHorizontally = androidx.compose.ui.b.p
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    centerHorizontally, composer, 48)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, fillWidth)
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
            val smallSpacing = 8f
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, smallSpacing))
            val logo: Int = R.mipmap.tecno_logo
            composerImpl.d0(-1503461099)
            val logoSize = androidx.compose.foundation.layout.n2_2.j(modifierCompanion, 56f)
            val cornerRadius = 17f
            // Radius 17 and the value 80 are passed the same way for all four corners, so every
            // corner of the logo shape matches.
            val logoShape = wv.a_2(cornerRadius, 80, cornerRadius, 80, cornerRadius, 80, cornerRadius, 80)
            val clipped = androidx.compose.ui.draw.g_2.b(logoSize, logoShape)
            // The border is 0.5 wide. Its color is v_2.b applied to v_2.f with 0.25 when
            // j_2.o(composer) is true, and otherwise to v_2.b with 0.08.
            val bordered = androidx.compose.foundation.j_2.f(0.5f,
                    if (androidx.compose.foundation.j_2.o(composer))
                        androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, 0.25f)
                    else androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.b, 0.08f),
                    clipped, logoShape)
            composerImpl.p(false)
            // The logo resource id is drawn through AsyncImageEx with the clipped and bordered
            // modifier built above.
            AsyncImageEx(logo, null, bordered, null, null, 0.0f, null, false, false, false, null, null,
                    false, composer, 48, 0, 8184)
            val mediumSpacing = 12f
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, mediumSpacing))
            val headingStyle = CustomFont.heading
            val primaryColor = scheme.textPrimary
            val headingWeight = CustomFontWeight.heading
            val messageStyle = x2.u0_2.a(headingStyle, primaryColor, 0L, headingWeight, null, null, 0L, null, null, 0, 0L,
                    null, null, 16777210)
            androidx.compose.material3.s4.b(message, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, messageStyle, composer, 0, 24960, 110590)
            val gap = this.gap
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, 0 + gap))
            // Integer division by 1,000,000 gives decimal megabytes and truncates them. For
            // example, 2,499,999 bytes shows as 2MB, and anything under 1,000,000 shows as 0MB.
            val sizeInMb: Long = totalBytes / 1000000
            // sizeProgress is inserted exactly as given, and only the total is converted. For
            // example, "3MB" with totalBytes 12,500,000 gives "3MB / 12MB".
            val sizeText: String = "$sizeProgress / ${sizeInMb}MB"
            val contentStyle = CustomFont.content
            val infoColor = scheme.textInfo
            val contentWeight = CustomFontWeight.content
            androidx.compose.material3.s4.b(sizeText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null,
                    x2.u0_2.a(contentStyle, infoColor, 0L, contentWeight, null, null, 0L, null, null, 0, 0L, null, null,
                            16777210), composer, 0, 24960, 110590)
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, mediumSpacing))
            composerImpl.p(true)
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, mediumSpacing))
            // The heading text is the profile_detail string resource, looked up through d_2.L with
            // the current composer.
            androidx.compose.material3.s4.b(
                    com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.profile_detail), null,
                    0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    x2.u0_2.a(headingStyle, scheme.textPrimary, 0L, headingWeight, null, null, 0L, null, null, 0, 0L,
                            null, null, 16777210), composer, 0, 24960, 110590)
            // A spacer of 8 plus gap separates the heading from the detail text, so gap widens
            // both this space and the one above the size line.
            androidx.compose.foundation.layout.d_2.g(
                    composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, smallSpacing + gap))
            val scrollState = androidx.compose.foundation.j_2.p(composer)
            val detailStyle = x2.u0_2.a(contentStyle, scheme.textTertiary, 0L, contentWeight, null, null, 0L, null, null,
                    0, 0L, null, null, 16777210)
            // A single scrollState drives both verticalScrollbar and j_2.q, so the drawn scrollbar
            // follows the same position as the scrolled text.
            val detailModifier = androidx.compose.foundation.j_2.q(
                    (columnScope as androidx.compose.foundation.layout.d0).c(1.0f, modifierCompanion, false)
                            .verticalScrollbar(scrollState, 0.0f, 0.0f, 0.0f, 0L, 0.0f, false, false, composer, 0, 254),
                    scrollState, true)
            // The title field is shown here in the tertiary detail style as the scrollable body,
            // and no line limit is passed to it, unlike the single-line texts above.
            androidx.compose.material3.s4.b(title, detailModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, detailStyle, composer, 0, 0, 131068)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
