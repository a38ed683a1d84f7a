/*
 * Captures one picker item's selected index, label, text size, style and click callback, plus a
 * single mask. invoke replays JWheelPickerKt.JWheelPickerItem with the given Composer.
 */
package com.transsion.tecnospot.ui.widget.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import kotlin.Unit;

import text.TextStyleBuilder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class JWheelPickerItemContent implements Function2 {
    public final int selectedIndex;
    public final String label;
    public final float textSize;
    public final TextStyleBuilder textStyle;
    public final Function0 onClick;
    public final int changedBits;

    public JWheelPickerItemContent(int selectedIndex, String label, float textSize, TextStyleBuilder textStyle, Function0 onClick, int changedBits) {
        this.selectedIndex = selectedIndex;
        this.label = label;
        this.textSize = textSize;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // This call has no defaults mask, so the only mask passed is the stored one with bit 0 set
        // and run through p_2.K.
        int changed = p_2.K(changedBits | 1);
        JWheelPickerKt.JWheelPickerItem(selectedIndex, label, textSize, textStyle, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
