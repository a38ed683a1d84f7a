/*
 * Composable callback that picks its target by variant. Variant 0 calls RedeemConfirmDialog with
 * an item detail and an xq.k, 1 calls InfoRow with two strings, and any other value calls
 * QrCodeDialog with an order and an xq.a_2. first and second are untyped, so their runtime types
 * must match the variant or the casts throw ClassCastException.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.model.RedemptionOrder;

public final class RedemptionDialogLambda implements xq.n_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * No types are checked here, so the caller must pick the variant and the argument types
     * together.
     */
    public RedemptionDialogLambda(Object first, Object second, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // xq.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object first = this.first;
        Object second = this.second;
        int flags = this.flags;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Each branch passes flags | 1 to p_2.K: flags 0 becomes 1, and 6 becomes 7.
                RedeemConfirmDialogKt.RedeemConfirmDialog((RedemptionItemDetail) first, (xq.k) second, composer, androidx.compose.runtime.p_2.K(flags | 1));
                return jq.v_2.a;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RedemptionOrderDetailPageKt.InfoRow((String) first, (String) second, composer2, androidx.compose.runtime.p_2.K(flags | 1));
                return jq.v_2.a;
            // Variant 2, and any value other than 0 or 1, goes to the QR code dialog.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RedemptionOrderDetailPageKt.QrCodeDialog((RedemptionOrder) first, (xq.a_2) second, composer3, androidx.compose.runtime.p_2.K(flags | 1));
                return jq.v_2.a;
        }
    }
}
