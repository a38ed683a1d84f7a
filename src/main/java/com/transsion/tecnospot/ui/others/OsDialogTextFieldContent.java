/*
 * Holds every argument of one OsDialogKt.OsDialogTextField call and replays it when invoked as a
 * composable body. invoke takes the composer from its first argument and casts the second to
 * Integer without using it. It then forwards the eleven stored values in declaration order,
 * followed by the composer and three int flag values. Only changed is OR'd with 1 before K;
 * changed2 goes through K as is, and mask is passed raw.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import textfield.FieldColors;
import textfield.FieldOptions;
import textfield.FieldTextStyle;
import textfield.SelectionStateHolder;

public final class OsDialogTextFieldContent implements Function2 {
    public final Modifier outerModifier;
    public final Modifier innerModifier;
    public final SelectionStateHolder state;
    public final FieldOptions options;
    public final String label;
    /**
     * The icon is a boxed Integer, so it may be null, and it is passed on unchanged.
     */
    public final Integer icon;
    public final androidx.compose.foundation.text.i1_2 interactionSource;
    public final FieldColors colors;
    public final FieldTextStyle textStyle;
    public final OsTextFieldValidator validator;
    public final Function2 trailing;
    /**
     * changed, changed2 and mask are forwarded as the last three int arguments, in that order,
     * after the first two pass through K.
     */
    public final int changed;
    public final int changed2;
    public final int mask;

    public OsDialogTextFieldContent(Modifier outerModifier, Modifier innerModifier, SelectionStateHolder selectionStateHolder,
            FieldOptions options, String str, Integer num, androidx.compose.foundation.text.i1_2 interactionSource,
            FieldColors colors, FieldTextStyle textStyle, OsTextFieldValidator osTextFieldValidator,
            Function2 binaryFunction, int changed, int changed2, int mask) {
        this.outerModifier = outerModifier;
        this.innerModifier = innerModifier;
        this.state = selectionStateHolder;
        this.options = options;
        this.label = str;
        this.icon = num;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.textStyle = textStyle;
        this.validator = osTextFieldValidator;
        this.trailing = binaryFunction;
        this.changed = changed;
        this.changed2 = changed2;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // For example, changed 0 enters K as 1 and changed 6 as 7, while changed2 6 enters K as 6.
        int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
        int flags2 = androidx.compose.runtime.p_2.K(this.changed2);
        OsDialogKt.OsDialogTextField(this.outerModifier, this.innerModifier, this.state, this.options, this.label, this.icon,
                this.interactionSource, this.colors, this.textStyle, this.validator, this.trailing, composer, flags, flags2,
                this.mask);
        return Unit.INSTANCE;
    }
}
