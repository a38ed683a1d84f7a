/*
 * Applies the same pop condition as DeferredActionRunner kind 1, shaped as a one-argument
 * callback; its argument is cast to j2.a_2 and plays no part in the decision.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.widget.Screen;

/**
 * If active and the state holds true, pops the screen unless it is already popping.
 */
public final class ScreenCloseEffect implements xq.k {
    public final boolean isActive;
    public final Screen screen;
    public final androidx.compose.runtime.z0_2 visibleState;

    public ScreenCloseEffect(boolean isActive, Screen screen, androidx.compose.runtime.z0_2 visibleState) {
        this.isActive = isActive;
        this.screen = screen;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object offset) {
        j2.a_2 offsetValue = (j2.a_2) offset;
        // The state is read on each call, so the decision uses its value at that moment rather
        // than at construction.
        if (((Boolean) visibleState.getValue()).booleanValue()) {
            if (isActive && !screen.isAnimatingPop()) {
                screen.pop(null);
            }
        }
        return jq.v_2.a;
    }
}
