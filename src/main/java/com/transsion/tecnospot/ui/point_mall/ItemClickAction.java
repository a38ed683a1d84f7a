/*
 * Wraps a one-argument callback and a redemption item into a no-argument action that hands the
 * item to the callback when invoked. Both kind branches behave the same.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItem;

public final class ItemClickAction implements xq.a_2 {
    public final int kind;
    public final xq.k $callback;
    public final RedemptionItem $item;

    /**
     * The int argument only sets kind; a null callback is allowed.
     */
    public ItemClickAction(xq.k callback, RedemptionItem redemptionItem, int i) {
        this.kind = i;
        this.$callback = callback;
        this.$item = redemptionItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                xq.k callback = this.$callback;
                // With no callback, invoke does nothing and still returns jq.v_2.a.
                if (callback != null) {
                    callback.invoke(this.$item);
                }
                return jq.v_2.a;
            default:
                xq.k callback2 = this.$callback;
                if (callback2 != null) {
                    callback2.invoke(this.$item);
                }
                return jq.v_2.a;
        }
    }
}
