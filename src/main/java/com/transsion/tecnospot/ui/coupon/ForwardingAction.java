/*
 * Forwards invoke() to a wrapped action: every branch of the switch, including default, calls
 * action.invoke() once and then returns v_2.a, so the kind has no effect on behavior.
 */
package com.transsion.tecnospot.ui.coupon;

import jq.v_2;

public final class ForwardingAction implements xq.a_2 {

    /**
     * Read only by the switch; any int, inside or outside 0 to 9, leads to the same single call.
     */
    public final int kind;
    /**
     * Every branch dereferences this, so a null action makes invoke() throw NullPointerException.
     */
    public final xq.a_2 action;

    public ForwardingAction(int lambda, xq.a_2 onDismiss) {
        this.kind = lambda;
        this.action = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The wrapped action's return value is dropped in favor of v_2.a, and any
                // exception it throws propagates out of invoke().
                this.action.invoke();
                break;
            }
            case 1: {
                this.action.invoke();
                break;
            }
            case 2: {
                this.action.invoke();
                break;
            }
            case 3: {
                this.action.invoke();
                break;
            }
            case 4: {
                this.action.invoke();
                break;
            }
            case 5: {
                this.action.invoke();
                break;
            }
            case 6: {
                this.action.invoke();
                break;
            }
            case 7: {
                this.action.invoke();
                break;
            }
            case 8: {
                this.action.invoke();
                break;
            }
            case 9: {
                this.action.invoke();
                break;
            }
            default: {
                this.action.invoke();
                break;
            }
        }
        return v_2.a;
    }
}
