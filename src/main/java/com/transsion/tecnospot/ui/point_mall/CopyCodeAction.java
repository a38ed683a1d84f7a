/*
 * Zero-argument callback that copies the stored code string to the clipboard under the label
 * "code" through AndroidUtil, then returns Unit.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import com.transsion.tecnospot.model.AndroidUtil;

public final class CopyCodeAction implements xq.a_2 {
    public final int variant;
    public final Context context;
    public final String code;

    public CopyCodeAction(Context context, String code, int i) {
        this.variant = i;
        this.context = context;
        this.code = code;
    }

    @Override // xq.a_2
    public final Object invoke() {
        // Both branches make the same call, so variant changes nothing; a null or empty code is
        // passed on to copyToClipboard unchanged.
        switch (this.variant) {
            case 0:
                AndroidUtil.Companion companion = AndroidUtil.instance;
                AndroidUtil.Companion.copyToClipboard(this.context, "code", this.code);
                return jq.v_2.a;
            default:
                AndroidUtil.Companion companion2 = AndroidUtil.instance;
                AndroidUtil.Companion.copyToClipboard(this.context, "code", this.code);
                return jq.v_2.a;
        }
    }
}
