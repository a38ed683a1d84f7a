/*
 * Acts on an event by checking the current state of a LoadableValue: while it is Loading nothing
 * happens, when it is Ok the onOk callback runs, and in any other state onError and the message
 * are passed to kotlinx.coroutines.d0.w on the scope.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;

public final class LoadingStateHandler implements xq.k {
    public final kotlinx.coroutines.b0_2 scope;
    public final LoadableValue value;
    public final String message;
    public final xq.a_2 onOk;
    public final xq.k onError;

    public LoadingStateHandler(LoadableValue value, xq.a_2 onOk, kotlinx.coroutines.b0_2 scope, xq.k onError, String message) {
        this.value = value;
        this.onOk = onOk;
        this.scope = scope;
        this.onError = onError;
        this.message = message;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument p1 is not consulted; the outcome rests only on the value's state at the
        // moment of the call.
        LoadingState state = value.getState();
        boolean loading = state instanceof LoadingState.Loading;
        jq.v_2 unit = jq.v_2.a;
        if (loading) {
            return unit;
        }
        if (state instanceof LoadingState.Ok) {
            onOk.invoke();
            return unit;
        }
        kotlinx.coroutines.d0.w(scope, null, null, new BookProductConfirmDialogKt$ConfirmButton$1$1$1$1(onError, message, null), 3);
        return unit;
    }
}
