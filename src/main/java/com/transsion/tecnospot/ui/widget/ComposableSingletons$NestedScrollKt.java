/*
 * Builds eight static a_2 wrappers once, during class initialization, each pairing its own integer
 * key with a block object and the flag false. Seven blocks are PointMallComposeFunction instances
 * with selectors 18 through 24 in slot order, skipping slot2. Among the holders shown, each
 * selector from 14 to 29 is used once: 14 to 17 in the banner holder and 25 to 29 in the pager and
 * web page holders.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$NestedScrollKt {
    public static final androidx.compose.runtime.internal.a_2 slot1;
    public static final androidx.compose.runtime.internal.a_2 slot2;
    public static final androidx.compose.runtime.internal.a_2 slot3;
    public static final androidx.compose.runtime.internal.a_2 slot4;
    public static final androidx.compose.runtime.internal.a_2 slot5;
    public static final androidx.compose.runtime.internal.a_2 slot6;
    public static final androidx.compose.runtime.internal.a_2 slot7;
    public static final androidx.compose.runtime.internal.a_2 slot8;

    static {
        PointMallComposeFunction block1 = new PointMallComposeFunction(18);
        slot1 = new androidx.compose.runtime.internal.a_2(1355599434, block1, false);
        // slot2 is the only entry here not built from PointMallComposeFunction; its block is an r
        // from the text selection package, made with 7.
        androidx.compose.foundation.text.selection.r block2 = new androidx.compose.foundation.text.selection.r(7);
        slot2 = new androidx.compose.runtime.internal.a_2(1905736415, block2, false);
        PointMallComposeFunction block3 = new PointMallComposeFunction(19);
        slot3 = new androidx.compose.runtime.internal.a_2(-1990878133, block3, false);
        PointMallComposeFunction block4 = new PointMallComposeFunction(20);
        slot4 = new androidx.compose.runtime.internal.a_2(1143041724, block4, false);
        PointMallComposeFunction block5 = new PointMallComposeFunction(21);
        slot5 = new androidx.compose.runtime.internal.a_2(-1462070796, block5, false);
        PointMallComposeFunction block6 = new PointMallComposeFunction(22);
        slot6 = new androidx.compose.runtime.internal.a_2(-1393559226, block6, false);
        PointMallComposeFunction block7 = new PointMallComposeFunction(23);
        slot7 = new androidx.compose.runtime.internal.a_2(751653446, block7, false);
        PointMallComposeFunction block8 = new PointMallComposeFunction(24);
        slot8 = new androidx.compose.runtime.internal.a_2(-2128204520, block8, false);
    }
}
