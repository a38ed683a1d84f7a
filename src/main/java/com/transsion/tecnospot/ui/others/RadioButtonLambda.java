/*
 * Stores the arguments of OsDialogKt.OsRadioButton_X88e6_Y (selection flag, size, on and off
 * colours, select callback, and change and default flags) and calls it with them when invoked with
 * a composer. The change integer given to invoke is unboxed and ignored. Instead, the stored
 * changed value with bit 0 set goes through p_2.K: for example, 0 becomes 1 and 6 becomes 7.
 */
package com.transsion.tecnospot.ui.others;

public final class RadioButtonLambda implements xq.n_2 {
    public final boolean selected;
    public final float size;
    public final androidx.compose.ui.graphics.v_2 colorOn;
    public final androidx.compose.ui.graphics.v_2 colorOff;
    public final xq.k onSelect;
    public final int changed;
    public final int defaults;

    public RadioButtonLambda(boolean selected, float size, androidx.compose.ui.graphics.v_2 colorOn,
            androidx.compose.ui.graphics.v_2 colorOff, xq.k onSelect, int changed, int defaults) {
        this.selected = selected;
        this.size = size;
        this.colorOn = colorOn;
        this.colorOff = colorOff;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
        ((Integer) changedObj).intValue();
        int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
        OsDialogKt.OsRadioButton_X88e6_Y(selected, size, colorOn, colorOff, onSelect, composer, updatedChanged, defaults);
        return jq.v_2.a;
    }
}
