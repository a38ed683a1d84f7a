/* Stand-in for the game ad SDK's rewarded ad listener (the ad network is not rebuilt here). */
package com.transsion.gamead;

public interface BannerAdListener {
}
