/*
 * Writes a fixed Integer into a MutableState when invoked, chosen by index. Index 0 writes
 * Integer.MAX_VALUE, 2 writes 0, and 1 or any other value writes 1; it returns the unit value.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.runtime.MutableState;

public final class SetIntStateAction implements xq.a_2 {
    public final int index;
    public final MutableState state;

    public SetIntStateAction(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Integer.MAX_VALUE is the largest int, so no other value set here can exceed it.
                this.state.setValue(Integer.MAX_VALUE);
                break;
            case 1:
                this.state.setValue(1);
                break;
            case 2:
                this.state.setValue(0);
                break;
            default:
                this.state.setValue(1);
                break;
        }
        return jq.v_2.a;
    }
}
