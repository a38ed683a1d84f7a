/*
 * Gives three small state callbacks picked by kind, each reading or changing the one receiver
 * object. Kind 0 returns a scroll ratio, kind 1 returns a 0-or-1 flag, and any other kind flips a
 * boolean state.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.foundation.x1_2;

import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberPageStateLambda implements Function0 {
    public final int kind;
    public final Object receiver;

    public MemberPageStateLambda(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.z0_2 mutableState;
        switch (this.kind) {
            case 0:
                NestedScrollViewState state = (NestedScrollViewState) this.receiver;
                // scroll progress clamped to [0, 1]; 0 when there is no scroll range
                return Float.valueOf(state.getMaxOffset() != 0.0f
                        ? Math.max(0.0f, Math.min(1.0f, Math.abs(state.getOffset()) / state.getMaxOffset()))
                        : 0.0f);
            case 1:
                // Returns exactly 1 when g() is positive and 0 otherwise, with nothing in between.
                return Float.valueOf(((x1_2) this.receiver).g() > 0.0f ? 1.0f : 0.0f);
            default:
                mutableState = (androidx.compose.runtime.z0_2) this.receiver;
                // The state must hold a non-null Boolean, or the cast and unboxing fail.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
