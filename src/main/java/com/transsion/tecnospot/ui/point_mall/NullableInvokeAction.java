/*
 * Zero-argument callback that runs a stored zero-argument action and returns Unit, ignoring
 * whatever the action returns. Variant decides only whether a null action is tolerated: cases 4
 * and 6 skip it, while every other value calls it directly.
 */
package com.transsion.tecnospot.ui.point_mall;

public final class NullableInvokeAction implements xq.a_2 {
    public final int variant;
    public final xq.a_2 action;

    public NullableInvokeAction(int i, xq.a_2 action) {
        this.variant = i;
        this.action = action;
    }

    @Override // xq.a_2
    public final Object invoke() {
        // Values above 9 or below 0 fall to default, which behaves like the unguarded cases, so a
        // null action there throws NullPointerException.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return jq.v_2.a;
            case 1:
                this.action.invoke();
                return jq.v_2.a;
            case 2:
                this.action.invoke();
                return jq.v_2.a;
            case 3:
                this.action.invoke();
                return jq.v_2.a;
            case 4:
                // The action is copied to a local before the null check, then invoked only when
                // present.
                xq.a_2 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return jq.v_2.a;
            case 5:
                this.action.invoke();
                return jq.v_2.a;
            case 6:
                xq.a_2 callback2 = this.action;
                if (callback2 != null) {
                    callback2.invoke();
                }
                return jq.v_2.a;
            case 7:
                this.action.invoke();
                return jq.v_2.a;
            case 8:
                this.action.invoke();
                return jq.v_2.a;
            case 9:
                this.action.invoke();
                return jq.v_2.a;
            default:
                this.action.invoke();
                return jq.v_2.a;
        }
    }
}
