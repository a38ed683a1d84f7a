package net.calnevio.store.statistics;

import common.app.core.page.PageNameProvider;

/**
 * The page an ad or a statistics event belongs to: the name a page gives itself, else its class's
 * simple name.
 */
public final class InterstitialAd {

    private InterstitialAd() {
    }

    public static String getPageName(Object owner) {
        if (owner instanceof PageNameProvider) {
            String name = ((PageNameProvider) owner).getPageName();
            if (name != null) {
                return name;
            }
        }
        return owner.getClass().getSimpleName();
    }
}
