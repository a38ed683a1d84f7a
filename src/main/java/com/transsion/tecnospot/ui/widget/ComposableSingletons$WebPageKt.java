/*
 * Sets up two static a_2 wrappers when the class initializes, using PointMallComposeFunction
 * selectors 28 and 29, a distinct integer key for each, and the flag false for both.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$WebPageKt {
    public static final androidx.compose.runtime.internal.a_2 slot1;
    public static final androidx.compose.runtime.internal.a_2 slot2;

    static {
        PointMallComposeFunction block1 = new PointMallComposeFunction(28);
        slot1 = new androidx.compose.runtime.internal.a_2(454447308, block1, false);
        PointMallComposeFunction block2 = new PointMallComposeFunction(29);
        slot2 = new androidx.compose.runtime.internal.a_2(154765228, block2, false);
    }
}
