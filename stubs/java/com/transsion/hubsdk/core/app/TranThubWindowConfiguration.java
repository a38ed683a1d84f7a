/*
 * Stand-in for the OS vendor's Thub core side of the hub SDK's window configuration queries (its framework's system
 * service, which can't be had here). The SDK picks it on the vendor's devices alone; with no
 * vendor service here, it does what the AOSP implementation does.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.aosp.app.TranAospWindowConfiguration;

public class TranThubWindowConfiguration extends TranAospWindowConfiguration {
}
