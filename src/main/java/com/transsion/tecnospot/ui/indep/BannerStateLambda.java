/*
 * Zero-argument callback over a BannerStateV2, selected by kind. Kinds 0 and 1 both pass the
 * pager's d.e() value through toActualPage and return that result. Any other kind returns d.f()
 * unchanged.
 */
package com.transsion.tecnospot.ui.indep;

import com.transsion.tecnospot.ui.widget.BannerStateV2;

public final class BannerStateLambda implements xq.a_2 {
    public final int kind;
    public final BannerStateV2 state;

    public BannerStateLambda(BannerStateV2 bannerStateV2, int i) {
        this.kind = i;
        this.state = bannerStateV2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BannerStateV2 bannerStateV2 = this.state;
                return bannerStateV2.toActualPage(bannerStateV2.pagerState.d.e());
            case 1:
                BannerStateV2 bannerStateV22 = this.state;
                return bannerStateV22.toActualPage(bannerStateV22.pagerState.d.e());
            default:
                return this.state.pagerState.d.f();
        }
    }
}
