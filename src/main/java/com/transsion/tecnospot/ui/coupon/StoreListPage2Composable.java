/*
 * Renders StoreListPage2 over the stored model with false as its second argument when Compose
 * invokes this Function2. The two variants differ only in the last two ints passed to
 * StoreListPage2. In both, the low bits of the changed Integer decide between drawing and calling
 * X.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Kt;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreListPage2Composable implements Function2 {
    public final int variant;
    public final StoreListPage2Model model;

    public StoreListPage2Composable(StoreListPage2Model model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        // Variant 0 passes 0 and 2 as the trailing ints; any other value passes 48 and 0.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.g0_2 composer2 = (androidx.compose.runtime.g0_2) composer;
                if (composer2.U(changed & 1, (changed & 3) != 2)) {
                    // The composer is passed on as the j_2 it arrived as, not as the g0_2 cast
                    // used for U.
                    StoreListPage2Kt.StoreListPage2(this.model, false, composer, 0, 2);
                } else {
                    composer2.X();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.g0_2 composer4 = (androidx.compose.runtime.g0_2) composer;
                if (composer4.U(changed & 1, (changed & 3) != 2)) {
                    StoreListPage2Kt.StoreListPage2(this.model, false, composer, 48, 0);
                } else {
                    composer4.X();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
