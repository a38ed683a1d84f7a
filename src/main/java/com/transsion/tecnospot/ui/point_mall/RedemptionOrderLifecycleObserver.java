/*
 * Watches lifecycle events for an order detail page model and acts only on ON_RESUME. On resume it
 * creates a reload coroutine body for the stored model and orderId and starts it in the stored
 * scope through kotlinx.coroutines.d0.w. Every other event goes to the default branch and does
 * nothing.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.lifecycle.Lifecycle;

import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel;

public final class RedemptionOrderLifecycleObserver implements androidx.lifecycle.s_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final RedemptionOrderDetailPageModel model;
    public final long orderId;

    public RedemptionOrderLifecycleObserver(kotlinx.coroutines.b0_2 scope, RedemptionOrderDetailPageModel model,
            long orderId) {
        this.scope = scope;
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    public final void h(androidx.lifecycle.u_2 owner, Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                {
                    // Reload the order each time the page resumes
                    RedemptionOrderDetailPageKt$RedemptionOrderDetailPage$2$1$lifeCycleObserver$1$1 reload = new RedemptionOrderDetailPageKt$RedemptionOrderDetailPage$2$1$lifeCycleObserver$1$1(model,
                            orderId, null);
                    // A new body is built and started on every resume, so each resume issues its
                    // own reload.
                    kotlinx.coroutines.d0.w(scope, null, null, reload, 3);
                    break;
                }
            default:
                break;
        }
    }
}
