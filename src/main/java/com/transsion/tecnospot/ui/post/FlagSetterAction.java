/*
 * Sets a boolean compose state and then runs a wrapped action. Kinds 0 and 2 store true; every
 * other kind, including 1, 3 and higher, stores false.
 */
package com.transsion.tecnospot.ui.post;

public final class FlagSetterAction implements xq.a_2 {
    public final int kind;
    public final xq.a_2 action;
    public final androidx.compose.runtime.z0_2 state;

    public FlagSetterAction(xq.a_2 action, androidx.compose.runtime.z0_2 state, int i) {
        this.kind = i;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The state is written before the action runs, so the action already sees the new
                // value when it reads that state.
                state.setValue(Boolean.TRUE);
                action.invoke();
                break;
            case 1:
                state.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 2:
                state.setValue(Boolean.TRUE);
                action.invoke();
                break;
            default:
                state.setValue(Boolean.FALSE);
                action.invoke();
                break;
        }
        return jq.v_2.a;
    }
}
