/*
 * Composable callback that draws RedeemConfirmDialogKt.RedeemConfirmButton from the captured
 * insets, item detail, loadable value and confirm callback. All four variant branches make the
 * identical call with identical arguments, so the variant value never changes the output. The
 * composer comes from the first argument. The second argument, an Integer, is unboxed and then
 * ignored.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.k2_2;
import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.RedemptionItemDetail;

public final class RedeemConfirmButtonLambda implements xq.n_2 {
    public final int variant;
    public final k2_2 insets;
    public final RedemptionItemDetail detail;
    public final LoadableValue loadable;
    public final xq.k onConfirm;
    public final int flags;

    /**
     * flags is stored once and reused, with bit 0 set, on every invoke.
     */
    public RedeemConfirmButtonLambda(k2_2 insets, RedemptionItemDetail redemptionItemDetail, LoadableValue loadableValue, xq.k onConfirm, int flags, int variant) {
        this.variant = variant;
        this.insets = insets;
        this.detail = redemptionItemDetail;
        this.loadable = loadableValue;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override // xq.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        RedemptionItemDetail redemptionItemDetail = this.detail;
        LoadableValue loadableValue = this.loadable;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // flags | 1 forces bit 0 on before p_2.K sees it: flags 4 becomes 5, and 5 stays
                // 5.
                RedeemConfirmDialogKt.RedeemConfirmButton(this.insets, redemptionItemDetail, loadableValue, this.onConfirm, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RedeemConfirmDialogKt.RedeemConfirmButton(this.insets, redemptionItemDetail, loadableValue, this.onConfirm, composer2, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RedeemConfirmDialogKt.RedeemConfirmButton(this.insets, redemptionItemDetail, loadableValue, this.onConfirm, composer3, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The default branch covers variant 3 and any value outside 0 to 2, so every such
                // value still draws the same button.
                RedeemConfirmDialogKt.RedeemConfirmButton(this.insets, redemptionItemDetail, loadableValue, this.onConfirm, composer4, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
        }
    }
}
