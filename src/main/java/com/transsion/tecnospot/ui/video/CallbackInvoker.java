/*
 * Adapts a no-argument action into a one-argument handler. invoke casts its argument to j2.a_2 and
 * otherwise ignores it, then runs the stored action and returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

public final class CallbackInvoker implements xq.k {
    public final int kind;
    public final xq.a_2 action;

    public CallbackInvoker(int kind, xq.a_2 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast still runs, so an argument of any other non-null type throws ClassCastException
        // before the action fires.
        j2.a_2 offset = (j2.a_2) obj;
        // Kind 0 and every other kind take the same path.
        switch (kind) {
            case 0:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return jq.v_2.a;
    }
}
