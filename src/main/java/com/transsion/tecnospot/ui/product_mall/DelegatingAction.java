/*
 * Forwards to a single wrapped no-argument action. Every variant, from 0 to 8 and any other value,
 * calls action.invoke() once and then returns jq.v_2.a, so variant selects a branch but does not
 * change what happens.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class DelegatingAction implements xq.a_2 {
    public final xq.a_2 action;
    public final int variant;

    public DelegatingAction(int variant, xq.a_2 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int selector = this.variant;
        jq.v_2 unit = jq.v_2.a;
        xq.a_2 action = this.action;
        switch (selector) {
            case 0:
                action.invoke();
                return unit;
            case 1:
                action.invoke();
                return unit;
            case 2:
                action.invoke();
                return unit;
            case 3:
                action.invoke();
                return unit;
            case 4:
                action.invoke();
                return unit;
            case 5:
                action.invoke();
                return unit;
            case 6:
                action.invoke();
                return unit;
            case 7:
                action.invoke();
                return unit;
            case 8:
                action.invoke();
                return unit;
            default:
                androidx.compose.runtime.u_2 widgetLocal = WidgetKt.LocalWidget;
                action.invoke();
                return unit;
        }
    }
}
