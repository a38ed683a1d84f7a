/*
 * Holds a redemption item detail and, through invoke, draws one of two screens with it, depending
 * on which constructor built it. Kind 0 calls ConfirmRedeemPageKt.ItemSummary with the detail.
 * Kind 1 calls ConfirmRedeemPage with only the detail's productId. The composer arrives as the
 * first argument and an Integer as the second.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItemDetail;

public final class ConfirmRedeemPageContent2 implements xq.n_2 {
    public final int kind;
    public final RedemptionItemDetail $detail;

    /**
     * The one-argument form selects kind 1, the branch that opens the confirm page;
     * RedemptionActionHandler kind 2 builds it this way.
     */
    public ConfirmRedeemPageContent2(RedemptionItemDetail redemptionItemDetail) {
        this.kind = 1;
        this.$detail = redemptionItemDetail;
    }

    /**
     * The int argument is ignored; this form always selects kind 0.
     */
    public ConfirmRedeemPageContent2(RedemptionItemDetail redemptionItemDetail, int i) {
        this.kind = 0;
        this.$detail = redemptionItemDetail;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                // Passes the value K returns for 1, not the Integer received.
                ConfirmRedeemPageKt.ItemSummary(this.$detail, composer, androidx.compose.runtime.p_2.K(1));
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer2;
                // Only this branch checks the Integer: U gets its low bit and whether its two low
                // bits differ from 2 (false for 2, true for 3); when U returns false, X runs and
                // the page is not drawn.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    // Passes null for the detail, the productId as the item id, and 0 and 1 as the
                    // trailing ints.
                    ConfirmRedeemPageKt.ConfirmRedeemPage(null, this.$detail.productId, composer2, 0, 1);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
        }
    }
}
