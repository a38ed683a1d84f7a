/*
 * Writes Boolean.TRUE into the held state when built with variant 0, and Boolean.FALSE for any
 * other variant, each time invoke() runs.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class BooleanSetterAction implements xq.a_2 {
    public final int variant;
    public final androidx.compose.runtime.z0_2 state;

    public BooleanSetterAction(androidx.compose.runtime.z0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0, such as 1 or -1, takes the FALSE branch.
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return jq.v_2.a;
    }
}
