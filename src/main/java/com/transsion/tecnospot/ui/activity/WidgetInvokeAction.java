/*
 * Binds a callback to one index: invoking the action calls the callback once with that index,
 * boxed as an Integer, and returns v_2.a.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.runtime.u_2;

import com.transsion.tecnospot.ui.product_mall.WidgetKt;

import jq.v_2;

public final class WidgetInvokeAction implements xq.a_2 {
    public final int variant;
    public final xq.k callback;
    public final int index;

    /**
     * Arguments arrive as (index, variant, callback); swapping the two ints still compiles, so
     * check call sites when editing.
     */
    public WidgetInvokeAction(int index, int variant, xq.k callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        v_2 unit = v_2.a;
        int index = this.index;
        xq.k callback = this.callback;
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 0:
                {
                    callback.invoke(index);
                    return unit;
                }
            case 1:
                {
                    callback.invoke(index);
                    return unit;
                }
            case 2:
                {
                    callback.invoke(index);
                    return unit;
                }
            case 3:
                {
                    u_2 content = WidgetKt.contentLambda;
                    callback.invoke(index);
                    return unit;
                }
            default:
                {
                    u_2 content = WidgetKt.contentLambda;
                    callback.invoke(index);
                    return unit;
                }
        }
    }
}
