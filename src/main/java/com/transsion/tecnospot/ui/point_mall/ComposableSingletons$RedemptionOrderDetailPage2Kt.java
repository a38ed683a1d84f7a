/*
 * Holds one shared static a_2, created at class initialization from
 * androidx.compose.foundation.text.contextmenu.internal.k with 4, a fixed integer key and false.
 */
package com.transsion.tecnospot.ui.point_mall;

public abstract class ComposableSingletons$RedemptionOrderDetailPage2Kt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        androidx.compose.foundation.text.contextmenu.internal.k content = new androidx.compose.foundation.text.contextmenu.internal.k(4);
        lambda1 = new androidx.compose.runtime.internal.a_2(125745634, content, false);
    }
}
