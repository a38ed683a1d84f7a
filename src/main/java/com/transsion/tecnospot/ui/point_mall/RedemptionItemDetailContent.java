/*
 * Draws one of three item-detail sections for a stored detail and flags value, selected by kind.
 * Kind 0 calls ConfirmRedeemPageKt.ConfirmRedeemPageInner, kind 1 calls
 * RedemptionItemDetailPageKt.Top, and any other value calls GuideView.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItemDetail;

public final class RedemptionItemDetailContent implements xq.n_2 {
    public final int kind;
    public final RedemptionItemDetail detail;
    public final int changedFlags;

    /**
     * The second argument is the changed-flags value and the third is kind.
     */
    public RedemptionItemDetailContent(RedemptionItemDetail redemptionItemDetail, int i, int i2) {
        this.kind = i2;
        this.detail = redemptionItemDetail;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Each branch ORs 1 into changedFlags before K, so 2 becomes 3.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
                ConfirmRedeemPageKt.ConfirmRedeemPageInner(this.detail, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
                RedemptionItemDetailPageKt.Top(this.detail, composer, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
                RedemptionItemDetailPageKt.GuideView(this.detail, composer, updateChangedFlags3);
                break;
        }
        return jq.v_2.a;
    }
}
