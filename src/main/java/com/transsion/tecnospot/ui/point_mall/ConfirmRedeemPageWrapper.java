/*
 * Forwards a stored detail, item id and two flag ints back into
 * ConfirmRedeemPageKt.ConfirmRedeemPage when invoked with a composer. All three kind branches are
 * identical, so kind chooses nothing here. Each branch unboxes the second argument without using
 * it and returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItemDetail;

public final class ConfirmRedeemPageWrapper implements xq.n_2 {
    public final int kind;
    public final RedemptionItemDetail $detail;
    public final Long $itemId;
    /**
     * On every call $$changed is ORed with 1 before going through K, so 4 becomes 5, while
     * $$default is passed through unchanged.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * The last argument becomes kind; it does not change what invoke does, because every branch
     * makes the same call.
     */
    public ConfirmRedeemPageWrapper(RedemptionItemDetail redemptionItemDetail, Long l, int i, int i2, int i3) {
        this.kind = i3;
        this.$detail = redemptionItemDetail;
        this.$itemId = l;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                i = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                // Detail and item id may each be null and are passed on exactly as stored.
                ConfirmRedeemPageKt.ConfirmRedeemPage(this.$detail, this.$itemId, composer, i, this.$$default);
                return jq.v_2.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                i = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                ConfirmRedeemPageKt.ConfirmRedeemPage(this.$detail, this.$itemId, composer2, i, this.$$default);
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                i = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                ConfirmRedeemPageKt.ConfirmRedeemPage(this.$detail, this.$itemId, composer3, i, this.$$default);
                return jq.v_2.a;
        }
    }
}
