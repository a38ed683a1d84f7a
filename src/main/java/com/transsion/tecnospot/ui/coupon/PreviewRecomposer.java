/*
 * Re-invokes one of six composables with the stored string as their first argument and p_2.K(flags
 * | 1) as their changed flags. Kind 0 calls GetCouponPage, 1 StoreDetailView, 2 CartButton, 3
 * RedemptionExplanation, 4 ProductDetailPage, and any other kind SimpleImagePreviewDialog. Despite
 * its name, couponId holds whatever string the caller gives for the chosen composable.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.member.WidgetsKt;
import com.transsion.tecnospot.ui.point_mall.RedemptionItemDetailPageKt;
import com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt;
import com.transsion.tecnospot.ui.widget.SmallWidgetKt;

public final class PreviewRecomposer implements xq.n_2 {
    public final int kind;
    public final String couponId;
    public final int flags;

    public PreviewRecomposer(String value, int flags, int kind) {
        this.kind = kind;
        this.couponId = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        ((Integer) changedObject).intValue();
        String str = this.couponId;
        switch (i) {
            case 0:
                // With flags 0, the callee receives K(1).
                GetCouponPageKt.GetCouponPage(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 1:
                GetCouponPageKt.StoreDetailView(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 2:
                WidgetsKt.CartButton(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 3:
                RedemptionItemDetailPageKt.RedemptionExplanation(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 4:
                ProductDetailPageKt.ProductDetailPage(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            default:
                SmallWidgetKt.SimpleImagePreviewDialog(str, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
        }
        return jq.v_2.a;
    }
}
