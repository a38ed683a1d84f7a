/* Stand-in for the game ad SDK's ad settings (the ad network is not rebuilt here). */
package com.transsion.gamead;

public class AdProperty {
}
