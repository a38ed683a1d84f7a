/*
 * Writes a fixed Boolean into the state holder it was built with each time it is invoked, and the
 * value depends only on the mode chosen at construction.
 */
package com.transsion.tecnospot.ui.widget;

public final class BooleanSetterAction implements xq.a_2 {
    public final int mode;
    public final androidx.compose.runtime.z0_2 $state;

    public BooleanSetterAction(androidx.compose.runtime.z0_2 $state2, int i) {
        this.mode = i;
        this.$state = $state2;
    }

    @Override
    public final Object invoke() {
        // Modes 2 and 3 write FALSE; 0, 1, 4 and any other int, negatives included, write TRUE, so
        // repeated calls keep writing the same value.
        switch (this.mode) {
            case 0:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 1:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                break;
            default:
                this.$state.setValue(Boolean.TRUE);
                break;
        }
        return jq.v_2.a;
    }
}
