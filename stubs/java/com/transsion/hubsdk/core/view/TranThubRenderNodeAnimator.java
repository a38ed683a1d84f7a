/*
 * Stand-in for the hub SDK's Thub side of render node animator promotion, which calls the OS vendor's system services (they
 * can't be had here). The SDK picks it on the vendor's devices alone; here it answers as the AOSP
 * side does.
 */
package com.transsion.hubsdk.core.view;

import com.transsion.hubsdk.aosp.view.TranAospRenderNodeAnimator;

public class TranThubRenderNodeAnimator extends TranAospRenderNodeAnimator {
}
