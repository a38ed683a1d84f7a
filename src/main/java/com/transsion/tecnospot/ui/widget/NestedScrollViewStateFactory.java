package com.transsion.tecnospot.ui.widget;

public final class NestedScrollViewStateFactory implements xq.a_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.runtime.z0_2 offsetState;
    public final androidx.compose.runtime.z0_2 velocityState;

    public NestedScrollViewStateFactory(kotlinx.coroutines.b0_2 scope2, androidx.compose.runtime.z0_2 offsetState2, androidx.compose.runtime.z0_2 velocityState2) {
        this.scope = scope2;
        this.offsetState = offsetState2;
        this.velocityState = velocityState2;
    }

    @Override
    public final Object invoke() {
        // Both start values are 0, so every call builds a fresh state
        // around the same scope and the same two holders.
        return new NestedScrollViewState(this.scope, this.offsetState, this.velocityState, 0.0f, 0.0f);
    }
}
