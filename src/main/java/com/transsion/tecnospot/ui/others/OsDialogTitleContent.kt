/*
 * Composes a container around a dialog text field. The modifier is read from the first argument
 * and the container's alignment from fieldType. While the field's current text is empty, the
 * placeholder is shown in textStyle with the scheme's textPlaceholder color. The caller's content
 * is then invoked inside the same container in every case, so the placeholder and content sit side
 * by side in one node.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Box around the dialog text field that shows the placeholder while the field is empty.
 */
class OsDialogTitleContent(
    private val fieldType: o1.m_2,
    private val fieldValue: o1.q_2,
    private val placeholder: String?,
    private val textStyle: x2.u0_2,
    private val colorScheme: OsColorScheme,
    private val content: (Composer, Int) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    /**
     * o is the modifier, o2 the Composer and o3 the change flags, and every path returns Unit.
     */
    override fun invoke(
        o: Any?,
        o2: Any?,
        o3: Any?
    ): Any? {
        val modifier = o as androidx.compose.ui.o_2
        val composer = o2 as Composer
        var changed = o3 as Int
        // With bits 0x06 unset, 4 or 2 is ORed in according to impl.f(modifier); for example,
        // changed = 0 becomes 4 when f returns true.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).f(modifier)) 4 else 2)
        }
        // 0x13 keeps bits 0x10, 0x02 and 0x01, so only the masked value 18 (0x12) makes
        // shouldCompose false; changed = 2 yields 2 and composes.
        val shouldCompose = (changed and 0x13) != 18
        val impl = composer as ComposerImpl
        if (impl.U(changed and 1, shouldCompose)) {
            // Single-line fields center their content, others align it to the top start
            val boxPolicy = androidx.compose.foundation.layout.r.d(
                if (fieldType is o1.l_2) androidx.compose.ui.b.d else androidx.compose.ui.b.a,
                false
            )
            // Node setup: the hash, locals and materialized modifier are gathered, then impl.S
            // chooses k(factory) or r0() before the p_2 calls, and this order must hold.
            val keyHash = impl.T.hashCode()
            val locals = impl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, modifier)
            val factory = androidx.compose.ui.node.f_2.b
            impl.h0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, boxPolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            val text_1 = fieldValue.d().c
            // Evaluated on every call, so once the text is non-empty the else branch is taken and
            // no placeholder is emitted.
            if (text_1.length == 0) {
                impl.d0(-583888632)
                // A null placeholder still takes this branch and passes an empty string.
                val string: String = placeholder ?: ""
                val color = colorScheme.textPlaceholder
                // The placeholder style is derived from textStyle with textPlaceholder as the
                // color argument.
                androidx.compose.material3.s4.b(
                    string,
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
                    1,
                    0,
                    null,
                    x2.u0_2.a(
                        textStyle,
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    ),
                    composer,
                    0,
                    24576,
                    114686
                )
                impl.p(false)
            } else {
                // A separate d0 key keeps the empty and non-empty branches in different groups,
                // and each branch closes its own group with p(false).
                impl.d0(-583647576)
                impl.p(false)
            }
            // Runs in both branches after the optional placeholder; p(true) then closes the node
            // opened by h0.
            content.invoke(composer, 0)
            impl.p(true)
        } else {
            // Taken when impl.U returns false; nothing inside is composed.
            impl.X()
        }
        return Unit
    }
}
