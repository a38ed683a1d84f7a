/*
 * Observable load status for a value. setLoading, setError and setValue all go through setState,
 * which writes one LoadingState into a snapshot state that starts at Initial, and getValueOrNull
 * takes the data out of an Ok.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class LoadableValue<T> {
    public final MutableState<LoadingState> state = SnapshotStateKt.mutableStateOf(LoadingState.Initial.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());

    public final LoadingState getState() {
        return this.state.getValue();
    }

    public final void setLoading() {
        setState(LoadingState.Loading.INSTANCE);
    }

    public final void setError(Throwable err) {
        setState(new LoadingState.Err(err));
    }

    public final void setValue(T data) {
        setState(new LoadingState.Ok(data));
    }

    public final void setState(LoadingState loadingState) {
        MutableState<LoadingState> snapshotState = this.state;
        snapshotState.setValue(loadingState);
    }

    /**
     * Returns null for any state other than Ok and also for an Ok that holds null, so null alone
     * does not mean unloaded; the cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public final T getValueOrNull() {
        LoadingState loadingStateState = getState();
        T obj = null;
        LoadingState.Ok ok = (loadingStateState instanceof LoadingState.Ok) ? (LoadingState.Ok) loadingStateState : null;
        if (ok != null) {
            obj = (T) ok.getData();
        }
        return obj;
    }
}
