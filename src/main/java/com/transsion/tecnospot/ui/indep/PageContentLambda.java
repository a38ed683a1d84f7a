/*
 * A callback taking a Compose Composer that draws a page for one stored long key. Each call
 * unboxes the changed argument without using it. It always forwards changedFlags, with its low bit
 * set, through p_2.K.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import base.UnitValue;
import com.transsion.tecnospot.ui.others.TopicDetailPageKt;
import com.transsion.tecnospot.ui.others.UserProfilePageKt;
import com.transsion.tecnospot.ui.point_mall.RedemptionItemDetailPageKt;
import com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailPage2Kt;
import com.transsion.tecnospot.ui.point_mall.RedemptionOrderDetailPageKt;

public final class PageContentLambda implements functions.BinaryFunction {
    public final int changedFlags;
    public final long itemKey;
    public final int kind;

    public PageContentLambda(int changedFlags, int kind, long itemKey) {
        this.kind = kind;
        this.itemKey = itemKey;
        this.changedFlags = changedFlags;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Setting bit 0 before p_2.K means a changedFlags of 4 is sent as 5, while 5 stays 5;
        // every branch gets this same value.
        int updatedFlags = androidx.compose.runtime.p_2.K(this.changedFlags | 1);
        // kind selects which detail page is shown for the item key
        switch (this.kind) {
            // Kinds 0 and 1 make the same ProductDetailPage call.
            case 0:
                ProductDetailPageKt.ProductDetailPage(this.itemKey, composer, updatedFlags);
                break;
            case 1:
                ProductDetailPageKt.ProductDetailPage(this.itemKey, composer, updatedFlags);
                break;
            case 2:
                TopicDetailPageKt.TopicDetailPage(this.itemKey, composer, updatedFlags);
                break;
            case 3:
                UserProfilePageKt.UserProfilePage(this.itemKey, composer, updatedFlags);
                break;
            // Kind 4 calls RedemptionItemDetailPageInner and kind 5 calls the outer
            // RedemptionItemDetailPage, both with the same key.
            case 4:
                RedemptionItemDetailPageKt.RedemptionItemDetailPageInner(this.itemKey, composer, updatedFlags);
                break;
            case 5:
                RedemptionItemDetailPageKt.RedemptionItemDetailPage(this.itemKey, composer, updatedFlags);
                break;
            case 6:
                RedemptionOrderDetailPage2Kt.RedemptionOrderDetailPage2(this.itemKey, composer, updatedFlags);
                break;
            // Any kind other than 0 to 6, negative values included, falls through to
            // RedemptionOrderDetailPage.
            default:
                RedemptionOrderDetailPageKt.RedemptionOrderDetailPage(this.itemKey, composer, updatedFlags);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
