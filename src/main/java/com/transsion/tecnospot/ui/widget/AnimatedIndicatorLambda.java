/*
 * Holds one set of arguments for TabIndicatorKt.FancyAnimatedIndicator_atcj4H0 and repeats that
 * call each time invoke runs, passing the first invoke argument as the composer parameter. The
 * flag words come from the stored fields; the second invoke argument must be an Integer, but its
 * value is not used.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.material3.o3_2;

public final class AnimatedIndicatorLambda implements xq.n_2 {
    public final o3_2 tabState;
    public final int selectedIndex;
    public final boolean enabled;
    public final long indicatorColor;
    public final long borderColor;
    public final k2.f_2 offset;
    public final androidx.compose.animation.core.i_2 animationSpec;
    public final xq.k indicatorContent;
    public final int changedFlags;
    /**
     * Passed through as the final argument of the call without being altered.
     */
    public final int defaultFlags;

    public AnimatedIndicatorLambda(o3_2 tabState, int selectedIndex, boolean enabled, long indicatorColor, long borderColor, k2.f_2 offset, androidx.compose.animation.core.i_2 animationSpec, xq.k indicatorContent, int changedFlags, int defaultFlags) {
        this.tabState = tabState;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.indicatorColor = indicatorColor;
        this.borderColor = borderColor;
        this.offset = offset;
        this.animationSpec = animationSpec;
        this.indicatorContent = indicatorContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).intValue();
        // Bit 0 is set before p_2.K sees the flags, so 6 becomes 7 while 7 stays 7; defaultFlags
        // is forwarded unchanged.
        int changed = androidx.compose.runtime.p_2.K(changedFlags | 1);
        TabIndicatorKt.FancyAnimatedIndicator_atcj4H0(tabState, selectedIndex, enabled, indicatorColor, borderColor, offset, animationSpec, indicatorContent, composer, changed, defaultFlags);
        return jq.v_2.a;
    }
}
