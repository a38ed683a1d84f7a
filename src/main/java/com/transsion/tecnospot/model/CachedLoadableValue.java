/*
 * Pairs a load status with a cached value that outlives status changes. setLoading and setError
 * change only the status, while setValue and update write the value into an UpdatableState and
 * then set the status to Ok, which wraps that same UpdatableState. getOkValue reads the value back
 * only while the status is Ok.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

public final class CachedLoadableValue<T> {
    /**
     * Starts as Initial, so getOkValue returns null until the first setValue or update.
     */
    public final MutableState<LoadingState<?>> state = SnapshotStateKt.<LoadingState<?>>mutableStateOf(LoadingState.Initial.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    public final UpdatableState<T> updatable;

    public CachedLoadableValue(T initial) {
        updatable = new UpdatableState<>(initial);
    }

    public final LoadingState<?> getLoadingState() {
        return state.getValue();
    }

    public final T getOkValue() {
        if (getLoadingState() instanceof LoadingState.Ok) {
            return updatable.observableState.getValue();
        }
        return null;
    }

    // The block mutates the cached value in place; the observable state is then refreshed with it
    public final void update(Function1<? super T, kotlin.Unit> block) {
        UpdatableState<T> updatable = this.updatable;
        block.invoke(updatable.value);
        // Stores the same object again; the never-equal policy of observableState lets readers see
        // an in-place change.
        updatable.observableState.setValue(updatable.value);
        state.setValue(new LoadingState.Ok(updatable));
    }

    public final void setLoading() {
        state.setValue(LoadingState.Loading.INSTANCE);
    }

    public final void setError(Throwable err) {
        state.setValue(new LoadingState.Err(err));
    }

    public final void setValue(T newData) {
        UpdatableState<T> updatable = this.updatable;
        updatable.value = newData;
        updatable.observableState.setValue(newData);
        state.setValue(new LoadingState.Ok(updatable));
    }
}
