package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.old_image_picker.PickerComposableLambda;

/**
 * Holds a single static a_2 wrapper around PickerComposableLambda variant 2, created once at class
 * initialization.
 */
public abstract class ComposableSingletons$InvalidCouponPageKt {

    public static final a_2 invalidCouponPageLambda;

    static {
        PickerComposableLambda lambda = new PickerComposableLambda(2);
        invalidCouponPageLambda = new a_2(1426917795, lambda, false);
    }
}
