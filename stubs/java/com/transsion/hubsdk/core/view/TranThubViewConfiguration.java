/*
 * Stand-in for the hub SDK's Thub side of the hover-tap settings, which calls the OS vendor's system services (they
 * can't be had here). The SDK picks it on the vendor's devices alone; here it answers as the AOSP
 * side does.
 */
package com.transsion.hubsdk.core.view;

import com.transsion.hubsdk.aosp.view.TranAospViewConfiguration;

public class TranThubViewConfiguration extends TranAospViewConfiguration {
}
