/*
 * A callback that pairs one boolean with one function and forwards both to a widget chosen by
 * kind: ProductIconButton for 0, BackPress.handle for 1, and OsRadioButtonAndroid otherwise.
 * content is cast in each branch. It must be a NoArgFunction for kinds 0 and 1 and a UnaryFunction
 * for the rest, or invoke throws ClassCastException.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import base.FunctionType;
import base.UnitValue;
import com.transsion.tecnospot.ui.others.OsDialogKt;

public final class RadioButtonContent implements functions.BinaryFunction {
    public final int kind;
    /**
     * Typed as FunctionType so the one field can hold either function shape.
     */
    public final FunctionType content;
    public final boolean enabled;
    public final int flags;

    public RadioButtonContent(boolean enabled, FunctionType content, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                boolean iconEnabled = this.enabled;
                functions.NoArgFunction onClick = (functions.NoArgFunction) this.content;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedFlags = androidx.compose.runtime.p_2.K(this.flags | 1);
                ProductSelectorPageKt.ProductIconButton(iconEnabled, onClick, composer, updatedFlags);
                break;
            case 1:
                boolean backEnabled = this.enabled;
                functions.NoArgFunction onBack = (functions.NoArgFunction) this.content;
                Composer backComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Unlike the other branches, kind 1 sends a fixed p_2.K(1) and passes flags
                // unchanged as a separate last argument, instead of setting bit 0 in it.
                int backUpdatedFlags = androidx.compose.runtime.p_2.K(1);
                int defaultFlags = this.flags;
                backpress.BackPress.handle(backEnabled, onBack, backComposer, backUpdatedFlags, defaultFlags);
                break;
            default:
                boolean selected = this.enabled;
                functions.UnaryFunction onChange = (functions.UnaryFunction) this.content;
                Composer radioComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int radioUpdatedFlags = androidx.compose.runtime.p_2.K(this.flags | 1);
                OsDialogKt.OsRadioButtonAndroid(selected, onChange, radioComposer, radioUpdatedFlags);
                break;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Fixes kind 1 and ignores changed; flags is stored only so it reaches BackPress.handle as its
     * last argument.
     */
    public RadioButtonContent(boolean enabled, functions.NoArgFunction content, int changed, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }
}
