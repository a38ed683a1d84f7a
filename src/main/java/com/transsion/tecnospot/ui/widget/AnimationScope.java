/*
 * Holds five float snapshot states for a drawing transform. scaleX, scaleY and alpha start at 1,
 * while translationY and rotation start at 0. Only translationY has a setter. The other states are
 * public final fields that callers update through their MutableFloatState.
 */
package com.transsion.tecnospot.ui.widget;

public final class AnimationScope {
    public final androidx.compose.runtime.MutableFloatState scaleX = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
    public final androidx.compose.runtime.MutableFloatState scaleY = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
    public final androidx.compose.runtime.MutableFloatState alpha = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0F);
    public final androidx.compose.runtime.MutableFloatState translationY = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
    public final androidx.compose.runtime.MutableFloatState rotation = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);

    public final void setTranslationY(float value) {
        this.translationY.setFloatValue(value);
    }
}
