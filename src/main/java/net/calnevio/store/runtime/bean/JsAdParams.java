/*
 * Says which ad to act on: ad_type 1 banner, 2 interstitial, 3 reward.
 */
package net.calnevio.store.runtime.bean;

public class JsAdParams {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_REWARD = 3;
    public Integer ad_type;
}
