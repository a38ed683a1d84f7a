/*
 * Computes an Integer from a banner's pager state each time it is invoked, with the path chosen by
 * type. Types 0 and 2 pass the result of d.e() through the banner's toActualPage, while type 1 and
 * all other types box d.f() as it stands.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.BannerStateV2;

import kotlin.jvm.functions.Function0;

public final class BannerStateAction implements Function0 {

    public final int type;
    public final BannerStateV2 banner;

    public BannerStateAction(BannerStateV2 bannerStateV2, int type) {
        this.type = type;
        this.banner = bannerStateV2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                BannerStateV2 bannerStateV2 = this.banner;
                // The pager state is read at call time, not in the constructor, so each result
                // follows the banner's state when invoke runs.
                return Integer.valueOf(bannerStateV2.toActualPage(bannerStateV2.pagerState.d.e()));
            case 1:
                return Integer.valueOf(this.banner.pagerState.d.f());
            case 2:
                BannerStateV2 bannerStateV22 = this.banner;
                return Integer.valueOf(bannerStateV22.toActualPage(bannerStateV22.pagerState.d.e()));
            default:
                return Integer.valueOf(this.banner.pagerState.d.f());
        }
    }
}
