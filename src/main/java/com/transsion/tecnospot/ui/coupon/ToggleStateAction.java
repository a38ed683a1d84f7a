/*
 * Wraps one mutable state for three uses chosen by kind. Kind 0 reads it as a Boolean, kind 1
 * stores the Integer 0 and any other kind stores the Integer 1. The setters return jq.v_2.a, while
 * the reader returns the state's value.
 */
package com.transsion.tecnospot.ui.coupon;

public final class ToggleStateAction implements xq.a_2 {
    public final int kind;
    public final androidx.compose.runtime.z0_2 state;

    public ToggleStateAction(androidx.compose.runtime.z0_2 mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        androidx.compose.runtime.z0_2 mutableState = this.state;
        switch (i) {
            case 0:
                // The cast needs a Boolean in the state, so an instance holding the Integer values
                // stored by the other kinds fails here with ClassCastException.
                return (Boolean) mutableState.getValue();
            case 1:
                mutableState.setValue(0);
                return jq.v_2.a;
            default:
                mutableState.setValue(1);
                return jq.v_2.a;
        }
    }
}
