/*
 * Turns a NestedScrollViewState into a scroll fraction each time it is invoked. The fraction is
 * the absolute offset divided by the max offset, and it is 0 when the max offset is 0, so no
 * division by zero occurs. The index selects a branch, but all three compute the same value.
 * PointMallHomeLambda wraps each instance into a remembered State.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

/** Fraction of the collapsible header that has been scrolled away, clamped to [0, 1]. */
public final class ScrollProgressSupplier implements xq.a_2 {
    public final int index;
    public final NestedScrollViewState state;

    public ScrollProgressSupplier(NestedScrollViewState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                NestedScrollViewState scrollState = this.state;
                // Worked example: offset −150 with max 300 gives 0.5, and offset −450 gives 1.5,
                // clamped to 1. Math.abs ignores the sign, so +150 also gives 0.5. A negative max
                // offset makes the ratio negative, and it is clamped to 0.
                return Float.valueOf(scrollState.getMaxOffset() != 0.0f ? Math.max(0.0f, Math.min(1.0f, Math.abs(scrollState.getOffset()) / scrollState.getMaxOffset())) : 0.0f);
            }
            case 1: {
                NestedScrollViewState scrollState = this.state;
                return Float.valueOf(scrollState.getMaxOffset() != 0.0f ? Math.max(0.0f, Math.min(1.0f, Math.abs(scrollState.getOffset()) / scrollState.getMaxOffset())) : 0.0f);
            }
            default: {
                NestedScrollViewState scrollState = this.state;
                return Float.valueOf(scrollState.getMaxOffset() != 0.0f ? Math.max(0.0f, Math.min(1.0f, Math.abs(scrollState.getOffset()) / scrollState.getMaxOffset())) : 0.0f);
            }
        }
    }
}
