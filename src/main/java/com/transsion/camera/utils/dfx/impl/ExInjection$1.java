/*
 * Map that fills in three fixed integer keys with integer values when it is constructed.
 */
package com.transsion.camera.utils.dfx.impl;

import java.util.HashMap;

class ExInjection$1 extends HashMap<Integer, Integer> {
    public ExInjection$1() {
        put(102, 2800);
        put(104, 3000);
        put(105, 4300);
    }
}
