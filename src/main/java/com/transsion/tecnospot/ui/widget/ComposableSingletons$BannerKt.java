/*
 * Builds five static a_2 wrappers once, during class initialization, and every reader shares them
 * because the fields are final. Each wrapper pairs its own integer key with a block object and the
 * flag false. The slot1 block is a k built with 8, and slots 2 to 5 use PointMallComposeFunction
 * with selectors 14 through 17.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.point_mall.PointMallComposeFunction;

public abstract class ComposableSingletons$BannerKt {
    public static final androidx.compose.runtime.internal.a_2 slot1;
    public static final androidx.compose.runtime.internal.a_2 slot2;
    public static final androidx.compose.runtime.internal.a_2 slot3;
    public static final androidx.compose.runtime.internal.a_2 slot4;
    public static final androidx.compose.runtime.internal.a_2 slot5;

    static {
        // An exception from any constructor here surfaces as ExceptionInInitializerError, and the
        // class cannot be used after that.
        androidx.compose.foundation.text.contextmenu.internal.k block1 = new androidx.compose.foundation.text.contextmenu.internal.k(8);
        slot1 = new androidx.compose.runtime.internal.a_2(-2006157896, block1, false);
        PointMallComposeFunction block2 = new PointMallComposeFunction(14);
        slot2 = new androidx.compose.runtime.internal.a_2(1381447518, block2, false);
        PointMallComposeFunction block3 = new PointMallComposeFunction(15);
        slot3 = new androidx.compose.runtime.internal.a_2(445380053, block3, false);
        PointMallComposeFunction block4 = new PointMallComposeFunction(16);
        slot4 = new androidx.compose.runtime.internal.a_2(638311254, block4, false);
        PointMallComposeFunction block5 = new PointMallComposeFunction(17);
        slot5 = new androidx.compose.runtime.internal.a_2(831242455, block5, false);
    }
}
