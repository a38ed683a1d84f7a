/*
 * Holds one shared static a_2, built once when the class initializes from a PickerComposableLambda
 * created with 5, plus a fixed integer key and false.
 */
package com.transsion.tecnospot.ui.point_mall;

public abstract class ComposableSingletons$RedemptionOrderDetailPageKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;

    static {
        com.transsion.tecnospot.old_image_picker.PickerComposableLambda pickerComposableLambda = new com.transsion.tecnospot.old_image_picker.PickerComposableLambda(5);
        lambda1 = new androidx.compose.runtime.internal.a_2(1255818989, pickerComposableLambda, false);
    }
}
