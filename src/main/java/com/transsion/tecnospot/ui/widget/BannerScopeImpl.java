/*
 * Package-private BannerScope that only keeps the BannerState given to its constructor.
 */
package com.transsion.tecnospot.ui.widget;

final class BannerScopeImpl implements BannerScope {
    public final BannerState state;

    public BannerScopeImpl(BannerState state) {
        this.state = state;
    }
}
