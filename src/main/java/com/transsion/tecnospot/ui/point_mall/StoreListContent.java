/*
 * Draws StoreListPage2 for a stored store-list model, gated by the Integer that comes with the
 * composer. Both kinds pass the model and false. They differ only in the trailing ints: 0 and 2
 * for kind 0, and 48 and 0 for other kinds. RedemptionActionHandler builds kind 1 when it pushes
 * the store list.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.product_mall.StoreListPage2Kt;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;

public final class StoreListContent implements xq.n_2 {
    public final int kind;
    public final StoreListPage2Model $model;

    public StoreListContent(StoreListPage2Model storeListPage2Model, int i) {
        this.kind = i;
        this.$model = storeListPage2Model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // U gets the Integer's low bit and whether its two low bits differ from 2; a false
                // result calls X, and the list is not drawn.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    StoreListPage2Kt.StoreListPage2(this.$model, false, composer, 0, 2);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                int intValue2 = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Same gate as kind 0; only the trailing ints passed to StoreListPage2 differ.
                    StoreListPage2Kt.StoreListPage2(this.$model, false, composer2, 48, 0);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
