/*
 * During class initialization, stores three a_2 wrappers, around r variant 4, k variant 2 and r
 * variant 5, each with its own constant int and a false flag.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.text.contextmenu.internal.k;
import androidx.compose.foundation.text.selection.r;
import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.old_image_picker.PickerComposableLambda;

public abstract class ComposableSingletons$CouponsPageKt {

    /**
     * Static final, so the three wrappers are created once and shared by every reader.
     */
    public static final a_2 couponsPageLambda1;
    public static final a_2 couponsPageLambda2;
    public static final a_2 couponsPageLambda3;

    static {
        PickerComposableLambda lambda = new PickerComposableLambda(1);
        new a_2(1113048225, lambda, false);
        r lambda1 = new r(4);
        couponsPageLambda1 = new a_2(254980912, lambda1, false);
        k lambda2 = new k(2);
        couponsPageLambda2 = new a_2(-1854125815, lambda2, false);
        r lambda3 = new r(5);
        couponsPageLambda3 = new a_2(-1027272760, lambda3, false);
    }

}
