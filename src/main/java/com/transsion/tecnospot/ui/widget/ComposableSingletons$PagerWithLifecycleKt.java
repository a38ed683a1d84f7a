/*
 * Creates one shared a_2 wrapper at class initialization, pairing a fixed integer key with
 * PointMallComposeFunction selector 25 and the flag false.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$PagerWithLifecycleKt {
    public static final androidx.compose.runtime.internal.a_2 slot1;

    static {
        PointMallComposeFunction block1 = new PointMallComposeFunction(25);
        slot1 = new androidx.compose.runtime.internal.a_2(-13928674, block1, false);
    }
}
