/*
 * Stores the arguments of TabIndicatorKt.FancyAnimatedIndicator_b116J1Y and repeats that call on
 * each invoke. This is the overload that takes pagerState where AnimatedIndicatorLambda passes
 * selectedIndex and animationSpec.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.material3.o3_2;

public final class FancyIndicatorLambda implements xq.n_2 {
    public final o3_2 tabState;
    /**
     * Occupies the slot where AnimatedIndicatorLambda passes selectedIndex; it is only forwarded,
     * never read here.
     */
    public final androidx.compose.foundation.pager.h0_2 pagerState;
    public final boolean enabled;
    public final long indicatorColor;
    public final long borderColor;
    public final k2.f_2 offset;
    public final xq.k indicatorContent;
    public final int changedFlags;
    public final int defaultFlags;

    public FancyIndicatorLambda(o3_2 tabState, androidx.compose.foundation.pager.h0_2 pagerState, boolean enabled, long indicatorColor, long borderColor, k2.f_2 offset, xq.k indicatorContent, int changedFlags, int defaultFlags) {
        this.tabState = tabState;
        this.pagerState = pagerState;
        this.enabled = enabled;
        this.indicatorColor = indicatorColor;
        this.borderColor = borderColor;
        this.offset = offset;
        this.indicatorContent = indicatorContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).intValue();
        // Bit 0 is ORed in before p_2.K, so flags 0 become 1; defaultFlags is forwarded as stored.
        int changed = androidx.compose.runtime.p_2.K(changedFlags | 1);
        TabIndicatorKt.FancyAnimatedIndicator_b116J1Y(tabState, pagerState, enabled, indicatorColor, borderColor, offset, indicatorContent, composer, changed, this.defaultFlags);
        return jq.v_2.a;
    }
}
