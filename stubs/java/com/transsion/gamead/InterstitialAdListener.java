/* Stand-in for the game ad SDK's interstitial ad listener (the ad network is not rebuilt here). */
package com.transsion.gamead;

public interface InterstitialAdListener {
}
