/*
 * Click handler for a post item button: invoke() first sets clickedState to true, then builds a
 * WidgetKt$PostItemViewButton$1$1$1 from the onClick content, clickedState, the enabled flag and
 * resultState, and hands it to d0.w with the stored scope.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.runtime.MutableState;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class PostItemClickAction implements xq.a_2 {

    public final MutableState clickedState;
    public final CoroutineScope scope;
    public final xq.n_2 content;
    public final boolean enabled;
    public final MutableState resultState;

    public PostItemClickAction(MutableState isClicked, CoroutineScope scope, xq.n_2 onClick, boolean enabled, MutableState state) {
        this.clickedState = isClicked;
        this.scope = scope;
        this.content = onClick;
        this.enabled = enabled;
        this.resultState = state;
    }

    @Override
    public final Object invoke() {
        Boolean clicked = Boolean.TRUE;
        MutableState mutableState = this.clickedState;
        // Set before d0.w is called, so the state already reads true when the block is handed off.
        mutableState.setValue(clicked);
        WidgetKt$PostItemViewButton$1$1$1 block =
                new WidgetKt$PostItemViewButton$1$1$1(this.content, mutableState, this.enabled, this.resultState, null);
        d0.w(this.scope, null, null, block, 3);
        return v_2.a;
    }
}
