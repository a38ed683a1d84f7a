/*
 * Captures the arguments of JWheelPickerKt.JWheelPicker_2MDeU1w, so Compose can replay this picker
 * with a new Composer. Compared with the overload that JWheelPickerContent replays, this one does
 * not take an items list and itemText. Instead, it takes onClick, itemContent and indicatorContent
 * functions and a LazyListState supplied by the caller. The remaining layout and styling values
 * and the selected index are passed in the same order as there. invoke returns Unit after the
 * call.
 */
package com.transsion.tecnospot.ui.widget.picker;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import text.TextStyleBuilder;

import kotlin.jvm.functions.Function2;
import functions.ComposeFunction3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JWheelPickerWrapperContent implements Function2 {
    public final Modifier modifier;
    public final JWheelPickerArrangement arrangement;
    public final float itemWidth;
    public final float itemHeight;
    public final float fadeSize;
    public final long selectedColor;
    public final boolean hapticEnabled;
    public final TextStyleBuilder textStyle;
    public final float startPadding;
    public final Function0 onClick;
    public final Function1 itemContent;
    public final int selectedIndex;
    public final ComposeFunction3 onValueChange;
    public final Function1 indicatorContent;
    public final LazyListState listState;
    /**
     * The same three masks appear as in JWheelPickerContent, and invoke treats them the same way.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int extraChangedBits;

    public JWheelPickerWrapperContent(Modifier modifier, JWheelPickerArrangement arrangement, float itemWidth, float itemHeight, float fadeSize, long selectedColor, boolean hapticEnabled, TextStyleBuilder textStyle, float startPadding, Function0 onClick, Function1 itemContent, int selectedIndex, ComposeFunction3 onValueChange, Function1 indicatorContent, LazyListState listState, int changedBits, int defaultBits, int extraChangedBits) {
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.fadeSize = fadeSize;
        this.selectedColor = selectedColor;
        this.hapticEnabled = hapticEnabled;
        this.textStyle = textStyle;
        this.startPadding = startPadding;
        this.onClick = onClick;
        this.itemContent = itemContent;
        this.selectedIndex = selectedIndex;
        this.onValueChange = onValueChange;
        this.indicatorContent = indicatorContent;
        this.listState = listState;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int changed = p_2.K(changedBits | 1);
        // As in JWheelPickerContent, defaultBits goes through p_2.K without bit 0 forced. It
        // follows the changed mask into the call, and extraChangedBits comes last, as stored.
        int changedDefaults = p_2.K(defaultBits);
        JWheelPickerKt.JWheelPicker_2MDeU1w(modifier, arrangement, itemWidth, itemHeight, fadeSize, selectedColor,
                hapticEnabled, textStyle, this.startPadding, onClick, itemContent, selectedIndex, onValueChange, indicatorContent, listState, composer, changed, changedDefaults, extraChangedBits);
        return Unit.INSTANCE;
    }
}
