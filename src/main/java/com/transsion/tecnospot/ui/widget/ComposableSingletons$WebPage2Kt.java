/*
 * Creates two shared a_2 wrappers at class initialization. Each pairs its own fixed key with a
 * PointMallComposeFunction, using selectors 26 and 27, and the flag false; the final fields never
 * change afterwards.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$WebPage2Kt {
    public static final androidx.compose.runtime.internal.a_2 slot1;
    public static final androidx.compose.runtime.internal.a_2 slot2;

    static {
        PointMallComposeFunction block1 = new PointMallComposeFunction(26);
        slot1 = new androidx.compose.runtime.internal.a_2(-735121821, block1, false);
        PointMallComposeFunction block2 = new PointMallComposeFunction(27);
        slot2 = new androidx.compose.runtime.internal.a_2(-4244157, block2, false);
    }
}
