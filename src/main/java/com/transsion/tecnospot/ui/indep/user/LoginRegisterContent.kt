/*
 * Builds the sign-in landing layout from the constructor values when invoked with a composer. An
 * outer column holds the logo, a title filled with the app name, a benefits line, a button, a
 * divider–text–divider row, and a tappable column with an icon and a quick-login label. The three
 * node blocks each follow the same setup order and are ended by impl.p(true) calls in nesting
 * order. Strings and click handlers go to impl.o0 and are rebuilt only when their checked inputs
 * change.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.s1
import androidx.compose.material3.s4
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsRoundedRectButton_5bu2r2g
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope
import x2.u0_2

class LoginRegisterContent(
    val needsPadding: Boolean,
    val colorScheme: OsColorScheme,
    val buttonColor: Long,
    val scope: CoroutineScope,
    val navigator: NavigatorController,
    val context: Context,
    val model: IndependentSiteModel,
    val screen: Screen,
) : (androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.j_2, changed: Int) {
        val centerHorizontally = androidx.compose.ui.b.p
        // Passed unchanged to both divider calls, so the two dividers get the same changed value.
        val dividerChanged = 6
        val impl = composer as androidx.compose.runtime.g0_2
        // The second argument is false only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2, so false; changed = 7 gives 3, so true. When U returns
        // false, the else branch calls impl.X() and nothing below is emitted.
        if (impl.U(changed and 1, (changed and 3) != 2)) {
            val filled = androidx.compose.foundation.layout.d_2.E(n2_2.c)
            // needsPadding only decides whether d_2.u wraps the filled modifier; the 32f step is
            // applied either way.
            val columnModifier = androidx.compose.foundation.layout.d_2.z(
                if (needsPadding) androidx.compose.foundation.layout.d_2.u(filled) else filled, 32f
            )
            // Outer column node
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c, centerHorizontally, composer, 48
            )
            val columnKeyHash = impl.T.hashCode()
            val columnLocals = impl.l()
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val columnFactory = androidx.compose.ui.node.f_2.b
            impl.h0()
            // impl.S picks between impl.k with the factory and impl.r0. The setter calls after it
            // run in both cases.
            if (impl.S) {
                impl.k(columnFactory)
            } else {
                impl.r0()
            }
            // Policy, locals, key hash, the D call and the materialized modifier come in this
            // order; the row and quick-login blocks repeat the same order.
            androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, columnLocals, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, columnKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, columnMaterialized, androidx.compose.ui.node.f_2.d)
            val modifier = androidx.compose.ui.l_2.a
            androidx.compose.foundation.layout.d_2.g(
                composer, androidx.compose.foundation.layout.c0_2.a(modifier, 0.11794872f)
            )
            showLogo(null, 0L, composer, 0)
            androidx.compose.foundation.layout.d_2.g(
                composer, androidx.compose.foundation.layout.c0_2.a(modifier, 0.21666667f)
            )
            // Title text, recomputed when the configuration changes
            val titleConfigChanged = impl.f(impl.j(androidx.compose.ui.platform.a0_2.a) as Configuration)
            var titleValue = com.transsion.tecnospot.R()
            val empty = androidx.compose.runtime.i_2.a
            // titleValue is a freshly built R object, so the text is rebuilt when the
            // configuration check reports a change or when titleValue is the same object as empty.
            if (titleConfigChanged || titleValue === empty) {
                // If getString or String.format throws, for example on a placeholder the arguments
                // don't satisfy, the title falls back to an empty string instead of failing the
                // whole pass.
                titleValue = runCatching {
                    String.format(
                        context.getString(R.string.login_to_app_with_tecno_id),
                        AndroidUtil.appName(context)
                    )
                }.getOrDefault("")
                impl.o0(titleValue)
            }
            // The cast throws if the stored value is not a String. Only String values reach
            // impl.o0 above.
            val title = titleValue as String
            val titleFont = CustomFont.title
            val bold = androidx.compose.ui.text.font.x_2.h_2
            s4.b(
                title, null, 0L, null, 0L, null, null, 0L, null, g3.j_2(3), 0L, 0, false, 0, 0, null,
                u0_2.a(titleFont, colorScheme.onSurface, 0L, bold, null, null, 0L, null, null, 0, 0L, null, null, 16777210),
                composer, 0, 0, 130046
            )
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, 6f))
            // Uses the same title font and bold weight as the title, but in onSurfaceVariant
            // instead of onSurface.
            s4.b(
                com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_tecno_id_benefits), null, 0L, null, 0L,
                null, null, 0L, null, g3.j_2(3), 0L, 0, false, 0, 0, null,
                u0_2.a(titleFont, colorScheme.onSurfaceVariant, 0L, bold, null, null, 0L, null, null, 0, 0L, null, null, 16777210),
                composer, 0, 0, 130046
            )
            val buttonModifier = n2_2.g(
                com.transsion.hubsdk.aosp.trandreamanimation.b.f(modifier, 16f, composer, modifier, 1.0f),
                44f, 0.0f, 2
            )
            val buttonText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.mine_account)
            val buttonColors = OsButtonColor.Custom(buttonColor)
            // Uses or rather than ||, so every impl.h call runs on each pass even after one
            // returns true. Switching to || would skip the later calls.
            val loginChanged = impl.h(scope) or impl.h(navigator) or impl.h(context) or impl.h(model) or impl.h(screen)
            var onClick = com.transsion.tecnospot.R()
            if (loginChanged || onClick === empty) {
                // The click object captures the same five values checked above. A value it newly
                // captures must be added to that check, or an old click object keeps being used.
                onClick = TecnoIdLoginClick(scope, navigator, context, model, screen)
                impl.o0(onClick)
            }
            OsRoundedRectButton_5bu2r2g(
                buttonModifier, buttonText, true, buttonColors, null, null, onClick as () -> Unit,
                composer, 390, 48
            )
            androidx.compose.foundation.layout.d_2.g(
                composer, androidx.compose.foundation.layout.c0_2.a(modifier, 0.17051283f)
            )
            // Row with the "other way" text between two dividers
            val rowPolicy = h2_2.a(
                androidx.compose.foundation.layout.k.h(8f, centerHorizontally), androidx.compose.ui.b.k, composer, 54
            )
            val rowKeyHash = impl.T.hashCode()
            val rowLocals = impl.l()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
            val rowFactory = androidx.compose.ui.node.f_2.b
            impl.h0()
            if (impl.S) {
                impl.k(rowFactory)
            } else {
                impl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, rowLocals, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, rowKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, rowMaterialized, androidx.compose.ui.node.f_2.d)
            // One divider lambda, built from colorScheme, is invoked both before and after the
            // text, so both sides are drawn from the same object.
            val colorOnSurfaceVariant = colorScheme.onSurfaceVariant
            val divider = e2.b.d(
                -1982549407, true, androidx.compose.animation.core.d0(colorScheme, 27), composer
            )
            divider.invoke(composer, dividerChanged)
            val otherWayConfigChanged = impl.f(impl.j(androidx.compose.ui.platform.a0_2.a) as Configuration)
            var otherWayValue = com.transsion.tecnospot.R()
            if (otherWayConfigChanged || otherWayValue === empty) {
                otherWayValue = runCatching {
                    // The placeholder is filled with an empty string and the result trimmed. A
                    // pattern such as "or continue with %s" becomes "or continue with".
                    String.format(context.getString(R.string.or_continue_with_other_way), "").trim()
                }.getOrDefault("")
                impl.o0(otherWayValue)
            }
            val text = otherWayValue as String
            val bodyFont = CustomFont.body
            val otherWayStyle = u0_2.a(
                bodyFont, colorOnSurfaceVariant, 0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214
            )
            val weight = 10.0f
            // With weight 10f the check passes and the value reaches s1 unchanged; anything above
            // Float.MAX_VALUE would be capped.
            if (!(weight > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero")
            }
            s4.b(
                text, s1(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, false), 0L, null, 0L, null, null,
                0L, null, g3.j_2(3), 0L, 0, false, 0, 0, null, otherWayStyle, composer, 0, 0, 130044
            )
            divider.invoke(composer, dividerChanged)
            // Ends the row section: the text and both dividers come before this call, and the
            // quick-login column after it.
            impl.p(true)
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, 10f))
            // context is not checked here because onTap does not capture it; only scope,
            // navigator, screen and model decide a rebuild.
            val tapChanged = impl.h(scope) or impl.h(navigator) or impl.h(screen) or impl.h(model)
            var onTap = com.transsion.tecnospot.R()
            if (tapChanged || onTap === empty) {
                onTap = `LoginRegisterPageKt$LoginRegisterPage$1$1$2$2$4$1`(scope, navigator, screen, model)
                impl.o0(onTap)
            }
            // onTap is attached through quickLoginModifier, which the quick-login column below
            // materializes, so the icon and the label both sit under the one handler.
            val quickLoginModifier = androidx.compose.ui.input.pointer.e0.a(
                modifier, Unit, onTap as PointerInputEventHandler
            )
            // Quick login column with icon and label
            val quickPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c, centerHorizontally, composer, 48
            )
            val quickKeyHash = impl.T.hashCode()
            val quickLocals = impl.l()
            val quickMaterialized = androidx.compose.ui.a_2.c(composer, quickLoginModifier)
            val quickFactory = androidx.compose.ui.node.f_2.b
            impl.h0()
            if (impl.S) {
                impl.k(quickFactory)
            } else {
                impl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, quickPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, quickLocals, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, quickKeyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, quickMaterialized, androidx.compose.ui.node.f_2.d)
            val iconFont = TranIconFont.fontFamily()
            val iconSize = t.e_2.D(52)
            // The glyph comes from TranIconFont and is tinted with buttonColor, the same value
            // given to the main button's colors.
            s4.b(
                "\ue914", null, 0L, null, 0L, null, iconFont, 0L, null, null, 0L, 0, false, 0, 0, null,
                u0_2(buttonColor, iconSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212),
                composer, 6, 0, 130942
            )
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, 4f))
            s4.b(
                com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.quick_login), null, 0L, null, 0L, null,
                null, 0L, null, g3.j_2(3), 0L, 0, false, 0, 0, null,
                u0_2.a(bodyFont, colorScheme.onSurface, 0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214),
                composer, 0, 0, 130046
            )
            // The first call ends the quick-login column and the second ends the outer column, in
            // reverse order of how they were opened.
            impl.p(true)
            impl.p(true)
        } else {
            impl.X()
        }
    }
}
