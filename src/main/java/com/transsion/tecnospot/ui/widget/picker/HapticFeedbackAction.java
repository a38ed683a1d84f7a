/*
 * Acts as a zero-argument callback. When enabled is true, it builds a JWheelPickerKt
 * performHapticFeedback block bound to view and passes that block with scope to d0.w. When enabled
 * is false, it does nothing. It returns Unit in both cases without waiting on the block.
 */
package com.transsion.tecnospot.ui.widget.picker;

import android.view.View;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

import kotlin.jvm.functions.Function0;

public final class HapticFeedbackAction implements Function0 {
    public final boolean enabled;
    public final CoroutineScope scope;
    public final View view;

    public HapticFeedbackAction(boolean enabled, CoroutineScope scope, View view) {
        this.enabled = enabled;
        this.scope = scope;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            JWheelPickerKt$JWheelPicker$performHapticFeedback$1$1$1 block = new JWheelPickerKt$JWheelPicker$performHapticFeedback$1$1$1(this.view, null);
            d0.w(this.scope, null, null, block, 3);
        }
        return Unit.INSTANCE;
    }
}
