/*
 * Ad setup values: unit ids for banner, interstitial and reward ads, banner position (1 top, 2
 * bottom), test device id and a debug switch.
 */
package net.calnevio.store.runtime.bean;

public class JsAdInitParams {
    public static final int LOCATION_TOP = 1;
    public static final int LOCATION_BOTTOM = 2;

    public String banner_id;
    public String interstitial_id;
    public String reward_id;
    public Integer banner_location;
    public String test_device_id;
    public boolean debug_mode;
}
