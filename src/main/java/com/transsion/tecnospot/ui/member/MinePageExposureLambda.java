/*
 * Shares one mutable ref between two callbacks. Kind 0 puts a fresh DynamiteExposureDuration into
 * the ref, and any other kind logs "tspot_common_leave" with a MinePageBundleCallback over that
 * same ref. This way the leave event works with whichever duration object kind 0 stored last.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.DynamiteExposureDuration;
import com.transsion.tecnospot.model.DynamiteUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MinePageExposureLambda implements Function0 {
    public final int kind;
    public final MinePageV2Kt$MinePageV2Inner$MutableRef ref;

    public MinePageExposureLambda(MinePageV2Kt$MinePageV2Inner$MutableRef minePageV2Kt$MinePageV2Inner$MutableRef, int i) {
        this.kind = i;
        this.ref = minePageV2Kt$MinePageV2Inner$MutableRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.ref.value = new DynamiteExposureDuration();
                return Unit.INSTANCE;
            default:
                DynamiteUtilKt.logEvent("tspot_common_leave", new MinePageBundleCallback(this.ref, 0));
                return Unit.INSTANCE;
        }
    }
}
