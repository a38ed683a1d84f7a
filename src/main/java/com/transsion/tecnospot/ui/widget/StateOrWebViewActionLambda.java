/*
 * Performs one of three actions on target, cast according to kind: kind 0 reads a text field
 * state, kind 1 calls c() on a compose web view type, and any other kind calls d() on another web
 * view type. A target of the wrong type for its kind throws ClassCastException.
 */
package com.transsion.tecnospot.ui.widget;

import kotlin.Pair;

public final class StateOrWebViewActionLambda implements xq.a_2 {
    public final int kind;
    public final Object target;

    public StateOrWebViewActionLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SourceObservableTextFieldState sourceObservableTextFieldState = (SourceObservableTextFieldState) this.target;
                Long lastChangeTime = ((Number) ((androidx.compose.runtime.l2_2) sourceObservableTextFieldState.get_lastChangeTime()).getValue()).longValue();
                String text = sourceObservableTextFieldState.textFieldState.d().c.toString();
                // Returns a Pair of the last change time from get_lastChangeTime and the current
                // text, taken from textFieldState.d().c as a String.
                return new Pair<>(lastChangeTime, text);
            case 1:
                ((com.quanonia.composewebview.d0) this.target).c();
                return jq.v_2.a;
            default:
                ((com.multiplatform.webview.web.f0_2) this.target).d();
                return jq.v_2.a;
        }
    }
}
