/*
 * Handles a tap on the redeem confirm button by branching on the current LoadingState of a shared
 * LoadableValue. While a request is running it does nothing. When the state is Ok it pops the
 * current navigator entry, passes Boolean.FALSE to onSuccess, and pushes a screen built from the
 * Ok state. Any other state launches a RedeemConfirmDialogKt task in scope, built with onError and
 * the item.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class LoadStateHandler implements xq.k {
    public final LoadableValue loadable;
    public final NavigatorController navigator;
    public final xq.k onSuccess;
    public final kotlinx.coroutines.b0_2 scope;
    public final xq.k onError;
    public final RedemptionItemDetail item;

    public LoadStateHandler(LoadableValue loadable, NavigatorController navigator, xq.k onSuccess, kotlinx.coroutines.b0_2 scope, xq.k onError,
            RedemptionItemDetail item) {
        this.loadable = loadable;
        this.navigator = navigator;
        this.onSuccess = onSuccess;
        this.scope = scope;
        this.onError = onError;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        // The state is read once into a local, so the Loading and Ok checks below both test the
        // same value.
        LoadingState state = loadable.getState();
        // Ignore taps while a request is still running
        if (!(state instanceof LoadingState.Loading)) {
            if (state instanceof LoadingState.Ok) {
                NavigatorController navController = this.navigator;
                // The pop runs before the push, so the new detail screen takes the place of the
                // current entry instead of stacking on top of it.
                NavigatorController.popSync$default(navController, null, null, 7);
                Boolean hidden = Boolean.FALSE;
                onSuccess.invoke(hidden);
                // The lambda gets the Ok state itself, so the pushed screen shows the result that
                // was just checked and not a later read.
                RedemptionDetailLambda content = new RedemptionDetailLambda((LoadingState.Ok) state, 0);
                NavigatorController.push$default(navController, null, null, new androidx.compose.runtime.internal.a_2(113823182, content, true),
                        63);
            } else {
                RedeemConfirmDialogKt$RedeemConfirmButton$1$1$1$2 task = new RedeemConfirmDialogKt$RedeemConfirmButton$1$1$1$2(onError,
                        item, null);
                kotlinx.coroutines.d0.w(scope, null, null, task, 3);
            }
        }
        return jq.v_2.a;
    }
}
