/*
 * A zero-argument callback that launches one of two loading coroutines in the given scope. Which
 * coroutine it starts depends on the constructor that built it. The LoadableValue constructor sets
 * variant 0 and starts the confirm-redeem page task with the item id and that LoadableValue. The
 * order-detail constructor sets variant 1 and starts the order-detail task with the page model and
 * the id.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel;

public final class PageLoadAction implements xq.a_2 {
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final long itemId;
    /**
     * Typed as Object so that both constructors can store their different payloads here; invoke
     * casts it back according to variant.
     */
    public final Object state;

    public PageLoadAction(kotlinx.coroutines.b0_2 scope, long itemId, LoadableValue state) {
        variant = 0;
        this.scope = scope;
        this.itemId = itemId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // Variant 0 exists only through the first constructor, so this cast always matches the
            // LoadableValue stored there.
            case 0:
                {
                    LoadableValue loadable = (LoadableValue) this.state;
                    ConfirmRedeemPageKt$ConfirmRedeemPage$item$1$2$1$1 task = new ConfirmRedeemPageKt$ConfirmRedeemPage$item$1$2$1$1(itemId,
                            loadable, null);
                    kotlinx.coroutines.d0.w(scope, null, null, task, 3);
                    break;
                }
            // Any variant other than 0 lands here. Only the second constructor sets 1, so the cast
            // to RedemptionOrderDetailPageModel depends on that pairing.
            default:
                {
                    RedemptionOrderDetailPageModel model = (RedemptionOrderDetailPageModel) this.state;
                    RedemptionOrderDetailPage2Kt$RedemptionOrderDetailPage2$1$3$1$1 task = new RedemptionOrderDetailPage2Kt$RedemptionOrderDetailPage2$1$3$1$1(model,
                            itemId, null);
                    kotlinx.coroutines.d0.w(scope, null, null, task, 3);
                    break;
                }
        }
        return jq.v_2.a;
    }

    public PageLoadAction(kotlinx.coroutines.b0_2 scope, RedemptionOrderDetailPageModel state, long itemId) {
        variant = 1;
        this.scope = scope;
        this.state = state;
        this.itemId = itemId;
    }
}
