package com.transsion.tecnospot.ui.others;

import java.util.List;

/**
 * Reads or updates one state holder. kind chooses what invoke does and what the state must hold: a
 * List for 0 and a Boolean for every other value.
 */
public final class ListPageCountOrToggleLambda implements xq.a_2 {
    // 0 counts pages of four items, 1 toggles the boolean state, otherwise reads it
    public final int kind;
    public final androidx.compose.runtime.z0_2 state;

    public ListPageCountOrToggleLambda(androidx.compose.runtime.z0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The division rounds up, so 9 items give 3 pages, 8 give 2 and an empty list
                // gives 0.
                return Integer.valueOf((int) Math.ceil(((List) this.state.getValue()).size() / 4.0));
            case 1:
                androidx.compose.runtime.z0_2 mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return jq.v_2.a;
            default:
                Boolean value = (Boolean) this.state.getValue();
                // A null Boolean throws NullPointerException at this unboxing.
                value.booleanValue();
                return value;
        }
    }
}
