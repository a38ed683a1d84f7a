/*
 * Packs four small actions over one target in a Function0, picked by variant. Variant 0 pops a
 * Screen, 1 returns a List's size, 2 returns a value read from a pager state, and 3 pushes a fixed
 * composable onto a NavigatorController. Variants 1 and 2 return values, while 0 and 3 return
 * Unit.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CouponsActionLambda implements Function0 {
    public final int variant;
    public final Object target;

    public CouponsActionLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Always sets variant 3, which reaches the default branch and pushes onto this
     * NavigatorController.
     */
    public CouponsActionLambda(kotlinx.coroutines.b0_2 scope, NavigatorController target) {
        this.variant = 3;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Screen) this.target).pop(null);
                return Unit.INSTANCE;
            case 1:
                // Returns the size boxed as an Integer; an empty list gives 0.
                return ((List) this.target).size();
            case 2:
                // Reads e() from the pager state's d field; the value is returned as is.
                return ((androidx.compose.foundation.pager.h0_2) this.target).d.e();
            default:
                // Variant 3 and any value above it push the same fixed composable from
                // ComposableSingletons$CouponsPage2Kt.
                NavigatorController.push$default((NavigatorController) this.target, null, null, ComposableSingletons$CouponsPage2Kt.f90getLambda$6$main, 63);
                return Unit.INSTANCE;
        }
    }
}
