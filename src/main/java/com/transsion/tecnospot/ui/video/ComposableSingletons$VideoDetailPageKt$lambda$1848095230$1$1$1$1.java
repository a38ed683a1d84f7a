/*
 * Pointer-input handler that wraps the stored action in a kind-0 CallbackInvoker and passes it to
 * q1_2.e with the scope and continuation. If that call returns
 * CoroutineSingletons.COROUTINE_SUSPENDED, the marker is passed back up so the suspended coroutine
 * can resume later; any other result is replaced by jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.foundation.gestures.q1_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

final class ComposableSingletons$VideoDetailPageKt$lambda$1848095230$1$1$1$1 implements PointerInputEventHandler {
    public final xq.a_2 action;

    public ComposableSingletons$VideoDetailPageKt$lambda$1848095230$1$1$1$1(xq.a_2 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(
            PointerInputScope scope,
            nq.b continuation) {
        Object result;
        result = q1_2.e(scope, new CallbackInvoker(0, action), continuation, 7);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return jq.v_2.a;
    }
}
