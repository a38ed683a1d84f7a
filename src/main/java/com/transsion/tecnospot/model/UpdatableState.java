package com.transsion.tecnospot.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * value and observableState start from the same object. Writers must update both together.
 */
public final class UpdatableState<T> {
    public T value;
    public final MutableState<T> observableState;

    public UpdatableState(T initialValue) {
        this.value = initialValue;
        // Writers store the same (changed) object again to notify readers, so no write is
        // dropped as equal.
        this.observableState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.neverEqualPolicy());
    }

    /** The observable state, under the name that Kotlin callers read (state). */
    public MutableState<T> getState() {
        return observableState;
    }
}
