/*
 * Draws one dialog button from an OsButtonInfo. When rounded is false it calls OsTextButton;
 * otherwise it calls OsRoundedRectButton. Either call gets the shared onClick, the colour read
 * from colorState and an optional tap action. The tap action exists only when the button info has
 * an onTap. It is a ConditionalInvokeAction built from enabled and onTap, kept across passes until
 * one of those is reported changed, and each branch opens its own keyed section so the two shapes
 * and the with/without-action cases stay apart.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2

/**
 * Renders one dialog button, either as a text button or as a rounded rect button.
 */
class OsButtonLambda(
    val rounded: Boolean,
    val onClick: xq.k<*, *>,
    val colorState: androidx.compose.runtime.z0_2<*>,
    val enabled: Boolean
) : xq.p_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val modifier = p1 as androidx.compose.ui.o_2
        val button = p2 as OsButtonInfo
        val composer = p3 as j_2
        val changed = p4 as Int
        // onTap is read before the flag checks because both branches use it to decide whether a
        // tap action is built.
        val onTap = button.onTap
        var dirty: Int
        // When the modifier bits of the flags are unset, they become 4 if the check on modifier is
        // true, else 2; set bits are kept as given.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as g0_2).f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as g0_2).f(button)) 32 else 16)
        }
        // The body is skipped only when the masked bits equal 146, for example dirty = 2 | 16 |
        // 128; replacing 2 with 4 or 16 with 32 makes it run.
        val shouldRun = (dirty and 0x93) != 146
        val composerImpl = composer as g0_2
        if (composerImpl.U(dirty and 1, shouldRun)) {
            val empty = androidx.compose.runtime.i_2.a
            if (!rounded) {
                composerImpl.d0(1709221085)
                val text = button.text
                val color = button.color
                val textColor = h3.n_2((colorState.value as h3.n_2).a)
                val action: xq.a_2<*>?
                if (onTap == null) {
                    composerImpl.d0(1709427637)
                    composerImpl.p(false)
                    action = null
                } else {
                    composerImpl.d0(1709427638)
                    // The action is rebuilt when enabled or onTap is reported changed, or on the
                    // first pass when the slot is empty.
                    val invalid = composerImpl.g(enabled) or composerImpl.f(onTap)
                    var remembered = composerImpl.R()
                    if (invalid || remembered == empty) {
                        // The last argument is 0 here and 1 in the rounded branch; otherwise the
                        // two branches build the action the same way.
                        remembered = ConditionalInvokeAction(enabled, onTap, 0)
                        composerImpl.o0(remembered)
                    }
                    action = remembered as xq.a_2<*>
                    composerImpl.p(false)
                }
                // Only the modifier bits of dirty are forwarded, with 0xc00 added; the rounded
                // call adds 0x6000 instead.
                OsDialogKt.OsTextButton_A7rLj3s(
                    modifier, text, color, onClick, textColor, action, composer,
                    (dirty and 0xe) or 0xc00, 0
                )
                composerImpl.p(false)
            } else {
                composerImpl.d0(1709671732)
                val text = button.text
                // Only the rounded variant receives isPositive; the text button gets no such
                // value.
                val isPositive = button.isPositive
                val color = button.color
                val textColor = h3.n_2((colorState.value as h3.n_2).a)
                val action: xq.a_2<*>?
                if (onTap == null) {
                    composerImpl.d0(1709917685)
                    composerImpl.p(false)
                    action = null
                } else {
                    composerImpl.d0(1709917686)
                    val invalid = composerImpl.g(enabled) or composerImpl.f(onTap)
                    var remembered = composerImpl.R()
                    if (invalid || remembered == empty) {
                        remembered = ConditionalInvokeAction(enabled, onTap, 1)
                        composerImpl.o0(remembered)
                    }
                    action = remembered as xq.a_2<*>
                    composerImpl.p(false)
                }
                OsDialogKt.OsRoundedRectButton_5bu2r2g(
                    modifier, text, isPositive, color, onClick, textColor, action, composer,
                    (dirty and 0xe) or 0x6000, 0
                )
                composerImpl.p(false)
            }
        } else {
            composerImpl.X()
        }
        return jq.v_2.a
    }
}
