/*
 * Int constants for SDK kinds; source-retained IntDef lets lint check annotated ints at no runtime
 * cost.
 */
package com.brarinex.base.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SDKType.BASE, SDKType.MAGNET, SDKType.THUNDER})
@Retention(RetentionPolicy.SOURCE)
public @interface SDKType {
    int BASE = 0;
    int MAGNET = 1;
    int THUNDER = 2;
}
