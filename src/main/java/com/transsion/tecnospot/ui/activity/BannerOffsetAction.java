/*
 * Computes a banner index from a BannerState. The page count minus the initial page is reduced by
 * count through BannerKt.floorMod, and the result is returned boxed as an Integer.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.ui.ask.AskPageKt;
import com.transsion.tecnospot.ui.widget.BannerKt;
import com.transsion.tecnospot.ui.widget.BannerState;

public final class BannerOffsetAction implements xq.a_2 {
    public final int variant;
    public final BannerState bannerState;
    public final int count;

    /**
     * Constructor arguments arrive as (bannerState, count, variant), not in field order; callers
     * must pass the variant last.
     */
    public BannerOffsetAction(BannerState bannerState, int count, int variant) {
        this.variant = variant;
        this.bannerState = bannerState;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        int count = this.count;
        BannerState state = this.bannerState;
        int index;
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 1:
                {
                    p2_2 local = AskPageKt.AskModelLocal;
                    index = BannerKt.floorMod(state.pageCount() - state.initialPage, count);
                    break;
                }
            case 0:
                index = BannerKt.floorMod(state.pageCount() - state.initialPage, count);
                break;
            default:
                index = BannerKt.floorMod(state.pageCount() - state.initialPage, count);
                break;
        }
        return index;
    }
}
