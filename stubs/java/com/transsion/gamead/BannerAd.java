/*
 * Stand-in for the game ad SDK's rewarded ad, an ad network that is not rebuilt here: it is made
 * for its activity and never loads or shows an ad.
 */
package com.transsion.gamead;

import androidx.fragment.app.FragmentActivity;

public class BannerAd {

    public BannerAd(FragmentActivity activity, BannerAdListener listener) {
    }
}
