/*
 * Serves two roles picked by mode. Mode 0 passes a Float to the scroll state's consumeScroll and
 * returns its result. Any other mode reads the value from an animation object's e() and writes it
 * into the state's offset.
 */
package com.transsion.tecnospot.ui.widget;

public final class NestedScrollFlingHandler implements xq.k {
    public final int mode;
    public final NestedScrollViewState $scrollState;

    public NestedScrollFlingHandler(NestedScrollViewState $scrollState2, int i) {
        this.mode = i;
        this.$scrollState = $scrollState2;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                return this.$scrollState.consumeScroll((Float) p1);
            default:
                invoke((androidx.compose.animation.core.b) p1);
                return jq.v_2.a;
        }
    }

    public final void invoke(androidx.compose.animation.core.b $this$animateTo) {
        float floatValue = ((Number) $this$animateTo.e()).floatValue();
        ((androidx.compose.runtime.g2_2) this.$scrollState.offset).i(floatValue);
    }
}
