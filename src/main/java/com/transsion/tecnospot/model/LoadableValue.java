package com.transsion.tecnospot.model;

import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.z0_2;

/**
 * Holds a single loading state, which starts as Initial. Every setter goes through setState.
 */
public final class LoadableValue<T> {
    public final z0_2 state = androidx.compose.runtime.p_2.z(LoadingState.Initial.instance);

    public final LoadingState getState() {
        return (LoadingState) ((l2_2) this.state).getValue();
    }

    public final void setLoading() {
        setState(LoadingState.Loading.instance);
    }

    public final void setError(Throwable err) {
        setState(new LoadingState.Err(err));
    }

    public final void setValue(T data) {
        setState(new LoadingState.Ok(data));
    }

    public final void setState(LoadingState loadingState) {
        l2_2 snapshotState = (l2_2) this.state;
        snapshotState.setValue(loadingState);
    }

    /**
     * Returns null for Initial, Loading and Err. It also returns null when Ok itself holds null,
     * so a null result does not prove that loading failed.
     */
    public final Object getValueOrNull() {
        LoadingState loadingStateState = getState();
        Object obj = null;
        LoadingState.Ok ok = (loadingStateState instanceof LoadingState.Ok) ? (LoadingState.Ok) loadingStateState : null;
        if (ok != null) {
            obj = ok.data;
        }
        return obj;
    }
}
