/*
 * List of two strings, both of which are also keys in MonitorInfo$1.
 */
package com.transsion.camera.utils.monitor;

import java.util.ArrayList;

class MonitorInfo$2 extends ArrayList<String> {
    public MonitorInfo$2() {
        add("CAM_START");
        add("CAM_CAPTURE");
    }
}
