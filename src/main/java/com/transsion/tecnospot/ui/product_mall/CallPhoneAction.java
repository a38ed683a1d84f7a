/*
 * Opens a phone link through SpecialUtil when invoked, and returns Kotlin's Unit so it can serve
 * as a no-argument Function0 callback.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.content.Context;

import com.transsion.tecnospot.model.SpecialUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallPhoneAction implements Function0 {
    public final Context context;
    public final String phoneNumber;
    /**
     * Picks the branch in invoke: 0 runs kind0 and any other value runs kind1. Both branches build
     * and open the same link.
     */
    public final int kind;

    public CallPhoneAction(Context context, String phoneNumber, int kind) {
        this.kind = kind;
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    private final Object kind0() {
        // The link is the number with a prefix, so "12345" becomes "tel:12345". The number is used
        // as given, with no trimming or checks.
        SpecialUtil.Companion.openExternalLink(this.context, "tel:".concat(this.phoneNumber), null);
        return Unit.INSTANCE;
    }

    private final Object kind1() {
        SpecialUtil.Companion.openExternalLink(this.context, "tel:".concat(this.phoneNumber), null);
        return Unit.INSTANCE;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return kind0();
            default:
                return kind1();
        }
    }
}
