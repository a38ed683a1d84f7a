/*
 * Supplies a value read from a BannerState each time it is invoked, with $signature choosing which
 * one. Signature 0 gives a page offset from BannerKt.floorMod; any other signature gives the
 * result of pageState.d.f().
 */
package com.transsion.tecnospot.ui.widget;

import kotlin.jvm.functions.Function0;

public final class BannerValueProvider implements Function0 {
    public final BannerState state;
    public final int $signature;

    public BannerValueProvider(final BannerState bannerState, final int n2) {
        this.$signature = n2;
        this.state = bannerState;
    }

    @Override
    public final Object invoke() {
        switch (this.$signature) {
            case 0: {
                BannerState bannerState = this.state;
                // The current page minus initialPage is passed to BannerKt.floorMod together with
                // 5. For example, current page 12 with initialPage 5 passes 7 and 5.
                return BannerKt.floorMod(bannerState.getCurrentPage() - bannerState.initialPage, 5);
            }
            default:
                return this.state.pageState.d.f();
        }
    }
}
