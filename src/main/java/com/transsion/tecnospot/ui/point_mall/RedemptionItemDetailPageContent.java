/*
 * Opens the redemption item detail page for a stored item's productId when invoked with a composer
 * and an Integer. Both kind branches run the same code. U gets the Integer's low bit and whether
 * its two low bits differ from 2. The page is drawn only when U returns true; otherwise X is
 * called.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItem;

public final class RedemptionItemDetailPageContent implements xq.n_2 {
    public final int kind;
    public final RedemptionItem $item;

    /**
     * Kind is stored but has no effect, since both branches match; the item must be non-null,
     * because its productId is read when the page is drawn.
     */
    public RedemptionItemDetailPageContent(RedemptionItem redemptionItem, int i) {
        this.kind = i;
        this.$item = redemptionItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    // Only the item's productId reaches the page, with 0 as the flags value; the
                    // rest of the item is not passed.
                    RedemptionItemDetailPageKt.RedemptionItemDetailPage(this.$item.productId, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                int intValue2 = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    RedemptionItemDetailPageKt.RedemptionItemDetailPage(this.$item.productId, composer2, 0);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
