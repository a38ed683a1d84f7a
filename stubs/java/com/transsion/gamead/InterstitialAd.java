/*
 * Stand-in for the game ad SDK's interstitial ad, an ad network that is not rebuilt here: it is
 * made for its activity and never loads or shows an ad.
 */
package com.transsion.gamead;

import androidx.fragment.app.FragmentActivity;

public class InterstitialAd {

    public InterstitialAd(FragmentActivity activity, InterstitialAdListener listener, AdProperty property) {
    }
}
