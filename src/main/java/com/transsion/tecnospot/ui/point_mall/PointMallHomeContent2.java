/*
 * Draws a single redemption item card with a stored modifier, item and click callback, choosing
 * the card version by kind. Kind 0 uses PointMallHomePage2Kt.RedemptionItemCard, and other kinds
 * use PointMallHomePageKt.RedemptionItemCard.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionItem;

public final class PointMallHomeContent2 implements xq.n_2 {
    public final int kind;
    public final androidx.compose.ui.o_2 $modifier;
    public final RedemptionItem $item;
    public final xq.k $onClick;

    /**
     * The fourth argument is accepted but not stored; only the fifth sets kind.
     */
    public PointMallHomeContent2(androidx.compose.ui.o_2 modifier, RedemptionItem redemptionItem, xq.k onClick, int i, int i2) {
        this.kind = i2;
        this.$modifier = modifier;
        this.$item = redemptionItem;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                PointMallHomePage2Kt.RedemptionItemCard(this.$modifier, this.$item, this.$onClick, composer, androidx.compose.runtime.p_2.K(1));
                break;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).getClass();
                PointMallHomePageKt.RedemptionItemCard(this.$modifier, this.$item, this.$onClick, composer2, androidx.compose.runtime.p_2.K(1));
                break;
        }
        return jq.v_2.a;
    }
}
