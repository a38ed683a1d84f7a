/*
 * Captures every argument of one BannerKt.BannerV2_UR9CgXA call so the same call can be replayed
 * later against whatever composer is supplied. The two-argument invoke unboxes its Integer and
 * hands off to the typed invoke. That method forwards the stored fields unchanged, except that bit
 * 1 is ORed into $$changed before it passes through p_2.K; $$changed1 goes through as is.
 */
package com.transsion.tecnospot.ui.widget;

public final class BannerV2Content implements xq.n_2 {
    public final androidx.compose.ui.o_2 $modifier;
    public final androidx.compose.foundation.layout.b2_2 $contentPadding;
    public final float $itemSpacing;
    public final boolean $isAutoPlay;
    public final int $loopInterval;
    public final BannerStateV2 $bannerState;
    public final androidx.compose.ui.d_2 $verticalAlignment;
    public final xq.p_2 $content;
    public final int $$changed;
    public final int $$changed1;

    public BannerV2Content(androidx.compose.ui.o_2 $modifier2, androidx.compose.foundation.layout.b2_2 $contentPadding2, float $itemSpacing2, boolean $isAutoPlay2, int $loopInterval2, BannerStateV2 $bannerState2, androidx.compose.ui.d_2 $verticalAlignment2, xq.p_2 $content2, int $$changed2, int $$changed12) {
        this.$modifier = $modifier2;
        this.$contentPadding = $contentPadding2;
        this.$itemSpacing = $itemSpacing2;
        this.$isAutoPlay = $isAutoPlay2;
        this.$loopInterval = $loopInterval2;
        this.$bannerState = $bannerState2;
        this.$verticalAlignment = $verticalAlignment2;
        this.$content = $content2;
        this.$$changed = $$changed2;
        this.$$changed1 = $$changed12;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a j_2 and p2 an Integer, or the cast throws ClassCastException. A null p2
        // throws NullPointerException when it is unboxed.
        invoke((androidx.compose.runtime.j_2) p1, ((Integer) p2).intValue());
        return jq.v_2.a;
    }

    public final void invoke(androidx.compose.runtime.j_2 $composer, int $force) {
        BannerKt.BannerV2_UR9CgXA(this.$modifier, this.$contentPadding, this.$itemSpacing, this.$isAutoPlay, this.$loopInterval, this.$bannerState, this.$verticalAlignment, this.$content, $composer, androidx.compose.runtime.p_2.K(this.$$changed | 1), this.$$changed1);
    }
}
