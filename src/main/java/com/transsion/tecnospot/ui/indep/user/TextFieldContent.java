/*
 * Composable content callback that stores every argument of LoginRegisterPageKt.TextField_vdpxvcM
 * and makes the same call each time it is invoked, using the composer it receives. changedFlags
 * goes through p_2.K with its low bit forced on, while defaultFlags is passed unchanged.
 */
package com.transsion.tecnospot.ui.indep.user;

import com.transsion.tecnospot.ui.others.OsTextFieldValidator;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class TextFieldContent implements Function2 {

    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.ui.o_2 contentModifier;
    public final SelectionStateHolder textState;
    public final String label;
    public final androidx.compose.ui.focus.w_2 focusRequester;
    public final boolean enabled;
    public final int keyboardType;
    public final OsTextFieldValidator validator;
    /**
     * ORed with 1 before p_2.K, so 0 becomes 1 and 4 becomes 5, while an odd value stays the same.
     */
    public final int changedFlags;
    /**
     * Passed as the last argument of TextField_vdpxvcM without any change.
     */
    public final int defaultFlags;

    public TextFieldContent(androidx.compose.ui.o_2 modifier, androidx.compose.ui.o_2 contentModifier, SelectionStateHolder textState, String label, androidx.compose.ui.focus.w_2 focusRequester, boolean enabled, int keyboardType, OsTextFieldValidator validator, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.textState = textState;
        this.label = label;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.keyboardType = keyboardType;
        this.validator = validator;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 $composer = (androidx.compose.runtime.j_2) p0;
        ((Integer) p1).intValue();
        LoginRegisterPageKt.TextField_vdpxvcM(this.modifier, this.contentModifier, this.textState, this.label, this.focusRequester, this.enabled, this.keyboardType, this.validator, $composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
