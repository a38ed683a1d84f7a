package com.transsion.hubsdk.api.view;

/**
 * A union render effect as TranView hands it between the caller and the device's renderer. Only
 * the vendor's renderer makes and reads one; the SDK passes it on as given.
 */
public class TranUnionRenderEffectProxy {
}
