/*
 * Stand-in for the hub SDK's Thub side of the saved display rotation, which calls the OS vendor's system services (they
 * can't be had here). The SDK picks it on the vendor's devices alone; here it answers as the AOSP
 * side does.
 */
package com.transsion.hubsdk.core.window;

import com.transsion.hubsdk.aosp.window.TranAospDisplayRotationManager;

public class TranThubDisplayRotationManager extends TranAospDisplayRotationManager {
}
