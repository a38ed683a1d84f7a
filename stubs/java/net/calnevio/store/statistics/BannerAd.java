/*
 * Stand-in for the game store's banner ads, an ad service that is not rebuilt here: no banner is
 * ever placed on a page, so a page that goes has none to take down.
 */
package net.calnevio.store.statistics;

public final class BannerAd {

    private BannerAd() {
    }

    public static void remove(Object page) {
    }
}
