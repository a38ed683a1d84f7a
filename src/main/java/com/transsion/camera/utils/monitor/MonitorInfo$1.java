/*
 * Map that loads three fixed string keys with integer values when it is constructed.
 */
package com.transsion.camera.utils.monitor;

import java.util.HashMap;

class MonitorInfo$1 extends HashMap<String, Integer> {
    public MonitorInfo$1() {
        put("CAM_START", 4000);
        put("CAM_CAPTURE", 7000);
        put("CAM_LOW_FRAME_RATE", 10);
    }
}
