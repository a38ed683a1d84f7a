/*
 * Four shared static values, each created once at class initialization by pairing a fixed number
 * with a content object. The objects are a material3 internal a_2, a CouponComposeLambda, and two
 * PickerComposableLambda instances with selectors 3 and 4.
 */
package com.transsion.tecnospot.ui.indep;

import com.transsion.tecnospot.old_image_picker.PickerComposableLambda;
import com.transsion.tecnospot.ui.coupon.CouponComposeLambda;

public abstract class ComposableSingletons$ProductCategoryPage3Kt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;
    public static final androidx.compose.runtime.internal.a_2 lambda3;
    public static final androidx.compose.runtime.internal.a_2 lambda4;

    static {
        lambda1 = new androidx.compose.runtime.internal.a_2(-2123832615, new androidx.compose.material3.internal.a_2(24), false);
        // ProductCategoryPage3Lambda passes lambda2 as the third argument of
        // VerticalNestedScrollView.
        lambda2 = new androidx.compose.runtime.internal.a_2(827577185, new CouponComposeLambda((byte) 0, 7), false);
        lambda3 = new androidx.compose.runtime.internal.a_2(556425894, new PickerComposableLambda(3), false);
        lambda4 = new androidx.compose.runtime.internal.a_2(700867754, new PickerComposableLambda(4), false);
    }

}
