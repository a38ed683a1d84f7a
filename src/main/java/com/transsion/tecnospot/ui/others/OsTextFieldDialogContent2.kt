/*
 * Composes the body of a text field dialog: an optional label with 16f of spacing after it,
 * followed by OsDialogTextField fed with the value, input type, hint, line limit, keyboard actions
 * and onDone. A focus requester is built when its slot is empty and shared by two users: an effect
 * object constructed with it and handed to p_2.f with Unit, and the field's modifier through
 * focus.c_2.k. The field's second modifier depends on whether inputType equals o1.l_2.a.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Body of the text field dialog: optional label above a focused text field.
 */
class OsTextFieldDialogContent2(
    private val label: String?,
    private val inputType: o1.m_2,
    private val textValue: o1.q_2,
    private val hintText: String?,
    private val maxLines: Int?,
    private val keyboardActions: androidx.compose.foundation.text.i1_2?,
    private val onDone: (Composer, Int) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Only o2 (the Composer) and o3 (the change flags) are read; o is ignored.
     */
    override fun invoke(
        o: Any?,
        o2: Any?,
        o3: Any?
    ): Any? {
        val composer = o2 as Composer
        val changed = o3 as Int
        // 0x11 keeps bits 0x10 and 0x01, so only a masked value of 16 makes shouldCompose false.
        val shouldCompose = (changed and 0x11) != 16
        val impl = composer as ComposerImpl
        if (impl.U(changed and 1, shouldCompose)) {
            // Only textPrimary from this scheme is used, and only for the label.
            val colorScheme = impl.j(LocalOsColorScheme) as OsColorScheme
            val emptySlot = androidx.compose.runtime.i_2.a
            // The requester is built and passed to impl.o0 only when impl.R() returns emptySlot;
            // otherwise the value from R() is cast and used.
            var rememberedRequester = impl.R()
            if (rememberedRequester === emptySlot) {
                rememberedRequester = androidx.compose.ui.focus.w_2()
                impl.o0(rememberedRequester)
            }
            val focusRequester = rememberedRequester as androidx.compose.ui.focus.w_2
            // The effect follows the same pattern and captures the requester obtained just above,
            // so these two slot reads must stay in this order.
            var effect = impl.R()
            if (effect === emptySlot) {
                effect = `OsDialogKt$OsTextFieldDialog$1$1$1`(focusRequester, null)
                impl.o0(effect)
            }
            androidx.compose.runtime.p_2.f(composer, Unit, effect as Function2<*, *, *>)
            // An empty label counts as absent, so neither the label nor its 16f spacer is emitted.
            val labelText = if (label.isNullOrEmpty()) null else label
            val modifier = androidx.compose.ui.l_2.a
            if (labelText == null) {
                impl.d0(-1564182887)
                impl.p(false)
            } else {
                impl.d0(-1564182886)
                val color = colorScheme.textPrimary
                // 14, 19 and 415 are the inputs for fontSize, lineHeight and fontWeight of the
                // label style.
                val fontSize = t.e_2.D(14)
                val lineHeight = t.e_2.D(19)
                val fontWeight = androidx.compose.ui.text.font.x_2(415)
                androidx.compose.material3.s4.b(
                    labelText,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    x2.u0_2(
                        color,
                        fontSize,
                        fontWeight,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0,
                        lineHeight,
                        null,
                        null,
                        16646136
                    ),
                    composer,
                    0,
                    0,
                    131070
                )
                androidx.compose.foundation.layout.d_2.g(
                    composer,
                    androidx.compose.foundation.layout.n2_2.e(modifier, 16f)
                )
                impl.p(false)
            }
            // The same focusRequester captured by the effect is passed to c_2.k here.
            val fieldModifier = androidx.compose.foundation.layout.n2_2.c(
                androidx.compose.ui.focus.c_2.k(modifier, focusRequester),
                1.0f
            )
            // Tested with == against o1.l_2.a, while OsDialogTitleContent checks fieldType is
            // o1.l_2.
            val singleLine = o1.l_2.a
            // Multi-line fields get a minimum height
            OsDialogTextField(
                fieldModifier,
                if (inputType == singleLine) modifier else androidx.compose.foundation.layout.n2_2.g(modifier, 52f, 0.0f, 2),
                textValue,
                inputType,
                hintText,
                maxLines,
                keyboardActions,
                null,
                null,
                null,
                onDone,
                composer,
                918552576,
                0,
                0
            )
            return Unit
        }
        // Reached when impl.U returns false; the body is skipped.
        impl.X()
        return Unit
    }
}
