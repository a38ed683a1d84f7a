/*
 * Holds a value plus a pending status that starts at Loading. setSuccess stores the value,
 * publishes it to valueState and marks the status Success; setLoading and setFailure change only
 * the status and keep the last value.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class PendingValueState<T> {
    public final MutableState<PendingValue<?>> state = SnapshotStateKt.<PendingValue<?>>mutableStateOf(PendingValue.Loading.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<T> valueState;
    public T value;

    public PendingValueState(T newValue) {
        this.value = newValue;
        // Loaders change the list in place and store it again, so every write is published.
        this.valueState = SnapshotStateKt.mutableStateOf(newValue, SnapshotStateKt.neverEqualPolicy());
    }

    public final PendingValue<?> getState() {
        return this.state.getValue();
    }

    public final void setSuccess(T newValue) {
        this.value = newValue;
        this.valueState.setValue(newValue);
        // Success is built from value after value is assigned, so it carries the new value.
        this.state.setValue(new PendingValue.Success<>(this.value));
    }

    public final void setLoading() {
        this.state.setValue(PendingValue.Loading.INSTANCE);
    }

    public final void setFailure(Throwable err) {
        this.state.setValue(new PendingValue.Failure(err));
    }

    public final void refresh() {
        // Republishes the current value, so changes made to it in place reach readers, and the
        // status returns to Success.
        setSuccess(this.value);
    }
}
