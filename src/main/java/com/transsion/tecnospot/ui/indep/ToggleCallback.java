/*
 * A no-argument callback that writes TRUE into state for kind 0, or FALSE for any other kind, then
 * runs callback and returns UnitValue.INSTANCE.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.MutableState;
import base.UnitValue;

public final class ToggleCallback implements functions.NoArgFunction {
    public final int kind;
    public final functions.NoArgFunction callback;
    public final MutableState state;

    public ToggleCallback(functions.NoArgFunction callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // state is written before callback runs, so the callback already sees the new
                // value.
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
