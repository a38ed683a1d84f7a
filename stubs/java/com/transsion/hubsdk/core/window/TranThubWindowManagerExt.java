/*
 * Stand-in for the hub SDK's Thub side of the window manager extras (keyguard, displays, scroll capture), which calls the OS vendor's system services (they
 * can't be had here). The SDK picks it on the vendor's devices alone; here it answers as the AOSP
 * side does.
 */
package com.transsion.hubsdk.core.window;

import com.transsion.hubsdk.aosp.window.TranAospWindowManagerExt;

public class TranThubWindowManagerExt extends TranAospWindowManagerExt {
}
