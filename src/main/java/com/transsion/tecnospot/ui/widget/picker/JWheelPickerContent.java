/*
 * Captures the arguments of JWheelPickerKt.JWheelPicker_q_0XrDo, so Compose can replay the picker
 * with a new Composer. This overload takes the items list, the selected index, an itemText
 * function that turns an item into its text, and an onValueChange callback, along with the layout
 * and styling values. The layout values are arrangement, item and visible heights, fade size and
 * start padding, and the styling values are selected color, haptic flag and text style. invoke
 * returns Unit.
 */
package com.transsion.tecnospot.ui.widget.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import text.TextStyleBuilder;

import kotlin.jvm.functions.Function2;
import functions.ComposeFunction3;
import kotlin.jvm.functions.Function1;

public final class JWheelPickerContent implements Function2 {
    public final Modifier modifier;
    public final JWheelPickerArrangement arrangement;
    public final float itemHeight;
    public final float visibleHeight;
    public final float fadeSize;
    public final long selectedColor;
    public final boolean hapticEnabled;
    public final TextStyleBuilder textStyle;
    public final float startPadding;
    public final List items;
    public final int selectedIndex;
    public final ComposeFunction3 onValueChange;
    public final Function1 itemText;
    /**
     * The call carries three int masks instead of two, and each one is handled differently in
     * invoke.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int extraChangedBits;

    public JWheelPickerContent(Modifier modifier, JWheelPickerArrangement arrangement, float itemHeight, float visibleHeight, float fadeSize, long selectedColor, boolean hapticEnabled, TextStyleBuilder textStyle, float startPadding, List items, int selectedIndex, ComposeFunction3 onValueChange, Function1 itemText, int changedBits, int defaultBits, int extraChangedBits) {
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.itemHeight = itemHeight;
        this.visibleHeight = visibleHeight;
        this.fadeSize = fadeSize;
        this.selectedColor = selectedColor;
        this.hapticEnabled = hapticEnabled;
        this.textStyle = textStyle;
        this.startPadding = startPadding;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onValueChange = onValueChange;
        this.itemText = itemText;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int changed = p_2.K(changedBits | 1);
        // defaultBits goes through the same p_2.K as changedBits, but without bit 0 forced.
        // extraChangedBits is passed exactly as stored. The target receives them in this order:
        // changed, processed defaultBits, extraChangedBits.
        int changedDefaults = p_2.K(defaultBits);
        JWheelPickerKt.JWheelPicker_q_0XrDo(modifier, arrangement, itemHeight, visibleHeight, fadeSize, selectedColor,
                hapticEnabled, textStyle, this.startPadding, items, selectedIndex, onValueChange, itemText,
                composer, changed, changedDefaults, extraChangedBits);
        return Unit.INSTANCE;
    }
}
