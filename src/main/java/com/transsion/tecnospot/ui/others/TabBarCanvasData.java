/*
 * Three observable floats for the tab bar canvas, offset, width and alpha, all starting at 0. Each
 * uses structural equality, so writing an equal value does not count as a change.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

final class TabBarCanvasData {
    public final MutableState<Float> tabOffset;
    public final MutableState<Float> tabWidth;
    public final MutableState<Float> tabAlpha;

    public TabBarCanvasData() {
        Float zero = 0.0F;
        this.tabOffset = SnapshotStateKt.mutableStateOf(zero, SnapshotStateKt.structuralEqualityPolicy());
        this.tabWidth = SnapshotStateKt.mutableStateOf(zero, SnapshotStateKt.structuralEqualityPolicy());
        this.tabAlpha = SnapshotStateKt.mutableStateOf(zero, SnapshotStateKt.structuralEqualityPolicy());
    }
}
